/*
 * Builds a standalone desktop window that hosts the device certificate screen. It chooses a Koin
 * module based on demo mode and starts a Koin application containing just that module. Inside the
 * themed window it resolves the view model, passing the serial number read from the environment.
 * The lambda needs an ApplicationScope, so it must run inside Compose's application block, which
 * also supplies exitApplication.
 */
package com.dralevel.deviceconfigurationtool.feature.devicecertificate.dev

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.ApplicationScope
import com.dralevel.designsystem.component.Window
import com.dralevel.designsystem.theme.SigurTheme
import com.dralevel.deviceconfigurationtool.core.util.Demo
import com.dralevel.deviceconfigurationtool.feature.devicecertificate.di.deviceCertificateActualModule
import com.dralevel.deviceconfigurationtool.feature.devicecertificate.di.deviceCertificateDemoModule
import com.dralevel.deviceconfigurationtool.feature.devicecertificate.ui.DeviceCertificateScreen
import com.dralevel.deviceconfigurationtool.feature.devicecertificate.ui.DeviceCertificateViewModel
import org.koin.compose.KoinApplication
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf

object DevContent {
    val applicationContent: @Composable ApplicationScope.() -> Unit = @Composable {
        // Demo mode swaps the real device module for a stubbed one
        val deviceCertificateModule = if (Demo.enabled())
            deviceCertificateDemoModule else deviceCertificateActualModule

        // "DEMO" when the variable is unset; the value is handed to the view model as its only
        // parameter.
        val serialNumber = System.getenv("DEMO_SERIALNUMBER") ?: "DEMO"
        // KoinApplication starts a container with only the selected module, so koinViewModel below
        // resolves the view model and its dependencies from that module.
        KoinApplication(application = {
            modules(deviceCertificateModule)
        }) {
            SigurTheme {
                // Closing this window calls exitApplication and ends the whole program.
                Window(
                    onCloseRequest = ::exitApplication,
                    title = "Device Certificates",
                    size = DpSize(1280.dp, 1024.dp)
                ) {
                    // parametersOf wraps the serial number so that the view model's Koin
                    // definition receives it when the view model is created.
                    val deviceCertificateViewModel = koinViewModel<DeviceCertificateViewModel>(
                        parameters = { parametersOf(serialNumber) }
                    )

                    // Back navigation has no destination and is only printed; remember keeps one
                    // lambda across recompositions.
                    DeviceCertificateScreen(
                        showUpButton = true,
                        modifier = Modifier.fillMaxSize(),
                        viewModel = deviceCertificateViewModel,
                        onNavigateBack = remember { { println("navigate back requested") } }
                    )
                }
            }
        }
    }
}
