/*
 * Renders the utility-certificate settings screen: a spinner while loading, an error block if
 * reading the certificate failed, or otherwise an upload card plus an optional card with
 * certificate details. SettingsScreenLayout collects two flows from SettingsViewModel: uiState
 * holds the current edits and savedUiState holds the state they are compared against. The layout
 * picks one of the three branches and sends every user action back to the view model through
 * method references. The two file pickers are opened by local boolean flags that the upload card
 * sets, and a picked file goes to the view model. An Apply/Cancel bar appears only when
 * isDirtyComparedTo reports a difference, and a confirmation dialog appears while the view model
 * sets needConfirmNavigation.
 */
package com.dralevel.deviceconfigurationtool.feature.settings.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.darkrockstudios.libraries.mpfilepicker.FilePicker
import com.dralevel.designsystem.component.ActionBar
import com.dralevel.designsystem.component.ActionBarVariant
import com.dralevel.designsystem.component.Button
import com.dralevel.designsystem.component.ButtonSize
import com.dralevel.designsystem.component.ButtonStyle
import com.dralevel.designsystem.component.ErrorDialog
import com.dralevel.designsystem.component.FileChooser
import com.dralevel.designsystem.component.InformationBlock
import com.dralevel.designsystem.component.InformationBlockStyle
import com.dralevel.designsystem.theme.SigurTheme
import com.dralevel.deviceconfigurationtool.core.ui.InfoUnit
import com.dralevel.deviceconfigurationtool.core.ui.InformationBlock
import com.dralevel.deviceconfigurationtool.core.ui.Screen
import com.dralevel.deviceconfigurationtool.core.ui.SuspendNavigationDialog
import com.dralevel.deviceconfigurationtool.core.util.formatDateTime
import com.dralevel.deviceconfigurationtool.core.util.formatPrincipal
import com.dralevel.deviceconfigurationtool.feature.settings.constraint.certificateAndKeyExtensions
import com.dralevel.deviceconfigurationtool.feature.settings.constraint.certificateChainExtensions
import com.dralevel.deviceconfigurationtool.feature.settings.generated.resources.Res
import com.dralevel.deviceconfigurationtool.feature.settings.generated.resources.about_certificate_chain
import com.dralevel.deviceconfigurationtool.feature.settings.generated.resources.apply
import com.dralevel.deviceconfigurationtool.feature.settings.generated.resources.arrow_link
import com.dralevel.deviceconfigurationtool.feature.settings.generated.resources.cancel
import com.dralevel.deviceconfigurationtool.feature.settings.generated.resources.certificate_and_key
import com.dralevel.deviceconfigurationtool.feature.settings.generated.resources.certificate_and_key_file_picker_title
import com.dralevel.deviceconfigurationtool.feature.settings.generated.resources.certificate_chain
import com.dralevel.deviceconfigurationtool.feature.settings.generated.resources.certificate_chain_file_picker_title
import com.dralevel.deviceconfigurationtool.feature.settings.generated.resources.certificate_expiration_date
import com.dralevel.deviceconfigurationtool.feature.settings.generated.resources.certificate_extra_information
import com.dralevel.deviceconfigurationtool.feature.settings.generated.resources.certificate_issuer
import com.dralevel.deviceconfigurationtool.feature.settings.generated.resources.certificate_serial_number
import com.dralevel.deviceconfigurationtool.feature.settings.generated.resources.certificate_subject
import com.dralevel.deviceconfigurationtool.feature.settings.generated.resources.delete_all
import com.dralevel.deviceconfigurationtool.feature.settings.generated.resources.title
import com.dralevel.deviceconfigurationtool.feature.settings.generated.resources.upload_utility_certificate_warning
import com.dralevel.deviceconfigurationtool.feature.settings.generated.resources.utility_certificates
import com.dralevel.deviceconfigurationtool.feature.settings.model.GetCertificateError
import com.dralevel.deviceconfigurationtool.feature.settings.model.SaveCertificateError
import java.io.File
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.viewmodel.koinViewModel

/**
 * Entry point: wraps the settings content in the shared Screen scaffold with the localized title.
 * The viewModel parameter defaults to the Koin-provided instance, so a caller can pass its own.
 * The caller's modifier goes to Screen, while the inner layout always gets fillMaxSize.
 */
