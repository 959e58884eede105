/*
 * Connects the device configuration screen to Compose Navigation: callers navigate by the route
 * object, and the graph entry registered for that same object renders the screen.
 */
package com.dralevel.deviceconfigurationtool.feature.deviceconfiguration.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavOptions
import androidx.navigation.compose.composable
import com.dralevel.deviceconfigurationtool.feature.deviceconfiguration.ui.DeviceConfigurationScreen

fun NavHostController.navigateToDeviceConfiguration(navOptions: NavOptions? = null) =
    navigate(DeviceConfigurationRoute, navOptions)

/**
 * Defaults leave the up button hidden and both callbacks doing nothing.
 */
fun NavGraphBuilder.deviceConfigurationScreen(
    showUpButton: Boolean = false,
    onNavigateBack: () -> Unit = {},
    onApply: () -> Unit = {}
) {
    composable<DeviceConfigurationRoute> {
        DeviceConfigurationScreen(showUpButton, onNavigateBack, onApply)
    }
}
