/*
 * Passes each server IP string unchanged to setSnmpV2ServerIp, and does no validation here.
 */
package com.dralevel.deviceconfigurationtool.feature.deviceconfiguration.ui

private class SnmpV2ServerIpReference(
    private val viewModel: DeviceConfigurationViewModel,
) : (String) -> Unit {
    override fun invoke(serverIp: String) {
        viewModel.setSnmpV2ServerIp(serverIp)
    }
}
