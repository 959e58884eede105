/*
 * Renders the network settings tab as a row of cards, all driven by one NetworkTabUiState. The
 * left column always holds the network and server cards, and a right column with the DNS card is
 * added only when DNS state is present. The composables keep no state of their own: each field
 * shows a value from the state and passes edits out through its matching callback, so the caller
 * must feed updated state back in before a change appears. Validity flags in the state set each
 * field's error look, and the DHCP flags decide which fields can be edited.
 */
package com.dralevel.deviceconfigurationtool.feature.deviceconfiguration.ui.network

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
import com.dralevel.designsystem.component.InformationBlock
import com.dralevel.designsystem.component.InformationBlockStyle
import com.dralevel.deviceconfigurationtool.core.ui.InformationBlock
import com.dralevel.deviceconfigurationtool.feature.deviceconfiguration.generated.resources.Res
import com.dralevel.deviceconfigurationtool.feature.deviceconfiguration.generated.resources.use_dhcp
import com.dralevel.deviceconfigurationtool.feature.deviceconfiguration.generated.resources.use_dhcp_for_server
import com.dralevel.deviceconfigurationtool.feature.deviceconfiguration.generated.resources.mac_address_label
import com.dralevel.deviceconfigurationtool.feature.deviceconfiguration.generated.resources.mac_address_placeholder
import com.dralevel.deviceconfigurationtool.feature.deviceconfiguration.generated.resources.ip_address_label
import com.dralevel.deviceconfigurationtool.feature.deviceconfiguration.generated.resources.ip_address_placeholder
import com.dralevel.deviceconfigurationtool.feature.deviceconfiguration.generated.resources.udp_port_label
import com.dralevel.deviceconfigurationtool.feature.deviceconfiguration.generated.resources.udp_port_placeholder
import com.dralevel.deviceconfigurationtool.feature.deviceconfiguration.generated.resources.network_mask_label
import com.dralevel.deviceconfigurationtool.feature.deviceconfiguration.generated.resources.network_mask_placeholder
import com.dralevel.deviceconfigurationtool.feature.deviceconfiguration.generated.resources.network_gateway_label
import com.dralevel.deviceconfigurationtool.feature.deviceconfiguration.generated.resources.network_gateway_placeholder
import com.dralevel.deviceconfigurationtool.feature.deviceconfiguration.generated.resources.server_ip_label
import com.dralevel.deviceconfigurationtool.feature.deviceconfiguration.generated.resources.server_ip_placeholder
import com.dralevel.deviceconfigurationtool.feature.deviceconfiguration.generated.resources.server_host_label
import com.dralevel.deviceconfigurationtool.feature.deviceconfiguration.generated.resources.server_host_placeholder
import com.dralevel.deviceconfigurationtool.feature.deviceconfiguration.generated.resources.server_host_supporting
import com.dralevel.deviceconfigurationtool.feature.deviceconfiguration.generated.resources.server_host_supporting_empty
import com.dralevel.deviceconfigurationtool.feature.deviceconfiguration.generated.resources.preferred_dns_servers
import com.dralevel.deviceconfigurationtool.feature.deviceconfiguration.generated.resources.preferred_dns_servers_empty
import com.dralevel.deviceconfigurationtool.feature.deviceconfiguration.generated.resources.dns_label
import org.jetbrains.compose.resources.stringResource

/**
 * Lays the columns side by side with equal weights, inside 20 dp padding, and caps the row at 1084
 * dp. Each card is fixed at 532 dp, so two cards plus the 20 dp gap give 532 + 20 + 532 = 1084 dp.
 */
