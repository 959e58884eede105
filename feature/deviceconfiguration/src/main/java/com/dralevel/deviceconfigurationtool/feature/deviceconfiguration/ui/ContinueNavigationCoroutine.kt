/*
 * Wraps the view model as a suspending function of a CoroutineScope, and each call runs
 * continueNavigation without using the scope.
 */
package com.dralevel.deviceconfigurationtool.feature.deviceconfiguration.ui

import kotlinx.coroutines.CoroutineScope

private class ContinueNavigationCoroutine(
    private val viewModel: DeviceConfigurationViewModel,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.continueNavigation()
    }
}
