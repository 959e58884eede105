/*
 * Shows a modal asking the user to cancel or continue a suspended navigation step, and reports the
 * choice only through the two callbacks it is given. Closing the dialog and pressing the secondary
 * button both call onCancel, so a dismissal counts as a cancel. Only the primary button calls
 * onContinue. A main entry point opens the dialog in its own desktop window.
 */
package com.dralevel.deviceconfigurationtool.core.ui

import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.application
import com.dralevel.designsystem.component.ActionBar
import com.dralevel.designsystem.component.ActionBarVariant
import com.dralevel.designsystem.component.Dialog
import com.dralevel.designsystem.component.HeaderModal
import com.dralevel.designsystem.component.HeaderModalModal
import com.dralevel.deviceconfigurationtool.core.ui.generated.resources.Res
import com.dralevel.deviceconfigurationtool.core.ui.generated.resources.suspend_navigation_dialog_cancel
import com.dralevel.deviceconfigurationtool.core.ui.generated.resources.suspend_navigation_dialog_continue
import com.dralevel.deviceconfigurationtool.core.ui.generated.resources.suspend_navigation_dialog_title
import org.jetbrains.compose.resources.stringResource

/**
 * Standalone launcher that shows the dialog, in the theme, with no-op callbacks.
 */
fun main() = application(content = SuspendNavigationDialogDevContent.applicationContent)

/**
 * Keeps no state and never hides itself, so the caller must stop composing it after either
 * callback, or it stays on screen.
 */
@Composable
fun SuspendNavigationDialog(
    onCancel: () -> Unit,
    onContinue: () -> Unit
) {
    // Resolved once and passed to both Dialog and HeaderModal so the two always show the same
    // text.
    val title = stringResource(Res.string.suspend_navigation_dialog_title)
    // The header and the action bar are both fixed at 480.dp so their edges line up inside the
    // dialog.
    Dialog(
        onClose = onCancel,
        title = title,
        titleBar = {
            HeaderModal(
                title = title,
                modifier = Modifier.width(480.dp),
                modal = HeaderModalModal.Small,
                false
            )
        },
        content = {
            ActionBar(
                secondaryButtonText = stringResource(Res.string.suspend_navigation_dialog_cancel),
                onSecondaryClick = onCancel,
                primaryButtonText = stringResource(Res.string.suspend_navigation_dialog_continue),
                onPrimaryClick = onContinue,
                variant = ActionBarVariant.SmallModals,
                modifier = Modifier.width(480.dp)
            )
        }
    )
}
