/*
 * Shows a password confirmation modal in a fixed 480 by 252 dp dialog, with a header, a password
 * field and an apply/cancel action bar. The composable keeps no state: the caller owns the
 * password text and every flag, gets each edit through onSetPassword, and decides what onContinue
 * and onClose do. The enabled flag switches the header, the field and both buttons together, while
 * apply also needs passwordValid.
 */
package com.dralevel.deviceconfigurationtool.core.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import com.dralevel.designsystem.component.ActionBar
import com.dralevel.designsystem.component.ActionBarVariant
import com.dralevel.designsystem.component.Dialog
import com.dralevel.designsystem.component.FieldSize
import com.dralevel.designsystem.component.HeaderModal
import com.dralevel.designsystem.component.HeaderModalModal
import com.dralevel.designsystem.component.PasswordField
import com.dralevel.deviceconfigurationtool.core.ui.generated.resources.Res
import com.dralevel.deviceconfigurationtool.core.ui.generated.resources.confirmation_dialog_apply
import com.dralevel.deviceconfigurationtool.core.ui.generated.resources.confirmation_dialog_cancel
import com.dralevel.deviceconfigurationtool.core.ui.generated.resources.confirmation_dialog_title
import org.jetbrains.compose.resources.stringResource

/**
 * The field is controlled, so the caller must store the value passed to onSetPassword and pass it
 * back as password, or typed text will not appear.
 */
@Composable
fun ConfirmationDialog(
    password: TextFieldValue,
    passwordValid: Boolean,
    error: Boolean,
    supportingText: String?,
    enabled: Boolean,
    onSetPassword: (TextFieldValue) -> Unit,
    onClose: () -> Unit,
    onContinue: () -> Unit,
) {
    // The title is resolved once and given to both the dialog and its header, so the two always
    // match.
    val title = stringResource(Res.string.confirmation_dialog_title)

    // Dialog's onClose is onClose without checking enabled, while the header close and the cancel
    // button follow enabled.
    Dialog(
        onClose = onClose,
        size = DpSize(480.dp, 252.dp),
        title = title,
        titleBar = {
            HeaderModal(
                title = title,
                modal = HeaderModalModal.Small,
                enabled = enabled,
                onClose = onClose,
            )
        },
        content = {
            Column(
                verticalArrangement = Arrangement.SpaceBetween,
                horizontalAlignment = Alignment.Start,
                modifier = Modifier.fillMaxSize()
            ) {
                // Error styling appears when either flag asks for it; for example, passwordValid
                // true with error true still marks the field.
                PasswordField(
                    value = password,
                    onValueChange = onSetPassword,
                    size = FieldSize.S40,
                    enabled = enabled,
                    isError = !passwordValid || error,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 20.dp, end = 20.dp, top = 16.dp),
                    supportingText = supportingText,
                )

                // With SpaceBetween, the field stays at the top and this bar at the bottom; for
                // example, enabled true and passwordValid false leaves apply off and cancel on.
                ActionBar(
                    primaryButtonText = stringResource(Res.string.confirmation_dialog_apply),
                    onPrimaryClick = onContinue,
                    isPrimaryClickEnabled = enabled && passwordValid,
                    secondaryButtonText = stringResource(Res.string.confirmation_dialog_cancel),
                    onSecondaryClick = onClose,
                    isSecondaryClickEnabled = enabled,
                    variant = ActionBarVariant.SmallModals,
                    modifier = Modifier
                        .fillMaxWidth()
                )
            }
        },
    )
}
