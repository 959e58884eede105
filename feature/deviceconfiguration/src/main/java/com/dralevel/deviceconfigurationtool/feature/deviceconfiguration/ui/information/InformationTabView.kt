/*
 * Builds a two-column tab that shows device settings and lets the user edit some of them. The left
 * column holds an optional firmware card with three editable text fields, followed by a read-only
 * hardware card. The right column holds a password change card. Data flows one way:
 * InformationTabView splits uiState into one state per card and hands each card its state and
 * callbacks. Each card forwards every edit through onValueChange to those callbacks, and the new
 * text appears only when a fresh uiState comes back. Validity flags and the password validation
 * result in that state drive error highlighting, success highlighting and message text.
 */
package com.dralevel.deviceconfigurationtool.feature.deviceconfiguration.ui.information

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dralevel.designsystem.component.FieldSize
import com.dralevel.designsystem.component.Field
import com.dralevel.designsystem.component.PasswordField
import com.dralevel.designsystem.component.InformationBlock
import com.dralevel.designsystem.component.InformationBlockStyle
import com.dralevel.designsystem.theme.SigurTheme
import com.dralevel.deviceconfigurationtool.core.ui.InfoUnit
import com.dralevel.deviceconfigurationtool.core.ui.InformationBlock
import com.dralevel.deviceconfigurationtool.core.util.PasswordsValidationResult
import com.dralevel.deviceconfigurationtool.feature.deviceconfiguration.generated.resources.*
import org.jetbrains.compose.resources.stringResource

/**
 * Stateless view. Every edit is reported through the callbacks, and the field values shown come
 * only from uiState.
 */
@Composable
fun InformationTabView(
    uiState: InformationTabUiState,
    onSetHostName: (String) -> Unit,
    onSetVendorIdentifier: (String) -> Unit,
    onSetVendorClass: (String) -> Unit,
    onSetNewPassword: (String) -> Unit,
    onSetConfirmationPassword: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The 20dp padding is applied before widthIn, so the 1084dp cap limits the content inside it.
    // Two 532dp cards plus the 20dp gap give 532 + 20 + 532 = 1084.
    Row(
        modifier = modifier
            .padding(20.dp)
            .widthIn(max = 1084.dp),
        horizontalArrangement = Arrangement.spacedBy(20.dp),
        verticalAlignment = Alignment.Top,
    ) {
        // Both columns get weight(1f), so each takes half of the row's width after the gap. The
        // cards inside them still ask for a fixed 532dp.
        LeftColumn(
            firmwareCardUiState = uiState.firmwareCardUiState,
            onSetHostName = onSetHostName,
            onSetVendorIdentifier = onSetVendorIdentifier,
            onSetVendorClass = onSetVendorClass,
            hardwareCardUiState = uiState.hardwareCardUiState,
            modifier = Modifier.weight(1f)
        )
        // RightColumn receives only the password state and its two callbacks, so the firmware
        // callbacks never reach the password card.
        RightColumn(
            passwordCardUiState = uiState.passwordCardUiState,
            onSetNewPassword = onSetNewPassword,
            onSetConfirmationPassword = onSetConfirmationPassword,
            modifier = Modifier.weight(1f)
        )
    }
}

/**
 * Passes the three firmware callbacks straight through to FirmwareCard unchanged. It also places
 * the nullable firmware card above the always-present hardware card, with 20dp between them.
 */
@Composable
private fun LeftColumn(
    firmwareCardUiState: FirmwareCardUiState?,
    onSetHostName: (String) -> Unit,
    onSetVendorIdentifier: (String) -> Unit,
    onSetVendorClass: (String) -> Unit,
    hardwareCardUiState: HardwareCardUiState,
    modifier: Modifier = Modifier,
) {
    // The modifier comes from the caller and carries weight(1f), so this column's width is its
    // half share of the row.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(20.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // With no firmware state the firmware card is left out entirely, and the hardware card
        // moves to the top of the left column.
        if (firmwareCardUiState != null) {
            FirmwareCard(
                uiState = firmwareCardUiState,
                onSetHostName = onSetHostName,
                onSetVendorIdentifier = onSetVendorIdentifier,
                onSetVendorClass = onSetVendorClass
            )
        }
        // The hardware card is always shown, whatever the firmware state.
        HardwareCard(
            uiState = hardwareCardUiState
        )
    }
}

/**
 * Wraps the password card in a column laid out like the left one, so both columns line up at the
 * top of the row.
 */
