/*
 * Builds the nested device list graph and gives a way to navigate into it. deviceListGraph
 * registers the list screen, connection and setup dialogs, and configuration and certificate
 * screens, and links them through callbacks that call the shared SoftNavHostController. From the
 * list, a connection dialog opens. It leads either straight to configuration or to setup, which
 * itself continues to configuration.
 */
package com.dralevel.deviceconfigurationtool.feature.devicelist.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptions
import androidx.navigation.compose.composable
import androidx.navigation.compose.navigation
import androidx.navigation.navOptions

import com.dralevel.deviceconfigurationtool.core.util.SoftNavHostController
import com.dralevel.deviceconfigurationtool.feature.devicecertificate.navigation.deviceCertificateScreen
import com.dralevel.deviceconfigurationtool.feature.deviceconfiguration.navigation.deviceConfigurationScreen
import com.dralevel.deviceconfigurationtool.feature.deviceconfiguration.navigation.navigateToDeviceConfiguration
import com.dralevel.deviceconfigurationtool.feature.deviceconnection.navigation.deviceConnectionDialog
import com.dralevel.deviceconfigurationtool.feature.deviceconnection.navigation.navigateToDeviceConnection
import com.dralevel.deviceconfigurationtool.feature.devicelist.ui.DeviceListScreen
import com.dralevel.deviceconfigurationtool.feature.devicesetup.navigation.deviceSetupDialog
import com.dralevel.deviceconfigurationtool.feature.devicesetup.navigation.navigateToDeviceSetup

/**
 * Forwards soft and navOptions unchanged to the controller's navigate; by default soft is false
 * and no options apply.
 */
fun SoftNavHostController.navigateToDeviceListGraph(soft: Boolean = false, navOptions: NavOptions? = null) {
    navigate(DeviceListGraphRoute, soft, navOptions)
}

/**
 * Every destination's callbacks close over navController, so all moves inside this graph go
 * through that one controller.
 */
fun NavGraphBuilder.deviceListGraph(
    onNavigateToSettings: () -> Unit,
    navController: SoftNavHostController,
) {
    // Entering the graph by DeviceListGraphRoute always lands on DeviceListRoute first.
    navigation<DeviceListGraphRoute>(
        startDestination = DeviceListRoute,
    ) {
        // Unknown devices open the connection dialog with no argument, while known devices pass
        // their deviceId through.
        composable<DeviceListRoute> {
            DeviceListScreen(
                onRequestUnknownDeviceConnection = { navController.navigateToDeviceConnection() },
                onRequestKnownDeviceConnection = { deviceId ->
                    navController.navigateToDeviceConnection(deviceId)
                },
                onRequestDeviceConfiguration = { navController.navigateToDeviceConfiguration() },
            )
        }
        // Connecting skips setup and goes directly to configuration; closing only pops the dialog
        // itself.
        deviceConnectionDialog(
            onConnect = { navController.navigateToDeviceConfiguration() },
            onSetup = {
                navController.navigateToDeviceSetup(
                    navOptions {
                        // Not inclusive: the list stays on the back stack, but the connection
                        // dialog and anything above it are removed, so going back from setup
                        // returns to the list.
                        popUpTo(DeviceListRoute)
                    },
                )
            },
            onClose = { navController.popBackStack() },
        )
        // Setup reaches configuration the same way a direct connect does, so configuration can sit
        // above either dialog.
        deviceSetupDialog(
            onContinue = { navController.navigateToDeviceConfiguration() },
            onClose = { navController.popBackStack() },
        )
        // Back goes through popBackStackWithLifecycle(true), but applying uses a plain
        // popBackStack.
        deviceConfigurationScreen(
            true,
            onNavigateBack = { navController.popBackStackWithLifecycle(true) },
            onApply = { navController.popBackStack() },
        )
        // Unlike the configuration screen, back here calls popBackStackWithLifecycle with its
        // default argument.
        deviceCertificateScreen(
            true,
            onNavigateBack = { navController.popBackStackWithLifecycle() },
        )
    }
}
