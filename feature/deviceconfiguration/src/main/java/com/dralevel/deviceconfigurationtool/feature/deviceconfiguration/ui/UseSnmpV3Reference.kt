/*
 * Passes each Boolean unchanged to setUseSnmpV3, so both true and false reach the view model.
 */
package com.dralevel.deviceconfigurationtool.feature.deviceconfiguration.ui

private class UseSnmpV3Reference(
    private val viewModel: DeviceConfigurationViewModel,
) : (Boolean) -> Unit {
    override fun invoke(useSnmpV3: Boolean) {
        viewModel.setUseSnmpV3(useSnmpV3)
    }
}
