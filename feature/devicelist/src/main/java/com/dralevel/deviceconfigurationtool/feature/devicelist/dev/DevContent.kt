/*
 * Runs the device list screen as a standalone desktop Compose application for development. The
 * application content starts Koin with either the demo or the actual device-list module, applies
 * the design-system theme, and opens one 1280×1024 window that shows the screen. Every navigation
 * and connection callback only prints a message to standard output.
 */
package com.dralevel.deviceconfigurationtool.feature.devicelist.dev

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.ApplicationScope
import com.dralevel.designsystem.component.Window
import com.dralevel.designsystem.theme.SigurTheme
import com.dralevel.deviceconfigurationtool.core.util.Demo
import com.dralevel.deviceconfigurationtool.feature.devicelist.di.deviceListActualModule
import com.dralevel.deviceconfigurationtool.feature.devicelist.di.deviceListDemoModule
import com.dralevel.deviceconfigurationtool.feature.devicelist.ui.DeviceListScreen
import org.koin.compose.KoinApplication

internal object DevContent {
    /**
     * Passed below as the window's content; no navigation sits behind these callbacks, so each one
     * only prints which request was made.
     */
    private val deviceListContent = @Composable {
        DeviceListScreen(
            onRequestUnknownDeviceConnection = { println("unknown device connection requested") },
            onRequestKnownDeviceConnection = { println("connection to $it requested") },
            onRequestDeviceConfiguration = { println("device configuration requested") },
            modifier = Modifier.fillMaxSize(),
            showUpButton = true,
            onNavigateBack = { println("navigate back requested") }
        )
    }

    val applicationContent: @Composable ApplicationScope.() -> Unit = {
        // Demo mode swaps in the demo DI module instead of the real one
        val module = if (Demo.enabled()) deviceListDemoModule else deviceListActualModule
        KoinApplication(application = { modules(module) }) {
            SigurTheme {
                // Closing this window ends the whole application through
                // ApplicationScope.exitApplication.
                Window(
                    onCloseRequest = ::exitApplication,
                    title = "Device List Screen",
                    size = DpSize(1280.dp, 1024.dp),
                    content = deviceListContent
                )
            }
        }
    }
}
