/*
 * Converts a device configuration into the network tab's three cards and writes the edited cards
 * back into a device configuration. Reading (toNetworkTabUiState) pads the DNS list to a fixed
 * length, and writing (merge) drops the empty records again. Validity and dirtiness of the tab are
 * combined from the network, server and DNS cards, and the DNS card's validity depends on the
 * network card's DHCP flag.
 */
package com.dralevel.deviceconfigurationtool.feature.deviceconfiguration.ui.network

import com.dralevel.deviceconfiguration.core.model.decodeToString
import com.dralevel.deviceconfiguration.core.model.encodeToIpV4Address
import com.dralevel.deviceconfiguration.core.model.encodeToMacAddress
import com.dralevel.deviceconfigurationtool.core.model.DeviceConfiguration
import com.dralevel.deviceconfigurationtool.core.model.DeviceDnsConfiguration
import com.dralevel.deviceconfigurationtool.core.model.DeviceNetworkConfiguration
import com.dralevel.deviceconfigurationtool.core.model.DeviceServerConfiguration

data class NetworkTabUiState(
    val networkCardUiState: NetworkCardUiState = NetworkCardUiState(),
    val serverCardUiState: ServerCardUiState = ServerCardUiState(),
    val dnsCardUiState: DnsCardUiState? = null
) {
    fun isValid(): Boolean {
        val isNetworkCardUiStateValid = networkCardUiState.isValid()
        val isServerCardUiStateValid = serverCardUiState.isValid()
        // A missing DNS card counts as valid. When usePreferredDns is true the card's own check
        // decides and when it is false the card is valid; when it is null, DHCP on the network
        // card makes it valid.
        val isDnsCardUiStateValid = dnsCardUiState?.let { dnsCardUiState ->
            // When usePreferredDns is null, DNS follows the network card's DHCP setting.
            dnsCardUiState.usePreferredDns?.let { usePreferredDns ->
                if (usePreferredDns) dnsCardUiState.isValid() else true
            } ?: run {
                if (networkCardUiState.useDhcp) true else dnsCardUiState.isValid()
            }
        } ?: true

        return isNetworkCardUiStateValid && isServerCardUiStateValid && isDnsCardUiStateValid
    }

    fun isDirtyComparedTo(other: NetworkTabUiState): Boolean {
        val areNetworkCardsDirty = this.networkCardUiState.isDirtyComparedTo(other.networkCardUiState)
        val areServerCardsDirty = this.serverCardUiState.isDirtyComparedTo(other.serverCardUiState)
        // If this state has a DNS card, other must have one too or the !! throws; a missing DNS
        // card here counts as not dirty.
        val areDnsCardsDirty = this.dnsCardUiState?.isDirtyComparedTo(other.dnsCardUiState!!) ?: false
        return areNetworkCardsDirty || areServerCardsDirty || areDnsCardsDirty
    }
}

/**
 * DNS lists read from the device are padded to exactly this many records and rejected if longer.
 */
internal const val MAX_DNS_SERVERS_COUNT = 4

/**
 * Throws if dhcpEnabled or dataPort is null.
 */
internal fun DeviceNetworkConfiguration.toNetworkCardUiState() = NetworkCardUiState(
    useDhcp = this.dhcpEnabled!!,
    macAddress = this.macAddress.decodeToString(),
    ipAddress = this.ipAddress.decodeToString(),
    udpPort = this.dataPort!!.toInt(),
    networkMask = this.networkMask.decodeToString(),
    networkGateway = this.networkGateway.decodeToString(),
)

/**
 * The subclass decides whether serverIp or serverHost is set; dhcpEnabled must be non-null or the
 * !! throws.
 */
internal fun DeviceServerConfiguration.toServerCardUiState() = when (this) {
    is DeviceServerConfiguration.IpConfiguration -> ServerCardUiState(
        useDhcpForServer = this.dhcpEnabled!!,
        serverIp = this.ipAddress.decodeToString(),
    )
    is DeviceServerConfiguration.HostnameConfiguration -> ServerCardUiState(
        useDhcpForServer = this.dhcpEnabled!!,
        serverHost = this.hostname,
    )
}

