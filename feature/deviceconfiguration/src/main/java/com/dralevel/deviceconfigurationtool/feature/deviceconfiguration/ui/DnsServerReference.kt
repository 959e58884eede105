/*
 * Passes each index and server string unchanged to setDnsServer, and checks neither value here.
 */
package com.dralevel.deviceconfigurationtool.feature.deviceconfiguration.ui

private class DnsServerReference(
    private val viewModel: DeviceConfigurationViewModel,
) : (Int, String) -> Unit {
    override fun invoke(index: Int, server: String) {
        viewModel.setDnsServer(index, server)
    }
}
