/*
 * Registers a nested navigation graph keyed by SettingsGraphRoute that opens on SettingsRoute and
 * also holds the certificate screen. It also adds an extension on SoftNavHostController that
 * navigates into that graph. settingsGraph must be registered on the host before
 * navigateToSettingsGraph can resolve its route.
 */
package com.dralevel.deviceconfigurationtool.feature.settings.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptions
import androidx.navigation.compose.composable
import androidx.navigation.compose.navigation

import com.dralevel.deviceconfigurationtool.core.util.SoftNavHostController
import com.dralevel.deviceconfigurationtool.feature.certificate.navigation.certificateScreen
import com.dralevel.deviceconfigurationtool.feature.certificate.navigation.navigateToCertificate
import com.dralevel.deviceconfigurationtool.feature.settings.ui.SettingsScreen

/**
 * Navigate to settings
 */
fun SoftNavHostController.navigateToSettingsGraph(
    soft: Boolean = false,
    navOptions: NavOptions? = null,
) {
    // Targets the graph route rather than SettingsRoute, so the graph's start destination picks
    // the screen shown; soft and navOptions pass through unchanged.
    this.navigate(SettingsGraphRoute, soft, navOptions)
}

fun NavGraphBuilder.settingsGraph(navController: SoftNavHostController) {
    navigation<SettingsGraphRoute>(
        startDestination = SettingsRoute,
    ) {
        composable<SettingsRoute> {
            // The certificate and the certificate chain links both open the same certificate
            // screen.
            SettingsScreen(
                onNavigateToCertificate = { navController.navigateToCertificate() },
                onNavigateToCertificateChain = { navController.navigateToCertificate() },
            )
        }

        // Closing the certificate screen pops its entry, which returns to the settings screen when
        // it was opened from one of its links.
        certificateScreen(isHardNavChild = true) {
            navController.popBackStackWithLifecycle()
        }
    }
}
