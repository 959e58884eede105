/*
 * Exposes continueNavigation as a no-argument function, and each invoke calls it exactly once.
 */
package com.dralevel.deviceconfigurationtool.feature.deviceconfiguration.ui

private class ContinueNavigationReference(
    private val viewModel: DeviceConfigurationViewModel,
) : () -> Unit {

    override fun invoke() {
        viewModel.continueNavigation()
    }
}
