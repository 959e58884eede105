/*
 * Passes each new-password string unchanged to setNewPassword, and adds no checks of its own.
 */
package com.dralevel.deviceconfigurationtool.feature.deviceconfiguration.ui

private class NewPasswordReference(
    private val viewModel: DeviceConfigurationViewModel,
) : (String) -> Unit {
    override fun invoke(newPassword: String) {
        viewModel.setNewPassword(newPassword)
    }
}
