/*
 * Passes each cipher password unchanged to setSnmpV3CipherPassword, and this object holds only the
 * view model.
 */
package com.dralevel.deviceconfigurationtool.feature.deviceconfiguration.ui

private class SnmpV3CipherPasswordReference(
    private val viewModel: DeviceConfigurationViewModel,
) : (String) -> Unit {
    override fun invoke(cipherPassword: String) {
        viewModel.setSnmpV3CipherPassword(cipherPassword)
    }
}