@Composable
internal fun SettingsScreen(
    onNavigateToCertificate: () -> Unit,
    onNavigateToCertificateChain: () -> Unit,
    modifier: Modifier = Modifier,
    showUpButton: Boolean = false,
    onNavigateBack: () -> Unit = {},
    viewModel: SettingsViewModel = koinViewModel(),
) {
    // Up-button visibility and the back callback go only to Screen; the inner layout receives just
    // the two certificate navigation callbacks.
    Screen (
        title = stringResource(Res.string.title),
        modifier = modifier,
        onNavigateBack = onNavigateBack,
        showUpButton = showUpButton,
    ) {
        SettingsScreenLayout(
            onNavigateToCertificate = onNavigateToCertificate,
            onNavigateToCertificateChain = onNavigateToCertificateChain,
            modifier = Modifier.fillMaxSize(),
            viewModel = viewModel,
        )
    }
}

/**
 * Chooses what to show from the view model's state and owns the local flags that open the file
 * pickers. It also hosts the pickers and the navigation dialog, so they exist whichever branch is
 * shown.
 */
@Composable
private fun SettingsScreenLayout(
    onNavigateToCertificate: () -> Unit,
    onNavigateToCertificateChain: () -> Unit,
    viewModel: SettingsViewModel,
    modifier: Modifier = Modifier,
) {
    // clip comes before background, so the surface colour is painted inside the rounded
    // mediumUpSide shape and does not spill into the corners.
    Box(
        modifier = modifier
            .clip(SigurTheme.shapes.mediumUpSide)
            .background(SigurTheme.mainColors.fillingsBackgroundSurface),
        contentAlignment = Alignment.TopStart,
    ) {
        // collectAsState makes this composable recompose whenever either flow emits; .value reads
        // the snapshot for the current pass.
        val uiState = viewModel.uiState.collectAsState().value
        // The saved state is used in two places below: the dirty check that shows Apply/Cancel and
        // the "no certificate uploaded" warning.
        val savedUiState = viewModel.savedUiState.collectAsState().value

        // With the Unit key this runs once, when the layout enters composition, and it sees the
        // uiState from that first pass. reload is therefore called only if an error is already
        // present on arrival; an error that appears later does not trigger a reload here.
        LaunchedEffect(Unit) {
            if (uiState.getCertificateError != null) {
                viewModel.reload()
            }
        }

        // Remembered so the flags survive recomposition. Each flag drives the show parameter of
        // its FilePicker below and is reset in the picker's callback, which keeps the dialog from
        // reopening on the next recomposition.
        var selectingCertificateChain by remember { mutableStateOf(false) }
        var selectingCertificateAndKey by remember { mutableStateOf(false) }

        when {
            // The order of the branches matters: loading wins over an error, so a reload that sets
            // loading hides a stale error block. Only when both are clear is ResultLayout shown.
            uiState.loading -> LoadingLayout(
                modifier = modifier.fillMaxSize(),
            )

            // ErrorLayout receives only the fetch error; save errors are handled later as a dialog
            // inside ResultLayout.
            uiState.getCertificateError != null -> ErrorLayout(
                error = uiState.getCertificateError,
                modifier = modifier.fillMaxSize(),
            )

            else -> ResultLayout(
                uploadCardUiState = uiState.uploadCardUiState,
                uploadCardSavedUiState = savedUiState.uploadCardUiState,
                certificateCardUiState = uiState.certificateCardUiState,
                saveCertificateError = uiState.saveCertificateError,
                onClearCertificates = viewModel::clearCertificates,
                onSelectCertificateChain = { selectingCertificateChain = true },
                onClearCertificateChain = viewModel::clearCertificateChain,
                onSelectCertificateAndKey = { selectingCertificateAndKey = true },
                onClearCertificateAndKey = viewModel::clearCertificateAndKey,
                onNavigateToCertificate = onNavigateToCertificate,
                onNavigateToCertificateChain = onNavigateToCertificateChain,
                onApply = viewModel::apply,
                onCancel = viewModel::cancel,
                onClearErrors = viewModel::clearErrors,
                enabled = uiState.enabled,
                dirty = uiState.isDirtyComparedTo(savedUiState),
                modifier = modifier.fillMaxWidth(),
            )
        }

        // Picker for the certificate chain, filtered to certificateChainExtensions. The callback
        // receives null when nothing was chosen.
        FilePicker(
            show = selectingCertificateChain,
            fileExtensions = certificateChainExtensions,
            title = stringResource(Res.string.certificate_chain_file_picker_title),
        ) {
            // Cleared first so the picker closes on both selection and dismissal.
            selectingCertificateChain = false
            // A dismissed picker leaves the view model untouched; only a real selection is
            // forwarded.
            if (it != null) {
                viewModel.setCertificateChain(it)
            }
        }

        // Same pattern for the certificate-and-key file, with its own extension filter, title and
        // flag, so the two pickers never share state.
        FilePicker(
            show = selectingCertificateAndKey,
            fileExtensions = certificateAndKeyExtensions,
            title = stringResource(Res.string.certificate_and_key_file_picker_title),
        ) {
            selectingCertificateAndKey = false
            if (it != null) {
                viewModel.setCertificateAndKey(it)
            }
        }

        // The dialog stays composed as long as the view model keeps this flag true. Its two
        // buttons report the user's choice back through cancelNavigation and continueNavigation.
        if (uiState.needConfirmNavigation) {
            SuspendNavigationDialog(
                onCancel = viewModel::cancelNavigation,
                onContinue = viewModel::continueNavigation,
            )
        }
    }
}