@Composable
private fun RightColumn(
    passwordCardUiState: PasswordCardUiState,
    onSetNewPassword: (String) -> Unit,
    onSetConfirmationPassword: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(20.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // With a single child, spacedBy(20.dp) adds no gap in this column.
        ChangePasswordCard(
            uiState = passwordCardUiState,
            onSetNewPassword = onSetNewPassword,
            onSetConfirmationPassword = onSetConfirmationPassword
        )
    }
}

/**
 * All three fields follow one pattern: the value comes from state, error is the negated validity
 * flag, supporting text appears only when that flag is false, and edits go to the matching
 * callback. For example, hostNameValid = false gives error = true and shows host_name_supporting.
 * True gives error = false and null supporting text.
 */
@Composable
private fun FirmwareCard(
    uiState: FirmwareCardUiState,
    onSetHostName: (String) -> Unit,
    onSetVendorIdentifier: (String) -> Unit,
    onSetVendorClass: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // width(532.dp) is a preferred size that gets fitted into the column's constraints. On a
    // 1000dp-wide screen the row content is 1000 − 40 = 960dp, and each column gets (960 − 20) / 2
    // = 470dp. The card is then 470dp wide, not 532. Only at 1084dp of content does it reach 532.
    // Kotlin picks between the two imported InformationBlock functions by arguments: this call
    // passes a content lambda.
    InformationBlock(
        modifier = modifier.width(532.dp)
    ) {
        Column(
            modifier = Modifier
                .padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The field shows only uiState.hostName. If onSetHostName does not lead to a new
            // uiState, typed text does not stay on screen.
            Field(
                value = uiState.hostName,
                size = FieldSize.S40,
                placeholder = stringResource(Res.string.host_name_placeholder),
                label = stringResource(Res.string.host_name_label),
                error = !uiState.hostNameValid,
                supportingText = if (uiState.hostNameValid)
                    null else stringResource(Res.string.host_name_supporting),
                onValueChange = onSetHostName,
                modifier = Modifier
                    .fillMaxWidth()
            )
            // This column uses Arrangement.Top, so the 18dp gaps come from explicit spacers rather
            // than spacedBy.
            Spacer(modifier = Modifier.height(18.dp))
            Field(
                value = uiState.vendorIdentifier,
                size = FieldSize.S40,
                placeholder = stringResource(Res.string.vendor_identifier_placeholder),
                label = stringResource(Res.string.vendor_identifier_label),
                error = !uiState.vendorIdentifierValid,
                supportingText = if (uiState.vendorIdentifierValid)
                    null else stringResource(Res.string.vendor_identifier_supporting),
                onValueChange = onSetVendorIdentifier,
                modifier = Modifier
                    .fillMaxWidth()
            )
            Spacer(modifier = Modifier.height(18.dp))
            // Same rule as the two fields above: vendorClassValid alone decides the error state
            // and whether vendor_class_supporting is shown.
            Field(
                value = uiState.vendorClass,
                size = FieldSize.S40,
                placeholder = stringResource(Res.string.vendor_class_placeholder),
                label = stringResource(Res.string.vendor_class_label),
                error = !uiState.vendorClassValid,
                supportingText = if (uiState.vendorClassValid)
                    null else stringResource(Res.string.vendor_class_supporting),
                onValueChange = onSetVendorClass,
                modifier = Modifier
                    .fillMaxWidth()
            )
        }
    }
}

/**
 * Read-only card with no callbacks. Its two rows show the model and board revision from state.
 */
@Composable
private fun HardwareCard(
    uiState: HardwareCardUiState,
    modifier: Modifier = Modifier,
) {
    InformationBlock(
        modifier = modifier.width(532.dp)
    ) {
        // Unlike the firmware and password cards, this column spaces its children with
        // spacedBy(20.dp) instead of spacers.
        Column(
            modifier = Modifier
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(20.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(Res.string.hardware_information),
                color = SigurTheme.mainColors.textsPrimary,
                style = SigurTheme.mainTypography.headlineH4
            )
            // A null deviceModel falls back to the localized unknown_value text instead of leaving
            // the row empty.
            InfoUnit(
                title = stringResource(Res.string.model),
                data = uiState.deviceModel ?: stringResource(Res.string.unknown_value)
            )
            // Board revision uses the same null fallback, so each of the two rows handles missing
            // data on its own.
            InfoUnit(
                title = stringResource(Res.string.board_revision),
                data = uiState.boardRevision ?: stringResource(Res.string.unknown_value)
            )
        }
    }
}

