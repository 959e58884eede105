/*
 * Adapts the view model into a one-argument String function that forwards each value to
 * setConfirmationPassword.
 */
package com.dralevel.deviceconfigurationtool.feature.deviceconfiguration.ui

private class ConfirmationPasswordReference(
    private val viewModel: DeviceConfigurationViewModel,
) : (String) -> Unit {
    override fun invoke(confirmationPassword: String) {
        viewModel.setConfirmationPassword(confirmationPassword)
    }
}
