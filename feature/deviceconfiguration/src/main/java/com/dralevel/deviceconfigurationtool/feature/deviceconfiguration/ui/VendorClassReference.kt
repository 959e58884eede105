/*
 * Passes each vendor class string unchanged to setVendorClass, and adds no checks of its own.
 */
package com.dralevel.deviceconfigurationtool.feature.deviceconfiguration.ui

private class VendorClassReference(
    private val viewModel: DeviceConfigurationViewModel,
) : (String) -> Unit {
    override fun invoke(vendorClass: String) {
        viewModel.setVendorClass(vendorClass)
    }
}
