/*
 * Passes each user-name string unchanged to setSnmpV3UserName, and adds no checks of its own.
 */
package com.dralevel.deviceconfigurationtool.feature.deviceconfiguration.ui

private class SnmpV3UserNameReference(
    private val viewModel: DeviceConfigurationViewModel,
) : (String) -> Unit {
    override fun invoke(userName: String) {
        viewModel.setSnmpV3UserName(userName)
    }
}