/**
 * The two password fields share the same isError and isSuccess expressions, so they are always
 * highlighted together. Neither field is validated on its own. If isNotDefault() is false, both
 * flags are false. If it is true and the result is valid, isSuccess is true. If it is true and the
 * result is invalid, isError is true. The two flags are never both true.
 */
@Composable
private fun ChangePasswordCard(
    uiState: PasswordCardUiState,
    onSetNewPassword: (String) -> Unit,
    onSetConfirmationPassword: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Same 532dp preferred width as the other cards, fitted into the right column's half share in
    // the same way.
    InformationBlock(
        modifier = modifier.width(532.dp)
    ) {
        Column(
            modifier = Modifier
                .padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(Res.string.change_password),
                color = SigurTheme.mainColors.textsPrimary,
                style = SigurTheme.mainTypography.headlineH4
            )
            // The gaps here are 18dp under the title, 10dp between the two password fields and
            // 24dp above the validation block.
            Spacer(modifier = Modifier.height(18.dp))
            // Edits to this field only call onSetNewPassword. The validation result shown here
            // comes back in passwordCardUiState and is not computed in this view.
            PasswordField(
                value = uiState.newPassword,
                size = FieldSize.S40,
                label = stringResource(Res.string.new_password_label),
                isError = uiState.isNotDefault() && !uiState.passwordValidationResult.isValid(),
                isSuccess = uiState.isNotDefault() && uiState.passwordValidationResult.isValid(),
                onValueChange = onSetNewPassword,
                modifier = Modifier
                    .fillMaxWidth()
            )
            Spacer(modifier = Modifier.height(10.dp))
            // Edits to this field only call onSetConfirmationPassword. Its highlighting repeats
            // the new-password field's expressions, so a change to either field restyles both.
            PasswordField(
                value = uiState.confirmationPassword,
                size = FieldSize.S40,
                label = stringResource(Res.string.confirmation_password_label),
                isError = uiState.isNotDefault() && !uiState.passwordValidationResult.isValid(),
                isSuccess = uiState.isNotDefault() && uiState.passwordValidationResult.isValid(),
                onValueChange = onSetConfirmationPassword,
                modifier = Modifier
                    .fillMaxWidth()
            )
            Spacer(modifier = Modifier.height(24.dp))
            // The validation message appears only once isNotDefault is true, so the untouched form
            // shows neither a result block nor field highlighting. The block style follows the
            // same isValid() split as the fields above.
            if (uiState.isNotDefault()) {
                if (uiState.passwordValidationResult.isValid()) {
                    // This call passes style and text, so it resolves to the other imported
                    // InformationBlock. The success and error branches differ only in style; both
                    // take their text from toText().
                    InformationBlock(
                        style = InformationBlockStyle.Success,
                        text = uiState.passwordValidationResult.toText(),
                        modifier = Modifier.fillMaxWidth()
                    )
                } else {
                    // Reached when isNotDefault() is true but the result is not valid. The Error
                    // style matches the isError highlighting on both fields above.
                    InformationBlock(
                        style = InformationBlockStyle.Error,
                        text = uiState.passwordValidationResult.toText(),
                        modifier = Modifier.fillMaxWidth()
                    )
                }
            }
        }
    }
}

/**
 * Turns a validation result into the message shown in the password card's result block. Because
 * stringResource reads the current resources, the returned text follows the active locale.
 */
@Composable
fun PasswordsValidationResult.toText(): String {
    // The when has no else branch, so adding a value to PasswordsValidationResult stops this from
    // compiling until it gets its own message. It must be called from a composable because
    // stringResource is.
    return when (this) {
        // Each enum value maps to exactly one string resource. For example, PASSWORDS_MISMATCH
        // yields the validation_passwords_mismatch text, whichever block style shows it.
        PasswordsValidationResult.PASSWORDS_MATCH -> stringResource(Res.string.validation_passwords_match)
        PasswordsValidationResult.PASSWORDS_MISMATCH -> stringResource(Res.string.validation_passwords_mismatch)
        PasswordsValidationResult.DEFAULT_PASSWORD -> stringResource(Res.string.validation_default_password)
        PasswordsValidationResult.EMPTY_PASSWORD -> stringResource(Res.string.validation_empty_password)
    }
}
