/*
 * Wires the device certificate screen into navigation. navigateToDeviceCertificate pushes a route
 * that carries a serial number. deviceCertificateScreen registers the matching destination,
 * decodes that route and passes the serial number through Koin to the screen's view model.
 */
package com.dralevel.deviceconfigurationtool.feature.devicecertificate.navigation

import androidx.compose.runtime.remember
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptions
import androidx.navigation.compose.composable
import androidx.navigation.toRoute
import com.dralevel.deviceconfigurationtool.core.util.SoftNavHostController
import com.dralevel.deviceconfigurationtool.feature.devicecertificate.ui.DeviceCertificateScreen
import com.dralevel.deviceconfigurationtool.feature.devicecertificate.ui.DeviceCertificateViewModel
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * The soft flag and navOptions are forwarded unchanged to SoftNavHostController.navigate.
 */
fun SoftNavHostController.navigateToDeviceCertificate(
    serialNumber: String,
    soft: Boolean = false,
    navOptions: NavOptions? = null,
) {
    navigate(
        DeviceCertificateRoute(serialNumber = serialNumber),
        soft = soft,
        navOptions = navOptions,
    )
}

fun NavGraphBuilder.deviceCertificateScreen(
    showUpButton: Boolean = false,
    onNavigateBack: () -> Unit = {},
) {
    composable<DeviceCertificateRoute> { backStackEntry ->
        val route = backStackEntry.toRoute<DeviceCertificateRoute>()
        val serialNumber = route.serialNumber
        // Keying remember on serialNumber keeps the same parameters lambda across recompositions
        // and replaces it only when the serial number changes.
        val parameters = remember(serialNumber) { { parametersOf(serialNumber) } }
        // Koin calls the lambda and passes the serial number to the view model's constructor.
        val viewModel: DeviceCertificateViewModel = koinViewModel(parameters = parameters)

        DeviceCertificateScreen(
            showUpButton = showUpButton,
            onNavigateBack = onNavigateBack,
            viewModel = viewModel,
        )
    }
}
