package com.dralevel.deviceconfigurationtool.feature.deviceconfiguration.ui

private class CurrentPasswordReference(
    private val viewModel: DeviceConfigurationViewModel,
) : (String) -> Unit {
    /**
     * The raw password text goes to the view model, with nothing stored or altered here.
     */
    override fun invoke(currentPassword: String) {
        viewModel.setCurrentPassword(currentPassword)
    }
}