/**
 * Centres an orange spinner sized as a fraction of the available space.
 */
@Composable
private fun LoadingLayout(
    modifier: Modifier = Modifier,
) {
    Box(
        modifier = modifier.padding(20.dp),
        contentAlignment = Alignment.Center,
    ) {
        // fillMaxSize(0.15f) takes 15% of each incoming maximum. For example, a 600×400 dp area
        // minus 20 dp padding on each side leaves 560×360, so the indicator is given 84×54 dp.
        CircularProgressIndicator(
            modifier = Modifier.fillMaxSize(0.15f),
            color = SigurTheme.mainColors.accentOrange,
        )
    }
}

/**
 * Shows only the message from error.details() in an error-styled block pinned to the top-left; no
 * retry control is offered here.
 */
@Composable
private fun ErrorLayout(
    error: GetCertificateError,
    modifier: Modifier = Modifier,
) {
    Box(
        modifier = modifier.padding(20.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        InformationBlock(
            style = InformationBlockStyle.Error,
            text = error.details().message,
            modifier = Modifier.fillMaxWidth(),
        )
    }
}

/**
 * The main content: the cards in a scrollable-width column, with an Apply/Cancel bar when there
 * are changes to apply and a dialog for save errors. All state and callbacks come in as
 * parameters, so this composable holds no state of its own.
 */
@Composable
private fun ResultLayout(
    uploadCardUiState: UploadCardUiState,
    uploadCardSavedUiState: UploadCardUiState,
    certificateCardUiState: CertificateCardUiState?,
    saveCertificateError: SaveCertificateError?,
    onClearCertificates: () -> Unit,
    onSelectCertificateChain: () -> Unit,
    onClearCertificateChain: () -> Unit,
    onSelectCertificateAndKey: () -> Unit,
    onClearCertificateAndKey: () -> Unit,
    onNavigateToCertificate: () -> Unit,
    onNavigateToCertificateChain: () -> Unit,
    onApply: () -> Unit,
    onCancel: () -> Unit,
    onClearErrors: () -> Unit,
    enabled: Boolean,
    dirty: Boolean,
    modifier: Modifier = Modifier,
) {
    // SpaceBetween on the outer column, together with weight(1f) on the inner one, makes the cards
    // take the leftover height. This pushes the action bar to the bottom edge.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.SpaceBetween,
    ) {
        Column(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth()
                .padding(20.dp),
            verticalArrangement = Arrangement.spacedBy(20.dp)
        ) {
            // The warning is based on the saved upload state, not the edited one. Picking files
            // without applying therefore leaves the warning visible.
            if (uploadCardSavedUiState.isEmpty()) {
                InformationBlock(
                    style = InformationBlockStyle.Warning,
                    text = stringResource(Res.string.upload_utility_certificate_warning),
                    modifier = Modifier.fillMaxWidth(),
                )
            }

            UploadCard(
                uiState = uploadCardUiState,
                savedUiState = uploadCardSavedUiState,
                onClearCertificates = onClearCertificates,
                onSelectCertificateChain = onSelectCertificateChain,
                onClearCertificateChain = onClearCertificateChain,
                onSelectCertificateAndKey = onSelectCertificateAndKey,
                onClearCertificateAndKey = onClearCertificateAndKey,
                onNavigateToCertificateChain = onNavigateToCertificateChain,
                enabled = enabled,
            )

            // The details card is shown only when the state carries certificate data; a null value
            // simply omits it.
            if (certificateCardUiState != null) {
                CertificateCard(
                    uiState = certificateCardUiState,
                    onNavigateToCertificate = onNavigateToCertificate,
                    enabled = enabled,
                )
            }
        }

        // dirty compares the whole uiState with savedUiState, not just the upload card. The bar
        // stays visible but both its buttons are disabled while enabled is false.
        if (dirty) {
            ActionBar(
                primaryButtonText = stringResource(Res.string.apply),
                onPrimaryClick = onApply,
                secondaryButtonText = stringResource(Res.string.cancel),
                onSecondaryClick = onCancel,
                modifier = Modifier.fillMaxWidth(),
                isPrimaryClickEnabled = enabled,
                isSecondaryClickEnabled = enabled,
                variant = ActionBarVariant.AccentBorder,
            )
        }
    }

    // Drawn outside the Column, so it does not take part in the layout. It appears only when there
    // is a save error and details() returns non-null, and closing it calls onClearErrors.
    saveCertificateError?.details()?.let { details ->
        ErrorDialog(
            title = details.message,
            text = details.description,
            onClose = onClearErrors,
        )
    }
}

