/*
 * Passes each IP address string unchanged to setIpAddress, and does no parsing or validation here.
 */
package com.dralevel.deviceconfigurationtool.feature.deviceconfiguration.ui

private class IpAddressReference(
    private val viewModel: DeviceConfigurationViewModel,
) : (String) -> Unit {
    override fun invoke(ipAddress: String) {
        viewModel.setIpAddress(ipAddress)
    }
}
