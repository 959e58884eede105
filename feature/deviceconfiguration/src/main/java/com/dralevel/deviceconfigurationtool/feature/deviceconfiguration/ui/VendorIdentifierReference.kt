/*
 * Passes each vendor identifier string unchanged to setVendorIdentifier, and the view model is the
 * only state held.
 */
package com.dralevel.deviceconfigurationtool.feature.deviceconfiguration.ui

private class VendorIdentifierReference(
    private val viewModel: DeviceConfigurationViewModel,
) : (String) -> Unit {
    override fun invoke(vendorIdentifier: String) {
        viewModel.setVendorIdentifier(vendorIdentifier)
    }
}
