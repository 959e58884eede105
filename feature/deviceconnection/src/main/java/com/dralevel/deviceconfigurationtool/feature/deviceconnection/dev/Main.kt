/*
 * Launches a desktop Compose window that shows the connection dialog by itself, with Koin
 * supplying either a demo or an actual module depending on the Demo flag. The view model is
 * created inside the theme and store-owner wrappers and handed to the dialog, whose callbacks only
 * print to the console.
 */
package com.dralevel.deviceconfigurationtool.feature.deviceconnection.dev

import androidx.compose.ui.window.application
import com.dralevel.designsystem.theme.SigurTheme
import com.dralevel.deviceconfigurationtool.core.util.CompositionLocalViewModelStoreOwner
import com.dralevel.deviceconfigurationtool.core.util.Demo
import com.dralevel.deviceconfigurationtool.feature.deviceconnection.di.deviceConnectionActualModule
import com.dralevel.deviceconfigurationtool.feature.deviceconnection.di.deviceConnectionDemoModule
import com.dralevel.deviceconfigurationtool.feature.deviceconnection.ui.ConnectionDialog
import com.dralevel.deviceconfigurationtool.feature.deviceconnection.ui.ConnectionDialogViewModel
import org.koin.compose.KoinApplication
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * Development entry point for a launchable Compose Desktop application around the
 * device-connection UI.
 */
fun main() = application {
    // The module is chosen once, when the application starts.
    val module = if (Demo.enabled()) deviceConnectionDemoModule else deviceConnectionActualModule

    KoinApplication(application = { modules(module) }) {
        SigurTheme {
            CompositionLocalViewModelStoreOwner {
                val viewModel = koinViewModel<ConnectionDialogViewModel> {
                    // The serial number text becomes a Long parameter, so "123" gives 123L, while
                    // a missing or non-numeric value such as "abc" gives null.
                    parametersOf(Demo.serialNumber()?.toLongOrNull())
                }

                // The view model is passed positionally after the three named callbacks.
                ConnectionDialog(
                    onConnect = { println("connect requested") },
                    onSetup = { println("setup requested") },
                    onClose = { println("close requested") },
                    viewModel,
                )
            }
        }
    }
}