/**
 * Default yields usePreferredDns null and Enhanced carries its override flag. For example, two
 * addresses give two filled records plus two empty ones, and five addresses fail the check with
 * IllegalStateException.
 */
internal fun DeviceDnsConfiguration.toDnsCardUiState(): DnsCardUiState? = when (this) {
    is DeviceDnsConfiguration.Default -> {
        check(ipAddresses.size <= MAX_DNS_SERVERS_COUNT)
        val dnsPopulatedRecords = ipAddresses.map { DnsRecordUiState(value = it.decodeToString()) }
        // Pad with empty records up to the maximum number of DNS servers
        val emptyRecords = List(MAX_DNS_SERVERS_COUNT - ipAddresses.size) { DnsRecordUiState(value = "") }
        val dnsServerList = dnsPopulatedRecords + emptyRecords
        DnsCardUiState(usePreferredDns = null, dnsServerList = dnsServerList)
    }
    is DeviceDnsConfiguration.Enhanced -> {
        check(ipAddresses.size <= MAX_DNS_SERVERS_COUNT)
        val dnsPopulatedRecords = ipAddresses.map { DnsRecordUiState(value = it.decodeToString()) }
        val emptyRecords = List(MAX_DNS_SERVERS_COUNT - ipAddresses.size) { DnsRecordUiState(value = "") }
        val dnsServerList = dnsPopulatedRecords + emptyRecords
        DnsCardUiState(usePreferredDns = this.override, dnsServerList = dnsServerList)
    }
}

/**
 * udpPort must be non-null; toUShort keeps only the low 16 bits of the Int, so 65536 becomes 0.
 */
private fun NetworkCardUiState.toDeviceNetworkConfiguration() = DeviceNetworkConfiguration(
    macAddress = this.macAddress.encodeToMacAddress(),
    dhcpEnabled = this.useDhcp,
    ipAddress = this.ipAddress.encodeToIpV4Address(),
    dataPort = this.udpPort!!.toUShort(),
    networkMask = this.networkMask.encodeToIpV4Address(),
    networkGateway = this.networkGateway.encodeToIpV4Address(),
)

/**
 * A hostname wins when both serverHost and serverIp are set; with neither set this throws.
 */
private fun ServerCardUiState.toDeviceServerConfiguration() = when {
    serverHost != null -> DeviceServerConfiguration.HostnameConfiguration(
        hostname = serverHost,
        dhcpEnabled = useDhcpForServer,
    )
    serverIp != null -> DeviceServerConfiguration.IpConfiguration(
        ipAddress = serverIp.encodeToIpV4Address(),
        dhcpEnabled = useDhcpForServer,
    )
    else -> error("Invalid server card state")
}

/**
 * Mirrors toDnsCardUiState: a non-null usePreferredDns selects Enhanced. Records whose isEmpty()
 * is true are dropped, which removes the padding added on read.
 */
private fun DnsCardUiState.toDeviceDnsConfiguration() = when {
    usePreferredDns != null -> DeviceDnsConfiguration.Enhanced(
        override = usePreferredDns,
        ipAddresses = dnsServerList.filterNot { it.isEmpty() }.map { it.value.encodeToIpV4Address() }
    )
    else -> DeviceDnsConfiguration.Default(
        ipAddresses = dnsServerList.filterNot { it.isEmpty() }.map { it.value.encodeToIpV4Address() }
    )
}

/**
 * The DNS card stays null when the device has no DNS configuration.
 */
internal fun DeviceConfiguration.toNetworkTabUiState() = NetworkTabUiState(
    networkCardUiState = this.networkConfiguration.toNetworkCardUiState(),
    serverCardUiState = this.serverConfiguration.toServerCardUiState(),
    dnsCardUiState = this.dnsConfiguration?.toDnsCardUiState(),
)

/**
 * Only the network, server and DNS parts are replaced and the remaining fields are copied
 * unchanged; a null DNS card clears dnsConfiguration.
 */
internal fun DeviceConfiguration.merge(uiState: NetworkTabUiState) = this.copy(
    networkConfiguration = uiState.networkCardUiState.toDeviceNetworkConfiguration(),
    serverConfiguration = uiState.serverCardUiState.toDeviceServerConfiguration(),
    dnsConfiguration = uiState.dnsCardUiState?.toDeviceDnsConfiguration()
)