/**
 * Fixed-width card with the upload controls: delete-all, a chooser for the certificate chain, a
 * link to chain details, and a chooser for the certificate and key.
 */
@Composable
private fun UploadCard(
    uiState: UploadCardUiState,
    savedUiState: UploadCardUiState,
    onClearCertificates: () -> Unit,
    onSelectCertificateChain: () -> Unit,
    onClearCertificateChain: () -> Unit,
    onSelectCertificateAndKey: () -> Unit,
    onClearCertificateAndKey: () -> Unit,
    onNavigateToCertificateChain: () -> Unit,
    enabled: Boolean,
    modifier: Modifier = Modifier,
) {
    InformationBlock(
        modifier = modifier
            .width(532.dp),
    ) {
        // This dirty flag compares only the upload card states. It disables delete-all and the
        // chain-details link while file choices are still unapplied.
        val dirty = uiState.isDirtyComparedTo(savedUiState)
        // A file name is shown only when platformFile is a java.io.File; no file, or any other
        // platform type, yields null for the chooser.
        val certificateChainFileName = (uiState.certificateChainFile?.platformFile as? File)?.name
        val certificateAndKeyFileName = (uiState.certificateAndKeyFile?.platformFile as? File)?.name

        Column(
            modifier = Modifier.padding(
                start = 16.dp,
                top = 12.dp,
                end = 16.dp,
                bottom = 16.dp,
            ),
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        bottom = 24.dp,
                    )
                    .height(56.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top,
            ) {
                Text(
                    text = stringResource(Res.string.utility_certificates),
                    style = SigurTheme.mainTypography.headlineH2.copy(
                        color = SigurTheme.mainColors.textsPrimary,
                    ),
                )

                // Delete-all is hidden unless the state allows clearing, and it is disabled while
                // the card has unapplied edits.
                if (uiState.canClearCertificates) {
                    Button(
                        style = ButtonStyle.Outlined,
                        size = ButtonSize.S40,
                        onClick = onClearCertificates,
                        text = stringResource(Res.string.delete_all),
                        enabled = enabled && !dirty,
                    )
                }
            }

            Text(
                modifier = Modifier
                    .padding(
                        bottom = 16.dp,
                    ),
                text = stringResource(Res.string.certificate_chain),
                style = SigurTheme.mainTypography.headlineH4.copy(
                    color = SigurTheme.mainColors.textsPrimary,
                ),
            )

            // Chain chooser; it is enabled only when the screen is enabled and the state reports
            // canSelectCertificateChain.
            FileChooser(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        bottom = 24.dp,
                    ),
                fileName = certificateChainFileName,
                onSelectClick = onSelectCertificateChain,
                onClearClick = onClearCertificateChain,
                enabled = enabled && uiState.canSelectCertificateChain,
            )

            // The link to chain details appears only when the state allows it, and is disabled
            // under the same dirty rule as delete-all.
            if (uiState.canNavigateToCertificateChain) {
                Button(
                    modifier = Modifier
                        .padding(
                            bottom = 24.dp,
                        ),
                    style = ButtonStyle.Tonal,
                    size = ButtonSize.S40,
                    onClick = onNavigateToCertificateChain,
                    text = stringResource(Res.string.about_certificate_chain),
                    icon = painterResource(Res.drawable.arrow_link),
                    enabled = enabled && !dirty,
                )
            }

            Text(
                modifier = Modifier
                    .padding(
                        bottom = 16.dp,
                    ),
                text = stringResource(Res.string.certificate_and_key),
                style = SigurTheme.mainTypography.headlineH4.copy(
                    color = SigurTheme.mainColors.textsPrimary,
                ),
            )

            // The key chooser is enabled only once a chain file is present. This enforces the
            // order: first the chain, then the certificate and key.
            FileChooser(
                modifier = Modifier.fillMaxWidth(),
                fileName = certificateAndKeyFileName,
                onSelectClick = onSelectCertificateAndKey,
                onClearClick = onClearCertificateAndKey,
                enabled = enabled && uiState.containsCertificateChainFile(),
            )
        }
    }
}

