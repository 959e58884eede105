/*
 * Renders an SNMP settings tab as up to two side-by-side cards, one for version 2 and one for
 * version 3, driven entirely by an SnmpTabUiState passed in from outside. The view holds no state
 * of its own. Every checkbox toggle or text edit is forwarded through a callback, and each field
 * shows whatever value the state currently holds, so typed text appears only once the caller
 * delivers an updated state. A card is shown only when its part of the state is non-null. The port
 * fields are read-only.
 */
package com.dralevel.deviceconfigurationtool.feature.deviceconfiguration.ui.snmp

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.dralevel.designsystem.component.CheckBox
import com.dralevel.designsystem.component.CheckBoxState
import com.dralevel.designsystem.component.Field
import com.dralevel.designsystem.component.FieldSize
import com.dralevel.designsystem.component.PasswordField
import com.dralevel.deviceconfigurationtool.core.ui.InformationBlock
import com.dralevel.deviceconfigurationtool.feature.deviceconfiguration.generated.resources.Res
import com.dralevel.deviceconfigurationtool.feature.deviceconfiguration.generated.resources.use_v2
import com.dralevel.deviceconfigurationtool.feature.deviceconfiguration.generated.resources.use_v3
import com.dralevel.deviceconfigurationtool.feature.deviceconfiguration.generated.resources.v2_server_ip_label
import com.dralevel.deviceconfigurationtool.feature.deviceconfiguration.generated.resources.v2_server_ip_placeholder
import com.dralevel.deviceconfigurationtool.feature.deviceconfiguration.generated.resources.v2_server_port_label
import com.dralevel.deviceconfigurationtool.feature.deviceconfiguration.generated.resources.v2_server_port_placeholder
import com.dralevel.deviceconfigurationtool.feature.deviceconfiguration.generated.resources.v3_auth_password_label
import com.dralevel.deviceconfigurationtool.feature.deviceconfiguration.generated.resources.v3_auth_password_placeholder
import com.dralevel.deviceconfigurationtool.feature.deviceconfiguration.generated.resources.v3_cipher_password_label
import com.dralevel.deviceconfigurationtool.feature.deviceconfiguration.generated.resources.v3_cipher_password_placeholder
import com.dralevel.deviceconfigurationtool.feature.deviceconfiguration.generated.resources.v3_server_port_label
import com.dralevel.deviceconfigurationtool.feature.deviceconfiguration.generated.resources.v3_server_port_placeholder
import com.dralevel.deviceconfigurationtool.feature.deviceconfiguration.generated.resources.v3_username_label
import com.dralevel.deviceconfigurationtool.feature.deviceconfiguration.generated.resources.v3_username_placeholder
import org.jetbrains.compose.resources.stringResource

/**
 * Lays out the version 2 and version 3 cards in one row and routes each callback to the card that
 * owns the matching control; if both card states are null the row is empty.
 */
