/*
 * Shows the device list inside the shared Screen scaffold, titled with the header string from the
 * feature's generated resources. The three connection and configuration callbacks are passed
 * unchanged to DeviceListView, and the back-navigation settings go to Screen.
 */
package com.dralevel.deviceconfigurationtool.feature.devicelist.ui

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.dralevel.deviceconfigurationtool.core.ui.Screen
import com.dralevel.deviceconfigurationtool.feature.devicelist.generated.resources.Res
import com.dralevel.deviceconfigurationtool.feature.devicelist.generated.resources.header
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.viewmodel.koinViewModel

@Composable
fun DeviceListScreen(
    onRequestUnknownDeviceConnection: () -> Unit,
    onRequestKnownDeviceConnection: (deviceId: Long) -> Unit,
    onRequestDeviceConfiguration: () -> Unit,
    modifier: Modifier = Modifier,
    viewModel: DeviceListViewModel = koinViewModel(),
    showUpButton: Boolean = false,
    onNavigateBack: () -> Unit = {},
) {
    Screen(
        title = stringResource(Res.string.header),
        modifier = modifier,
        onNavigateBack = onNavigateBack,
        showUpButton = showUpButton,
    ) {
        // The caller's modifier goes to Screen, while the list content fills the space Screen
        // gives it.
        DeviceListView(
            viewModel = viewModel,
            onRequestUnknownDeviceConnection = onRequestUnknownDeviceConnection,
            onRequestKnownDeviceConnection = onRequestKnownDeviceConnection,
            onRequestDeviceConfiguration = onRequestDeviceConfiguration,
            modifier = Modifier.fillMaxSize(),
        )
    }
}
