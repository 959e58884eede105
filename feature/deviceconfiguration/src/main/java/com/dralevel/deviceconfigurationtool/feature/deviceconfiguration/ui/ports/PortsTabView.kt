/*
 * Shows a card with a title and two checkboxes inside a padded, width-capped row. PortsTabUiState
 * supplies an optional EthPortsCardUiState, and each checkbox shows one of its booleans. Clicks go
 * back up as booleans through onSetUsePort0 and onSetUsePort1. Neither composable keeps local
 * state, so the caller must supply a new uiState for anything to change.
 */
package com.dralevel.deviceconfigurationtool.feature.deviceconfiguration.ui.ports

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dralevel.designsystem.component.CheckBox
import com.dralevel.designsystem.component.CheckBoxState
import com.dralevel.designsystem.theme.SigurTheme
import com.dralevel.deviceconfigurationtool.core.ui.InformationBlock
import com.dralevel.deviceconfigurationtool.feature.deviceconfiguration.generated.resources.Res
import com.dralevel.deviceconfigurationtool.feature.deviceconfiguration.generated.resources.eth_port_0
import com.dralevel.deviceconfigurationtool.feature.deviceconfiguration.generated.resources.eth_port_1
import com.dralevel.deviceconfigurationtool.feature.deviceconfiguration.generated.resources.eth_ports
import org.jetbrains.compose.resources.stringResource

/**
 * The 20dp padding sits outside widthIn, so the cap limits only the content. The outer width can
 * reach 1084 + 2 * 20 = 1124dp.
 */
@Composable
internal fun PortsTabView(
    uiState: PortsTabUiState,
    onSetUsePort0: (check: Boolean) -> Unit,
    onSetUsePort1: (check: Boolean) -> Unit,
    modifier: Modifier = Modifier
) {
    // The 1084dp cap equals two 532dp cards plus the 20dp gap: 532 * 2 + 20 = 1084.
    Row(
        modifier = modifier
            .padding(20.dp)
            .widthIn(max = 1084.dp),
        horizontalArrangement = Arrangement.spacedBy(20.dp),
        verticalAlignment = Alignment.Top
    ) {
        // When ethPortsCardUiState is null the Row stays empty and no card is shown.
        uiState.ethPortsCardUiState?.let { cardState ->
            EthPortsCard(cardState, onSetUsePort0, onSetUsePort1)
        }
    }
}

/**
 * Any CheckBoxState other than Yes is passed up as false. Port 0 and port 1 go to separate
 * callbacks, so swapping the lambdas would link each box to the other port's flag.
 */
@Composable
private fun EthPortsCard(
    uiState: EthPortsCardUiState,
    onSetUsePort0: (check: Boolean) -> Unit,
    onSetUsePort1: (check: Boolean) -> Unit,
    modifier: Modifier = Modifier
) {
    // The card is always 532dp wide, whatever size the caller's modifier asks for. PortsTabView
    // passes no modifier, so the default applies.
    InformationBlock(modifier = modifier.width(532.dp)) {
        // The 10dp spacing adds to each checkbox's 8dp bottom padding. That leaves 18dp between
        // the two boxes and 10dp under the title.
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // The title text comes from the generated Res resources.
            Text(
                text = stringResource(Res.string.eth_ports),
                color = SigurTheme.mainColors.textsPrimary,
                style = SigurTheme.mainTypography.headlineH4
            )
            // The box only shows what uiState.port0Enabled holds, so a click changes nothing on
            // screen until the caller feeds back an updated uiState.
            CheckBox(
                value = if (uiState.port0Enabled) CheckBoxState.Yes else CheckBoxState.No,
                onValueChange = { state -> onSetUsePort0(state == CheckBoxState.Yes) },
                isError = false,
                label = stringResource(Res.string.eth_port_0),
                modifier = Modifier.padding(bottom = 8.dp)
            )
            // Same mapping as port 0. isError is not passed here, so the CheckBox default applies.
            CheckBox(
                value = if (uiState.port1Enabled) CheckBoxState.Yes else CheckBoxState.No,
                onValueChange = { state -> onSetUsePort1(state == CheckBoxState.Yes) },
                label = stringResource(Res.string.eth_port_1),
                modifier = Modifier.padding(bottom = 8.dp)
            )
        }
    }
}
