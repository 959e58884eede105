/*
 * Wires the connection dialog into Compose navigation. navigateToDeviceConnection pushes a
 * DeviceConnectionRoute carrying an optional uid. deviceConnectionDialog registers the dialog
 * destination for that route. When shown, the destination reads the uid back from the route,
 * passes it to Koin to build ConnectionDialogViewModel, and renders ConnectionDialog with the
 * caller's three callbacks.
 */
package com.dralevel.deviceconfigurationtool.feature.deviceconnection.navigation

import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.window.DialogProperties
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavOptions
import androidx.navigation.compose.dialog
import androidx.navigation.toRoute
import com.dralevel.deviceconfigurationtool.feature.deviceconnection.ui.ConnectionDialog
import com.dralevel.deviceconfigurationtool.feature.deviceconnection.ui.ConnectionDialogViewModel
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf

fun NavHostController.navigateToDeviceConnection(
    uid: Long? = null,
    navOptions: NavOptions? = null
) {
    navigate(DeviceConnectionRoute(uid), navOptions)
}

fun NavGraphBuilder.deviceConnectionDialog(
    onConnect: () -> Unit, onSetup: () -> Unit, onClose: () -> Unit
) {
    // A transparent scrim leaves the screen behind the dialog undimmed.
    dialog<DeviceConnectionRoute>(
        dialogProperties = DialogProperties(
            scrimColor = Color.Transparent
        )
    ) {
        val uid = it.toRoute<DeviceConnectionRoute>().uid
        // Keyed on uid, so the same parameter lambda is reused across recompositions until the
        // route's uid changes.
        val parameters = remember(uid) {
            { parametersOf(uid) }
        }
        // The uid reaches the view model's constructor through these Koin parameters, and it may
        // be null.
        val connectionDialogViewModel = koinViewModel<ConnectionDialogViewModel>(
            parameters = parameters
        )
        ConnectionDialog(
            onConnect = onConnect,
            onSetup = onSetup,
            onClose = onClose,
            viewModel = connectionDialogViewModel
        )
    }
}
