/*
 * Shows a fixed-size Compose dialog where the user types a new password twice and saves it through
 * ChangePasswordDialogViewModel. ChangePasswordDialog builds the frame and header, and Content
 * collects the view model's uiState and passes it to Editor. Field edits and the save click go
 * back to the view model, and the next state flows down again. The dialog ends through onContinue
 * once the state reports passwordChanged, or through onClose from the header, the cancel button or
 * the error dialog. A single validation result sets the error or success look of both fields and
 * of the message block.
 */
package com.dralevel.deviceconfigurationtool.feature.devicesetup.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import com.dralevel.designsystem.component.ActionBar
import com.dralevel.designsystem.component.Dialog
import com.dralevel.designsystem.component.ErrorDialog
import com.dralevel.designsystem.component.FieldSize
import com.dralevel.designsystem.component.HeaderModal
import com.dralevel.designsystem.component.InformationBlock
import com.dralevel.designsystem.component.InformationBlockStyle
import com.dralevel.designsystem.component.PasswordField
import com.dralevel.deviceconfigurationtool.feature.devicesetup.generated.resources.Res
import com.dralevel.deviceconfigurationtool.feature.devicesetup.generated.resources.cancel
import com.dralevel.deviceconfigurationtool.feature.devicesetup.generated.resources.confirmation_label
import com.dralevel.deviceconfigurationtool.feature.devicesetup.generated.resources.password_label
import com.dralevel.deviceconfigurationtool.feature.devicesetup.generated.resources.save
import com.dralevel.deviceconfigurationtool.feature.devicesetup.generated.resources.title
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.viewmodel.koinViewModel

@Composable
fun ChangePasswordDialog(
    onClose: () -> Unit,
    onContinue: () -> Unit,
    viewModel: ChangePasswordDialogViewModel = koinViewModel<ChangePasswordDialogViewModel>(),
) {
    // The string is resolved once, so the dialog and its header always show the same title.
    val title = stringResource(Res.string.title)

    Dialog(
        size = DpSize(560.dp, 379.dp),
        title = title,
        onClose = onClose,
        titleBar = { TitleBar(title = title, onClose = onClose) },
    ) {
        Content(viewModel = viewModel, onClose = onClose, onContinue = onContinue)
    }
}

@Composable
private fun TitleBar(
    title: String,
    onClose: () -> Unit,
) {
    HeaderModal(
        title = title,
        onClose = onClose,
    )
}

@Composable
private fun Content(
    viewModel: ChangePasswordDialogViewModel,
    onClose: () -> Unit,
    onContinue: () -> Unit,
) {
    // collectAsState recomposes Content each time uiState emits a new state.
    val state by viewModel.uiState.collectAsState()

    // Keyed on passwordChanged, so the effect restarts only when the flag changes value.
    // onContinue therefore fires once per change from false to true, not on every recomposition.
    LaunchedEffect(state.passwordChanged) {
        if (state.passwordChanged) {
            onContinue()
        }
    }

    Column(modifier = Modifier.fillMaxSize()) {
        Editor(
            state = state,
            enabled = state.enabled,
            onPasswordValueChange = viewModel::setPassword,
            onConfirmationValueChange = viewModel::setConfirmation,
            modifier = Modifier.weight(1f),
        )
        ActionBar(
            primaryButtonText = stringResource(Res.string.save),
            isPrimaryClickEnabled = state.canContinue(),
            onPrimaryClick = viewModel::changePassword,
            secondaryButtonText = stringResource(Res.string.cancel),
            onSecondaryClick = onClose,
            modifier = Modifier.fillMaxWidth(),
        )
    }

    // An ErrorDialog appears only when error is non-null and details() also returns a value.
    // Dismissing it calls onClose, which closes the whole password dialog as well.
    state.error
        ?.details()
        ?.let { details -> ErrorDialog(details.message, details.description, onClose = onClose) }
}

@Composable
private fun Editor(
    state: ChangePasswordDialogUiState,
    onPasswordValueChange: (String) -> Unit,
    onConfirmationValueChange: (String) -> Unit,
    enabled: Boolean = true,
    modifier: Modifier = Modifier,
) {
    Column(
        verticalArrangement = Arrangement.SpaceBetween,
        modifier = modifier.padding(start = 20.dp, top = 2.dp, end = 20.dp, bottom = 20.dp),
    ) {
        // Both fields read the same validationResult. An invalid result marks both fields as
        // errors, and a valid one marks both as successes.
        PasswordField(
            value = state.password,
            onValueChange = onPasswordValueChange,
            size = FieldSize.S40,
            label = stringResource(Res.string.password_label),
            isError = !state.validationResult.isValid(),
            enabled = enabled,
            isSuccess = state.validationResult.isValid(),
            modifier = Modifier.fillMaxWidth(),
        )

        PasswordField(
            value = state.confirmation,
            onValueChange = onConfirmationValueChange,
            size = FieldSize.S40,
            label = stringResource(Res.string.confirmation_label),
            isError = !state.validationResult.isValid(),
            enabled = enabled,
            isSuccess = state.validationResult.isValid(),
            modifier = Modifier.fillMaxWidth(),
        )

        // The two branches differ only in style. In both, the text comes from toText() on the same
        // result.
        if (state.validationResult.isValid()) {
            InformationBlock(
                text = stringResource(state.validationResult.toText()),
                style = InformationBlockStyle.Success,
                modifier = Modifier.fillMaxWidth(),
            )
        } else {
            InformationBlock(
                text = stringResource(state.validationResult.toText()),
                style = InformationBlockStyle.Error,
                modifier = Modifier.fillMaxWidth(),
            )
        }
    }
}