@Composable
fun NetworkTabView(
    uiState: NetworkTabUiState,
    onSetDhcpEnabled: (Boolean) -> Unit,
    onSetIpAddress: (String) -> Unit,
    onSetUdpPort: (String) -> Unit,
    onSetNetworkMask: (String) -> Unit,
    onSetNetworkGateway: (String) -> Unit,
    onSetUseDhcpForServer: (Boolean) -> Unit,
    onSetServerIp: (String) -> Unit,
    onSetServerHost: (String) -> Unit,
    onSetStaticDns: (Boolean) -> Unit,
    onSetDnsServer: (index: Int, value: String) -> Unit,
    modifier: Modifier = Modifier,
) = Row(
    modifier = modifier
        .padding(20.dp)
        .widthIn(max = 1084.dp),
    horizontalArrangement = Arrangement.spacedBy(20.dp),
    verticalAlignment = Alignment.Top,
) {
    // With weight 1f and no right column, the left column takes the whole row width, but its cards
    // keep their fixed 532 dp width.
    LeftColumn(
        networkCardUiState = uiState.networkCardUiState,
        onSetDhcpEnabled = onSetDhcpEnabled,
        onSetIpAddress = onSetIpAddress,
        onSetUdpPort = onSetUdpPort,
        onSetNetworkMask = onSetNetworkMask,
        onSetNetworkGateway = onSetNetworkGateway,
        serverCardUiState = uiState.serverCardUiState,
        onSetUseDhcpForServer = onSetUseDhcpForServer,
        onSetServerIp = onSetServerIp,
        onSetServerHost = onSetServerHost,
        modifier = Modifier.weight(weight = 1f),
    )
    // A null dnsCardUiState drops the whole right column, and the two column weights then no
    // longer split the row.
    if (uiState.dnsCardUiState != null) {
        // The network card's useDhcp flag is passed along because DnsCard falls back on it to
        // enable its fields when no preferred-DNS choice is offered.
        RightColumn(
            useDhcp = uiState.networkCardUiState.useDhcp,
            dnsCardUiState = uiState.dnsCardUiState,
            onSetStaticDns = onSetStaticDns,
            onSetDnsServer = onSetDnsServer,
            modifier = Modifier.weight(weight = 1f),
        )
    }
}

/**
 * Only routes state slices and callbacks: it stacks the network card above the server card with 20
 * dp between them.
 */
@Composable
private fun LeftColumn(
    networkCardUiState: NetworkCardUiState,
    onSetDhcpEnabled: (Boolean) -> Unit,
    onSetIpAddress: (String) -> Unit,
    onSetUdpPort: (String) -> Unit,
    onSetNetworkMask: (String) -> Unit,
    onSetNetworkGateway: (String) -> Unit,
    serverCardUiState: ServerCardUiState,
    onSetUseDhcpForServer: (Boolean) -> Unit,
    onSetServerIp: (String) -> Unit,
    onSetServerHost: (String) -> Unit,
    modifier: Modifier = Modifier,
) = Column(
    modifier = modifier,
    verticalArrangement = Arrangement.spacedBy(20.dp),
) {
    // Receives only the network slice of the state and the five network callbacks.
    NetworkCard(
        uiState = networkCardUiState,
        onSetDhcpEnabled = onSetDhcpEnabled,
        onSetIpAddress = onSetIpAddress,
        onSetUdpPort = onSetUdpPort,
        onSetNetworkMask = onSetNetworkMask,
        onSetNetworkGateway = onSetNetworkGateway,
    )
    // Receives only the server slice of the state and the three server callbacks.
    ServerCard(
        uiState = serverCardUiState,
        onSetUseDhcpForServer = onSetUseDhcpForServer,
        onSetServerIp = onSetServerIp,
        onSetServerHost = onSetServerHost,
    )
}

/**
 * Uses the same 20 dp vertical spacing as LeftColumn, so both columns start at the same top edge
 * and spacing.
 */
@Composable
private fun RightColumn(
    useDhcp: Boolean,
    dnsCardUiState: DnsCardUiState,
    onSetStaticDns: (Boolean) -> Unit,
    onSetDnsServer: (index: Int, value: String) -> Unit,
    modifier: Modifier = Modifier,
) = Column(
    modifier = modifier,
    verticalArrangement = Arrangement.spacedBy(20.dp),
) {
    // DnsCard gets the network DHCP flag next to its own state, because its enabled rule mixes the
    // two.
    DnsCard(
        useDhcp = useDhcp,
        uiState = dnsCardUiState,
        onSetStaticDns = onSetStaticDns,
        onSetDnsServer = onSetDnsServer,
    )
}

