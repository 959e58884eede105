/*
 * Passes each Boolean unchanged to setUseEthPort0, and holds no state besides the view model.
 */
package com.dralevel.deviceconfigurationtool.feature.deviceconfiguration.ui

private class UseEthPort0Reference(
    private val viewModel: DeviceConfigurationViewModel,
) : (Boolean) -> Unit {
    override fun invoke(useEthPort0: Boolean) {
        viewModel.setUseEthPort0(useEthPort0)
    }
}
