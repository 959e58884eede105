/*
 * Wires device setup into Compose Navigation: navigateToDeviceSetup pushes DeviceSetupRoute, and
 * deviceSetupDialog registers that route as a dialog destination that shows ChangePasswordDialog
 * with the caller's onClose and onContinue callbacks.
 */
package com.dralevel.deviceconfigurationtool.feature.devicesetup.navigation

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.window.DialogProperties
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavOptions
import androidx.navigation.compose.dialog
import com.dralevel.deviceconfigurationtool.feature.devicesetup.ui.ChangePasswordDialog

fun NavHostController.navigateToDeviceSetup(navOptions: NavOptions? = null) {
    navigate(DeviceSetupRoute, navOptions)
}

fun NavGraphBuilder.deviceSetupDialog(
    onContinue: () -> Unit,
    onClose: () -> Unit,
) {
    // Registering with dialog draws it over the current screen, and the transparent scrim keeps
    // that screen from being dimmed.
    dialog<DeviceSetupRoute>(
        dialogProperties = DialogProperties(
            scrimColor = Color.Transparent,
        ),
    ) {
        ChangePasswordDialog(
            onClose = onClose,
            onContinue = onContinue,
        )
    }
}