/**
 * The DHCP checkbox maps the boolean to CheckBoxState and back, and any state other than Yes is
 * reported as false. The MAC field is always disabled and has no change callback, so it is
 * display-only. The other four fields can be edited only while useDhcp is false. The UDP port is
 * held as a nullable number and shown as empty text when null. Edits go back as raw strings, so
 * parsing and validation happen outside this card.
 */
@Composable
private fun NetworkCard(
    uiState: NetworkCardUiState,
    onSetDhcpEnabled: (Boolean) -> Unit,
    onSetIpAddress: (String) -> Unit,
    onSetUdpPort: (String) -> Unit,
    onSetNetworkMask: (String) -> Unit,
    onSetNetworkGateway: (String) -> Unit,
    modifier: Modifier = Modifier,
) = InformationBlock(
    modifier = modifier.width(532.dp),
) {
    // There is 16 dp of inner padding and 10 dp between rows. The checkbox adds 8 dp of bottom
    // padding, so the gap below it is 18 dp.
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        // Use DHCP
        CheckBox(
            value = if (uiState.useDhcp) CheckBoxState.Yes else CheckBoxState.No,
            onValueChange = { onSetDhcpEnabled(it == CheckBoxState.Yes) },
            modifier = Modifier.padding(bottom = 8.dp),
            label = stringResource(Res.string.use_dhcp),
        )

        // MAC
        Field(
            value = uiState.macAddress,
            size = FieldSize.S40,
            modifier = Modifier.fillMaxWidth(),
            label = stringResource(Res.string.mac_address_label),
            placeholder = stringResource(Res.string.mac_address_placeholder),
            enabled = false,
        )

        // IP address
        Field(
            value = uiState.ipAddress,
            size = FieldSize.S40,
            modifier = Modifier.fillMaxWidth(),
            label = stringResource(Res.string.ip_address_label),
            placeholder = stringResource(Res.string.ip_address_placeholder),
            enabled = !uiState.useDhcp,
            error = !uiState.ipAddressValid,
            onValueChange = onSetIpAddress,
        )

        // UDP
        Field(
            value = uiState.udpPort?.toString() ?: "",
            size = FieldSize.S40,
            modifier = Modifier.fillMaxWidth(),
            label = stringResource(Res.string.udp_port_label),
            placeholder = stringResource(Res.string.udp_port_placeholder),
            enabled = !uiState.useDhcp,
            error = !uiState.udpPortValid,
            onValueChange = onSetUdpPort,
        )

        // Network mask
        Field(
            value = uiState.networkMask,
            size = FieldSize.S40,
            modifier = Modifier.fillMaxWidth(),
            label = stringResource(Res.string.network_mask_label),
            placeholder = stringResource(Res.string.network_mask_placeholder),
            enabled = !uiState.useDhcp,
            error = !uiState.networkMaskValid,
            onValueChange = onSetNetworkMask,
        )

        // Gateway
        Field(
            value = uiState.networkGateway,
            size = FieldSize.S40,
            modifier = Modifier.fillMaxWidth(),
            label = stringResource(Res.string.network_gateway_label),
            placeholder = stringResource(Res.string.network_gateway_placeholder),
            enabled = !uiState.useDhcp,
            error = !uiState.networkGatewayValid,
            onValueChange = onSetNetworkGateway,
        )
    }
}

/**
 * The server IP field and the host name field each appear only when their value is non-null. The
 * state therefore decides whether one, both or neither is shown. Any that are shown are locked
 * while useDhcpForServer is true, and the checkbox maps to and from a boolean the same way as in
 * NetworkCard.
 */
