// Stand-in for the controllers the program configures (devices, not rebuilt): one device's
// settings as the JSON device file lists them, and their packet form.
package com.dralevel.deviceconfigurationtool.controller

import com.dralevel.deviceconfiguration.core.model.BranchId
import com.dralevel.deviceconfiguration.core.model.IpV4Address
import com.dralevel.deviceconfiguration.core.model.SnmpFlagsCapabilities
import com.dralevel.deviceconfiguration.core.model.TlvRecord
import com.dralevel.deviceconfiguration.core.model.decodeToString
import com.dralevel.deviceconfiguration.core.model.encodeToIpV4Address
import com.dralevel.deviceconfiguration.core.model.encodeToSerialNumber
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

/**
 * A device speaking protocol [version] 1, 2 or 3. Addresses are dotted text, [mac] is
 * "00:1A:2B:3C:4D:01". V1 devices use only the fields up to [password]; the rest are the TLV
 * settings of V2 and V3 devices, sent only where the device has the [capabilities].
 */
@Serializable
data class Device(
    val version: Int,
    val mac: String,
    val ip: String,
    val mask: String,
    val gateway: String,
    val serverIp: String,
    val dataPort: Int,
    val branch: BranchId? = null,
    val serialNumber: String? = null,
    val password: String,
    val capabilities: Capabilities = Capabilities(),
    val dhcp: Boolean = false,
    val serverIpFromDhcp: Boolean = false,
    /** Sent as a ServerDomainName record when set; "" means the server is given by [serverIp]. */
    val serverDomainName: String? = null,
    val snmpTraps: Boolean = false,
    val snmpTrapAddress: String? = null,
    val snmp: Boolean = false,
    val snmpUserName: String? = null,
    val snmpAuthPassword: String? = null,
    val snmpPrivPassword: String? = null,
    val staticDns: Boolean = false,
    val dnsServers: List<String>? = null,
    val hostName: String? = null,
    val vendorClass: String? = null,
    val userClass: String? = null,
    /** Both null: the device has no port settings. */
    val port0Disabled: Boolean? = null,
    val port1Disabled: Boolean? = null,
)

@Serializable
data class Capabilities(
    val dhcp: Boolean = false,
    val serverIpFromDhcp: Boolean = false,
    val snmpTraps: Boolean = false,
    val snmp: Boolean = false,
    val staticDnsServers: Boolean = false,
)

/** The devices of the bundled file: V1 "secret1", V2 "secret2", V3 "secret3", V3 on the default password. */
fun loadDevices(): List<Device> = parseDevices(Device::class.java.getResource("/controller/devices.json")!!.readText())

internal fun parseDevices(json: String): List<Device> = Json.decodeFromString(json)

internal val Device.snmpFlagsCapabilities
    get() = with(capabilities) { SnmpFlagsCapabilities(dhcp, serverIpFromDhcp, snmpTraps, snmp, staticDnsServers) }

/** The TLV records a V2 or V3 reply carries. */
internal fun Device.records(): List<TlvRecord> = listOfNotNull(
    serialNumber?.let { TlvRecord.SerialNumber(it.encodeToSerialNumber()) },
    TlvRecord.SnmpFlags(staticDns, snmpTraps, snmp, serverIpFromDhcp, dhcp),
    snmpUserName?.let(TlvRecord::SnmpUserName),
    snmpAuthPassword?.let(TlvRecord::SnmpAuthPassword),
    snmpPrivPassword?.let(TlvRecord::SnmpPrivPassword),
    snmpTrapAddress?.let { TlvRecord.SnmpTrapAddress(it.encodeToIpV4Address()) },
    serverDomainName?.let(TlvRecord::ServerDomainName),
    dnsServers?.let { servers -> TlvRecord.DnsServer(servers.map { it.encodeToIpV4Address() }) },
    hostName?.let(TlvRecord::HostName),
    userClass?.let(TlvRecord::UserClass),
    vendorClass?.let(TlvRecord::VendorClass),
    port0Disabled?.let { TlvRecord.EthPorts(it, port1Disabled == true) },
)

/** The settings of a SetConf: network fields, then the records it carries (absent ones are cleared). */
internal fun Device.changed(
    ip: IpV4Address,
    mask: IpV4Address,
    gateway: IpV4Address,
    serverIp: IpV4Address,
    dataPort: UShort,
    tlv: List<TlvRecord>? = null,
): Device {
    val network = copy(
        ip = ip.decodeToString(),
        mask = mask.decodeToString(),
        gateway = gateway.decodeToString(),
        serverIp = serverIp.decodeToString(),
        dataPort = dataPort.toInt(),
    )
    if (tlv == null) return network
    val flags = tlv.find<TlvRecord.SnmpFlags>()
    val ports = tlv.find<TlvRecord.EthPorts>()
    return network.copy(
        dhcp = flags?.networkIpFromDhcp ?: dhcp,
        serverIpFromDhcp = flags?.serverIpFromDhcp ?: serverIpFromDhcp,
        snmpTraps = flags?.snmpTraps ?: snmpTraps,
        snmp = flags?.snmp ?: snmp,
        staticDns = flags?.staticDnsServers ?: staticDns,
        serverDomainName = tlv.find<TlvRecord.ServerDomainName>()?.value,
        snmpTrapAddress = tlv.find<TlvRecord.SnmpTrapAddress>()?.value?.decodeToString(),
        snmpUserName = tlv.find<TlvRecord.SnmpUserName>()?.value,
        snmpAuthPassword = tlv.find<TlvRecord.SnmpAuthPassword>()?.value,
        snmpPrivPassword = tlv.find<TlvRecord.SnmpPrivPassword>()?.value,
        dnsServers = tlv.find<TlvRecord.DnsServer>()?.value?.map { it.decodeToString() },
        hostName = tlv.find<TlvRecord.HostName>()?.value,
        userClass = tlv.find<TlvRecord.UserClass>()?.value,
        vendorClass = tlv.find<TlvRecord.VendorClass>()?.value,
        port0Disabled = ports?.port0Disabled,
        port1Disabled = ports?.port1Disabled,
    )
}

private inline fun <reified T : TlvRecord> List<TlvRecord>.find(): T? = filterIsInstance<T>().lastOrNull()
