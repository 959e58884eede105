/*
 * Passes each Boolean unchanged to setUseEthPort1, and holds no state besides the view model.
 */
package com.dralevel.deviceconfigurationtool.feature.deviceconfiguration.ui

private class UseEthPort1Reference(
    private val viewModel: DeviceConfigurationViewModel,
) : (Boolean) -> Unit {
    override fun invoke(useEthPort1: Boolean) {
        viewModel.setUseEthPort1(useEthPort1)
    }
}