@Composable
private fun ServerCard(
    uiState: ServerCardUiState,
    onSetUseDhcpForServer: (Boolean) -> Unit,
    onSetServerIp: (String) -> Unit,
    onSetServerHost: (String) -> Unit,
    modifier: Modifier = Modifier,
) = InformationBlock(
    modifier = modifier.width(532.dp),
) {
    // Uses the same padding and spacing as the other cards, so rows line up across cards.
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        // Use DHCP
        CheckBox(
            value = if (uiState.useDhcpForServer) CheckBoxState.Yes else CheckBoxState.No,
            onValueChange = { onSetUseDhcpForServer(it == CheckBoxState.Yes) },
            modifier = Modifier.padding(bottom = 8.dp),
            label = stringResource(Res.string.use_dhcp_for_server),
        )

        // Server IP address
        if (uiState.serverIp != null) Field(
            value = uiState.serverIp,
            size = FieldSize.S40,
            modifier = Modifier.fillMaxWidth(),
            label = stringResource(Res.string.server_ip_label),
            placeholder = stringResource(Res.string.server_ip_placeholder),
            enabled = !uiState.useDhcpForServer,
            error = !uiState.serverIpValid,
            onValueChange = onSetServerIp,
        )

        // Server host name
        if (uiState.serverHost != null) Field(
            value = uiState.serverHost,
            size = FieldSize.S40,
            modifier = Modifier.fillMaxWidth(),
            label = stringResource(Res.string.server_host_label),
            supportingText = when {
                // The supporting text is picked in order. A valid host shows no text. An invalid
                // blank host, such as "" or "  ", gets the empty-value message. Any other invalid
                // host gets the general message.
                uiState.serverHostValid -> null
                // isBlank is safe to call here because the surrounding null check smart-casts
                // serverHost to String.
                uiState.serverHost.isBlank() -> stringResource(Res.string.server_host_supporting_empty)
                else -> stringResource(Res.string.server_host_supporting)
            },
            placeholder = stringResource(Res.string.server_host_placeholder),
            enabled = !uiState.useDhcpForServer,
            error = !uiState.serverHostValid,
            onValueChange = onSetServerHost,
        )
    }
}

/**
 * Each entry of dnsServerList gets its own field, all with the same label, and an edit reports the
 * entry's list index with the new text. If usePreferredDns is non-null, it alone decides whether
 * the fields are enabled. If it is null, the fields are enabled only when network DHCP is off. For
 * example, usePreferredDns = null with useDhcp = true disables every DNS field, while
 * usePreferredDns = false disables them whatever useDhcp is.
 */
@Composable
private fun DnsCard(
    useDhcp: Boolean,
    uiState: DnsCardUiState,
    onSetStaticDns: (Boolean) -> Unit,
    onSetDnsServer: (index: Int, value: String) -> Unit,
    modifier: Modifier = Modifier,
) = InformationBlock(
    modifier = modifier.width(532.dp),
) {
    // Uses the same padding and spacing as the other cards. The information block, when shown,
    // sits 10 dp below the last DNS field.
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        // Use static DNS
        val usePreferredDns = uiState.usePreferredDns
        // Reading the local copy lets the compiler smart-cast it to Boolean inside this block and
        // in the information block below. A null value hides the checkbox entirely rather than
        // showing it unchecked.
        if (usePreferredDns != null) {
            // Toggling calls onSetStaticDns with true only for the Yes state. The field list is
            // not changed here; it follows whatever state comes back.
            CheckBox(
                value = if (usePreferredDns) CheckBoxState.Yes else CheckBoxState.No,
                onValueChange = { onSetStaticDns(it == CheckBoxState.Yes) },
                modifier = Modifier.padding(bottom = 8.dp),
                label = stringResource(Res.string.preferred_dns_servers),
            )
        }

        // DNSes
        uiState.dnsServerList.forEachIndexed { index, record ->
            Field(
                value = record.value,
                size = FieldSize.S40,
                modifier = Modifier.fillMaxWidth(),
                placeholder = stringResource(Res.string.ip_address_placeholder),
                label = stringResource(Res.string.dns_label),
                enabled = usePreferredDns ?: !useDhcp,
                error = !record.valid,
                onValueChange = { onSetDnsServer(index, it) },
            )
        }

        // Information block
        if (usePreferredDns != null) when {
            // This is the only branch, so nothing is drawn unless preferred DNS is on and
            // uiState.isEmpty() returns true. In that case an error-styled block spans the card
            // width below the fields.
            usePreferredDns == true && uiState.isEmpty() -> InformationBlock(
                style = InformationBlockStyle.Error,
                text = stringResource(Res.string.preferred_dns_servers_empty),
                modifier = Modifier.fillMaxWidth(),
            )
        }
    }
}
