/*
 * Passes the UDP port as raw text to setUdpPort, and does no number conversion here.
 */
package com.dralevel.deviceconfigurationtool.feature.deviceconfiguration.ui

private class UdpPortReference(
    private val viewModel: DeviceConfigurationViewModel,
) : (String) -> Unit {
    override fun invoke(udpPort: String) {
        viewModel.setUdpPort(udpPort)
    }
}
