/*
 * Runs the device configuration screen on its own in a desktop window. applicationContent picks a
 * Koin module from Demo.enabled(), starts a KoinApplication with that module, and wraps a
 * 1280x1024 Window in SigurTheme. The window shows deviceConfigurationContent, and closing it
 * exits the application. The screen's navigate-back and apply callbacks only print a line to
 * standard output.
 */
package com.dralevel.deviceconfigurationtool.feature.deviceconfiguration.dev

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
import com.dralevel.deviceconfigurationtool.feature.deviceconfiguration.di.deviceConfigurationActualModule
import com.dralevel.deviceconfigurationtool.feature.deviceconfiguration.di.deviceConfigurationDemoModule
import com.dralevel.deviceconfigurationtool.feature.deviceconfiguration.ui.DeviceConfigurationScreen
import org.koin.compose.KoinApplication
import org.koin.dsl.KoinAppDeclaration

/**
 * Holds the dev launcher content: applicationContent builds the app and hosts
 * deviceConfigurationContent as the window content.
 */
internal object DevContent {
    val deviceConfigurationContent: @Composable () -> Unit =
        @Composable {
            // The callbacks are remembered so the screen gets the same lambda instances on every
            // recomposition.
            val onNavigateBackRequest = remember { { println("navigate back requested") } }
            val onConfigurationApplied = remember { { println("configuration applied") } }

            DeviceConfigurationScreen(
                modifier = Modifier.fillMaxSize(),
                showUpButton = true,
                onNavigateBack = onNavigateBackRequest,
                onApply = onConfigurationApplied
            )
        }

    val applicationContent: @Composable ApplicationScope.() -> Unit =
        @Composable {
            // Demo.enabled() is read each time this block composes, and the module it picks is the
            // key for the remembered declaration below.
            val appModule = if (Demo.enabled()) {
                deviceConfigurationDemoModule
            } else {
                deviceConfigurationActualModule
            }
            // The declaration is keyed on appModule, so a different module yields a new
            // declaration lambda while the same module reuses the old one.
            val koinAppDeclaration = remember<KoinAppDeclaration>(appModule) {
                {
                    modules(appModule)
                }
            }
            KoinApplication(
                application = koinAppDeclaration
            ) {
                SigurTheme {
                    // Keyed on the application scope so a new scope gets a fresh close handler
                    val onCloseRequest = remember(this) { ::exitApplication }

                    // The content is the shared deviceConfigurationContent property, so the screen
                    // is composed inside this window.
                    Window(
                        title = "Device Configuration Screen",
                        size = DpSize(width = 1280.dp, height = 1024.dp),
                        onCloseRequest = onCloseRequest,
                        content = deviceConfigurationContent
                    )
                }
            }
        }
}
