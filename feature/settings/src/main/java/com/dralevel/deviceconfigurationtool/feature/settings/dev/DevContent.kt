/*
 * Runs the settings screen in its own desktop window. applicationContent starts a Koin application
 * with either the demo or the actual settings module, wraps it in the theme, and opens a
 * fixed-size window whose content is settingsScreenContent. Closing the window ends the
 * application.
 */
package com.dralevel.deviceconfigurationtool.feature.settings.dev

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
import com.dralevel.deviceconfigurationtool.feature.settings.di.settingsActualModule
import com.dralevel.deviceconfigurationtool.feature.settings.di.settingsDemoModule
import com.dralevel.deviceconfigurationtool.feature.settings.ui.SettingsScreen
import org.koin.compose.KoinApplication

internal object DevContent {
    /**
     * Kept as one value, so Window gets the same composable lambda on every recomposition.
     */
    val settingsScreenContent =
        @Composable {
            // Navigation callbacks only print, so this screen runs with no navigation host;
            // remember keeps each lambda the same across recompositions.
            SettingsScreen(
                onNavigateToCertificate = remember { { println("navigate to certificate requested") } },
                onNavigateToCertificateChain = remember { { println("navigate to certificate chain requested") } },
                modifier = Modifier.fillMaxSize(),
            )
        }

    /**
     * Demo.enabled() picks which Koin module backs the screen; remember(module) rebuilds the setup
     * lambda only when that choice changes.
     */
    val applicationContent: @Composable ApplicationScope.() -> Unit =
        {
            val module = if (Demo.enabled()) settingsDemoModule else settingsActualModule

            KoinApplication(
                application = remember(module) { { modules(module) } }
            ) {
                SigurTheme {
                    // The close request calls exitApplication on this ApplicationScope;
                    // remember(this) keeps that reference while the scope stays the same.
                    Window(
                        title = "Device Security Tab",
                        size = DpSize(1280.dp, 1024.dp),
                        onCloseRequest = remember(this) { ::exitApplication },
                        content = settingsScreenContent,
                    )
                }
            }
        }
}
