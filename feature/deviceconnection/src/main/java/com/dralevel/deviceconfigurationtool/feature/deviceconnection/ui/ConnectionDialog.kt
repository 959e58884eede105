/*
 * Shows a fixed-size dialog where the user enters a device host and password and starts a
 * connection through ConnectionDialogViewModel. Content collects the view model's uiState and
 * sends field edits and the Connect click back to it. A connect result navigates to onConnect or
 * onSetup. A wrong password is shown under the password field, any other connect error opens a
 * dismissible error dialog, and a fetch error opens one that closes everything.
 */
package com.dralevel.deviceconfigurationtool.feature.deviceconnection.ui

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
import com.dralevel.designsystem.component.Field
import com.dralevel.designsystem.component.HeaderModal
import com.dralevel.designsystem.component.PasswordField
import com.dralevel.deviceconfigurationtool.feature.deviceconnection.generated.resources.Res
import com.dralevel.deviceconfigurationtool.feature.deviceconnection.generated.resources.cancel
import com.dralevel.deviceconfigurationtool.feature.deviceconnection.generated.resources.connect
import com.dralevel.deviceconfigurationtool.feature.deviceconnection.generated.resources.ip_label
import com.dralevel.deviceconfigurationtool.feature.deviceconnection.generated.resources.ip_placeholder
import com.dralevel.deviceconfigurationtool.feature.deviceconnection.generated.resources.password_label
import com.dralevel.deviceconfigurationtool.feature.deviceconnection.generated.resources.title
import com.dralevel.deviceconfigurationtool.feature.deviceconnection.model.ConnectError
import com.dralevel.deviceconfigurationtool.feature.deviceconnection.model.ConnectResult
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.viewmodel.koinViewModel

/**
 * The view model comes from Koin unless a caller passes one in. The title is resolved once and
 * used both as the dialog title and in the header bar.
 */
@Composable
internal fun ConnectionDialog(
    onConnect: () -> Unit,
    onSetup: () -> Unit,
    onClose: () -> Unit,
    viewModel: ConnectionDialogViewModel = koinViewModel(),
) {
    val title = stringResource(Res.string.title)

    Dialog(
        onClose = onClose,
        size = DpSize(560.dp, 301.dp),
        title = title,
        titleBar = { TitleBar(title = title, onClose = onClose) },
        content = { Content(viewModel = viewModel, onConnect = onConnect, onSetup = onSetup, onClose = onClose) },
    )
}

@Composable
private fun TitleBar(title: String, onClose: () -> Unit) {
    HeaderModal(title = title, onClose = onClose)
}

@Composable
private fun Content(
    viewModel: ConnectionDialogViewModel,
    onConnect: () -> Unit,
    onSetup: () -> Unit,
    onClose: () -> Unit,
) {
    // collectAsState makes this composable recompose each time uiState emits a new value.
    val state: ConnectionDialogUiState by viewModel.uiState.collectAsState()

    // Navigate on once the connection attempt has produced a result
    LaunchedEffect(state.connectResult) {
        // The effect is keyed on connectResult, so it runs only when the result changes. A null
        // result does nothing, and an unchanged result does not navigate a second time on
        // recomposition.
        state.connectResult?.let {
            when (it) {
                ConnectResult.CONNECTED -> onConnect()
                ConnectResult.NEED_SETUP -> onSetup()
            }
        }
    }

    // Connect errors are split into two cases. With INVALID_PASSWORD, invalidPassword is true and
    // hasOtherConnectError is false, so the message appears inline. Any other non-null error gives
    // the reverse and shows the modal error dialog below.
    val invalidPassword: Boolean = state.connectError == ConnectError.INVALID_PASSWORD
    val hasOtherConnectError: Boolean = state.connectError != null && !invalidPassword

    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.SpaceBetween,
    ) {
        Editor(
            state = state,
            onHostValueChange = viewModel::setHost,
            onPasswordValueChange = viewModel::setPassword,
            invalidPasswordError = invalidPassword,
        )
        // Connect stays disabled until state.canContinue() returns true. Cancel closes the dialog
        // without touching the view model.
        ActionBar(
            primaryButtonText = stringResource(Res.string.connect),
            onPrimaryClick = viewModel::connect,
            isPrimaryClickEnabled = state.canContinue(),
            secondaryButtonText = stringResource(Res.string.cancel),
            onSecondaryClick = onClose,
            modifier = Modifier.fillMaxWidth(),
        )
    }

    if (hasOtherConnectError) {
        // The non-null assertion relies on hasOtherConnectError, which has already checked that
        // connectError is not null in this composition.
        val errorDetails = state.connectError!!.details()
        // Dismissing this dialog calls clearErrors, so the connection dialog stays open for
        // another attempt.
        ErrorDialog(
            title = errorDetails.message,
            text = errorDetails.description,
            onClose = viewModel::clearErrors,
        )
    }

    state.fetchError?.let {
        val errorDetails = it.details()
        // Unlike connect errors, dismissing a fetch error closes the whole connection dialog. If
        // both errors are set, both error dialogs are composed.
        ErrorDialog(
            title = errorDetails.message,
            text = errorDetails.description,
            onClose = onClose,
        )
    }
}

@Composable
private fun Editor(
    state: ConnectionDialogUiState,
    onHostValueChange: (String) -> Unit,
    onPasswordValueChange: (String) -> Unit,
    invalidPasswordError: Boolean,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier
            .padding(start = 20.dp, top = 2.dp, end = 20.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        // The host field shows an error whenever hostValid is false, and its enabled state comes
        // straight from the ui state.
        Field(
            value = state.host,
            onValueChange = onHostValueChange,
            modifier = Modifier.fillMaxWidth(),
            placeholder = stringResource(Res.string.ip_placeholder),
            size = FieldSize.S40,
            label = stringResource(Res.string.ip_label),
            enabled = state.hostEnabled,
            error = !state.hostValid,
        )
        // The field is marked as an error either when passwordValid is false or on a rejected
        // password. Only the rejected password case adds the INVALID_PASSWORD message as
        // supporting text.
        PasswordField(
            value = state.password,
            onValueChange = onPasswordValueChange,
            label = stringResource(Res.string.password_label),
            size = FieldSize.S40,
            enabled = state.passwordEnabled,
            isError = !state.passwordValid || invalidPasswordError,
            supportingText = if (invalidPasswordError) ConnectError.INVALID_PASSWORD.details().message else null,
            modifier = Modifier.fillMaxWidth(),
        )
    }
}
