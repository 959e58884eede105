/*
 * Starts a desktop Compose application that shows the certificate screen in one themed window. It
 * picks a Koin module, starts Koin with it, and resolves the screen's view model from that
 * container inside the window, so the chosen module decides which implementations the screen uses.
 */
package com.dralevel.deviceconfigurationtool.feature.certificate.dev

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.ApplicationScope
import androidx.compose.ui.window.application
import org.koin.compose.KoinApplication
import org.koin.compose.viewmodel.koinViewModel

import com.dralevel.designsystem.component.Window
import com.dralevel.designsystem.theme.SigurTheme
import com.dralevel.deviceconfigurationtool.core.util.Demo
import com.dralevel.deviceconfigurationtool.feature.certificate.di.certificateActualModule
import com.dralevel.deviceconfigurationtool.feature.certificate.di.certificateDemoModule
import com.dralevel.deviceconfigurationtool.feature.certificate.ui.CertificateScreen
import com.dralevel.deviceconfigurationtool.feature.certificate.ui.CertificateViewModel

/**
 * Standalone launcher for the certificate feature. Uses `certificateDemoModule` when demo mode
 * is enabled, `certificateActualModule` otherwise.
 */
fun main() = application {
    val module = if (Demo.enabled()) certificateDemoModule else certificateActualModule
    // KoinApplication must wrap the window so that koinViewModel calls in its content resolve from
    // the module chosen above.
    KoinApplication(
        application = {
            modules(module)
        },
    ) {
        SigurTheme {
            // Passing exitApplication as the close handler means closing this single window ends
            // the whole application.
            Window(
                title = "Utility Certificates",
                size = DpSize(1280.dp, 1024.dp),
                onCloseRequest = ::exitApplication,
            ) {
                // Resolution fails at runtime if the selected module provides no
                // CertificateViewModel definition.
                val viewModel: CertificateViewModel = koinViewModel()
                // This launcher has no previous screen, so a back request is only logged.
                CertificateScreen(
                    showUpButton = true,
                    onNavigateBack = { println("navigate back requested") },
                    modifier = Modifier.fillMaxSize(),
                    viewModel = viewModel,
                )
            }
        }
    }
}
