/*
 * Passes each Boolean unchanged to setUseDhcp, so both true and false reach the view model.
 */
package com.dralevel.deviceconfigurationtool.feature.deviceconfiguration.ui

private class UseDhcpReference(
    private val viewModel: DeviceConfigurationViewModel,
) : (Boolean) -> Unit {
    override fun invoke(useDhcp: Boolean) {
        viewModel.setUseDhcp(useDhcp)
    }
}