/**
 * Fixed-width card listing the certificate's serial number, issuer, subject and expiry date, with
 * a button leading to more details.
 */
@Composable
private fun CertificateCard(
    uiState: CertificateCardUiState,
    onNavigateToCertificate: () -> Unit,
    enabled: Boolean,
    modifier: Modifier = Modifier,
) {
    InformationBlock(
        modifier = modifier
            .width(532.dp),
    ) {
        Column(
            modifier = Modifier.padding(
                start = 16.dp,
                top = 12.dp,
                end = 16.dp,
                bottom = 16.dp,
            ),
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.spacedBy(20.dp),
        ) {
            // The serial number is shown through its toString, with no extra formatting.
            InfoUnit(
                modifier = Modifier.fillMaxWidth(),
                title = stringResource(Res.string.certificate_serial_number),
                data = uiState.serialNumber.toString(),
            )
            // Issuer and subject both go through formatPrincipal, so the two fields are rendered
            // the same way.
            InfoUnit(
                modifier = Modifier.fillMaxWidth(),
                title = stringResource(Res.string.certificate_issuer),
                data = formatPrincipal(uiState.issuer),
            )
            InfoUnit(
                modifier = Modifier.fillMaxWidth(),
                title = stringResource(Res.string.certificate_subject),
                data = formatPrincipal(uiState.subject),
            )
            // The expiry instant is converted in the system default time zone before formatting.
            // For example, 23:30 UTC is shown as 02:30 on the next day on a machine set to UTC+3.
            InfoUnit(
                modifier = Modifier.fillMaxWidth(),
                title = stringResource(Res.string.certificate_expiration_date),
                data = formatDateTime(
                    uiState.expirationDate.toLocalDateTime(
                        TimeZone.currentSystemDefault(),
                    ),
                ),
            )
            // Unlike the upload card's buttons, this one is gated only by enabled and not by a
            // dirty check.
            Button(
                style = ButtonStyle.Tonal,
                size = ButtonSize.S40,
                isFixWidth = true,
                onClick = onNavigateToCertificate,
                text = stringResource(Res.string.certificate_extra_information),
                icon = painterResource(Res.drawable.arrow_link),
                isIconLeft = true,
                enabled = enabled,
            )
        }
    }
}