@Composable
internal fun SnmpTabView(
    uiState: SnmpTabUiState,
    onSetUseV2: (useV2: Boolean) -> Unit,
    onSetServerIp: (serverIp: String) -> Unit,
    onSetUseV3: (useV3: Boolean) -> Unit,
    onSetUserName: (userName: String) -> Unit,
    onSetAuthPassword: (authPassword: String) -> Unit,
    onSetCipherPassword: (cipherPassword: String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Each flag both decides whether its card is drawn and decides whether the other card must
    // share the row with it.
    val hasV2Card = uiState.v2CardUiState != null
    val hasV3Card = uiState.v3CardUiState != null
    // The padding is applied outside widthIn, so the 1084 dp cap applies to the cards and the 20
    // dp gap only. With both cards present this gives (1084 − 20) / 2 = 532 dp each, which matches
    // the width every card asks for.
    Row(
        modifier = modifier.padding(20.dp).widthIn(max = 1084.dp),
        horizontalArrangement = Arrangement.spacedBy(20.dp),
        verticalAlignment = Alignment.Top,
    ) {
        if (hasV2Card) {
            // With both cards present, each gets weight 1f so they split the row evenly and shrink
            // together on narrow screens. With one card present, no weight is set and the card
            // keeps its own 532 dp width instead of stretching to fill the row.
            V2Card(
                uiState = uiState.v2CardUiState,
                onSetUseV2 = onSetUseV2,
                onSetServerIp = onSetServerIp,
                modifier = if (hasV3Card) Modifier.weight(1f) else Modifier,
            )
        }

        if (hasV3Card) {
            // Mirrors the version 2 card's rule: weight is used only when the version 2 card is
            // also present.
            V3Card(
                uiState = uiState.v3CardUiState,
                onSetUseV3 = onSetUseV3,
                onSetUserName = onSetUserName,
                onSetAuthPassword = onSetAuthPassword,
                onSetCipherPassword = onSetCipherPassword,
                modifier = if (hasV2Card) Modifier.weight(1f) else Modifier,
            )
        }
    }
}

/**
 * Shows the version 2 on/off checkbox, an editable server IP field and a read-only port field.
 */
@Composable
private fun V2Card(
    uiState: V2CardUiState,
    onSetUseV2: (useV2: Boolean) -> Unit,
    onSetServerIp: (serverIp: String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier comes first, so a weight from the row is set before the fixed 532 dp
    // width is applied.
    InformationBlock(
        modifier = modifier.width(532.dp),
    ) {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // Maps the boolean to a CheckBoxState for display and back to a boolean on change; any
            // state other than Yes is reported as false.
            CheckBox(
                value = if (uiState.useV2) CheckBoxState.Yes else CheckBoxState.No,
                onValueChange = { value ->
                    onSetUseV2(value == CheckBoxState.Yes)
                },
                modifier = Modifier.padding(bottom = 8.dp),
                label = stringResource(Res.string.use_v2),
            )

            // Editing is possible only while version 2 is enabled. The error highlight is the
            // negation of serverIpValid, so it depends only on that flag and not on whether the
            // field is enabled.
            Field(
                value = uiState.serverIp,
                size = FieldSize.S40,
                modifier = Modifier.fillMaxWidth(),
                label = stringResource(Res.string.v2_server_ip_label),
                placeholder = stringResource(Res.string.v2_server_ip_placeholder),
                enabled = uiState.useV2,
                error = !uiState.serverIpValid,
                onValueChange = onSetServerIp,
            )

            // This field is display-only: it is always disabled and has no change handler. A null
            // port becomes an empty string, and for example 161 is shown as "161".
            Field(
                value = uiState.serverPort?.toString() ?: "",
                size = FieldSize.S40,
                modifier = Modifier.fillMaxWidth(),
                label = stringResource(Res.string.v2_server_port_label),
                placeholder = stringResource(Res.string.v2_server_port_placeholder),
                enabled = false,
            )
        }
    }
}

/**
 * Shows the version 3 on/off checkbox, the username and the two password fields, all editable only
 * while version 3 is on, plus a read-only port field.
 */
@Composable
private fun V3Card(
    uiState: V3CardUiState,
    onSetUseV3: (useV3: Boolean) -> Unit,
    onSetUserName: (userName: String) -> Unit,
    onSetAuthPassword: (authPassword: String) -> Unit,
    onSetCipherPassword: (cipherPassword: String) -> Unit,
    modifier: Modifier = Modifier,
) {
    InformationBlock(
        modifier = modifier.width(532.dp),
    ) {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // Uses the same boolean-to-CheckBoxState mapping as the version 2 checkbox, reporting
            // true only for Yes.
            CheckBox(
                value = if (uiState.useV3) CheckBoxState.Yes else CheckBoxState.No,
                onValueChange = { value ->
                    onSetUseV3(value == CheckBoxState.Yes)
                },
                modifier = Modifier.padding(bottom = 8.dp),
                label = stringResource(Res.string.use_v3),
            )

            // The username error highlight comes from userNameValid alone, just as the version 2
            // server IP error comes from serverIpValid.
            Field(
                value = uiState.userName,
                size = FieldSize.S40,
                modifier = Modifier.fillMaxWidth(),
                label = stringResource(Res.string.v3_username_label),
                placeholder = stringResource(Res.string.v3_username_placeholder),
                enabled = uiState.useV3,
                error = !uiState.userNameValid,
                onValueChange = onSetUserName,
            )

            // The authentication password takes the same enabled and error pattern as the
            // username. This password component names its error flag isError rather than error.
            PasswordField(
                value = uiState.authPassword,
                onValueChange = onSetAuthPassword,
                size = FieldSize.S40,
                modifier = Modifier.fillMaxWidth(),
                label = stringResource(Res.string.v3_auth_password_label),
                placeholder = stringResource(Res.string.v3_auth_password_placeholder),
                enabled = uiState.useV3,
                isError = !uiState.authPasswordValid,
            )

            // The cipher password is handled like the authentication password, using its own
            // callback and its own validity flag.
            PasswordField(
                value = uiState.cipherPassword,
                onValueChange = onSetCipherPassword,
                size = FieldSize.S40,
                modifier = Modifier.fillMaxWidth(),
                label = stringResource(Res.string.v3_cipher_password_label),
                placeholder = stringResource(Res.string.v3_cipher_password_placeholder),
                enabled = uiState.useV3,
                isError = !uiState.cipherPasswordValid,
            )

            // Read-only like the version 2 port field; a null port is shown as an empty string.
            Field(
                value = uiState.serverPort?.toString() ?: "",
                size = FieldSize.S40,
                modifier = Modifier.fillMaxWidth(),
                label = stringResource(Res.string.v3_server_port_label),
                placeholder = stringResource(Res.string.v3_server_port_placeholder),
                enabled = false,
            )
        }
    }
}
