/*
 * Passes each Boolean unchanged to setUseSnmpV2, so both true and false reach the view model.
 */
package com.dralevel.deviceconfigurationtool.feature.deviceconfiguration.ui

private class UseSnmpV2Reference(
    private val viewModel: DeviceConfigurationViewModel,
) : (Boolean) -> Unit {
    override fun invoke(useSnmpV2: Boolean) {
        viewModel.setUseSnmpV2(useSnmpV2)
    }
}
