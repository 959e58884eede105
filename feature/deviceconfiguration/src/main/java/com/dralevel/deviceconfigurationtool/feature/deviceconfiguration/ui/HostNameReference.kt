/*
 * Passes each host-name string unchanged to setHostName, and adds no checks of its own.
 */
package com.dralevel.deviceconfigurationtool.feature.deviceconfiguration.ui

private class HostNameReference(
    private val viewModel: DeviceConfigurationViewModel,
) : (String) -> Unit {
    override fun invoke(hostName: String) {
        viewModel.setHostName(hostName)
    }
}
