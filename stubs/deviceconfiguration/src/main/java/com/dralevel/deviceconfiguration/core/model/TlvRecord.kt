// Stand-in for the missing protocol library (com.dralevel.deviceconfiguration.core): the optional
// settings a V2 or V3 packet carries as TLV records, and what a device says it supports.
package com.dralevel.deviceconfiguration.core.model

/** One TLV record; its wire type is given in Codec.kt. */
sealed interface TlvRecord {
    data class SerialNumber(val value: com.dralevel.deviceconfiguration.core.model.SerialNumber) : TlvRecord
    data class SnmpFlags(
        val staticDnsServers: Boolean,
        val snmpTraps: Boolean,
        val snmp: Boolean,
        val serverIpFromDhcp: Boolean,
        val networkIpFromDhcp: Boolean,
    ) : TlvRecord
    data class SnmpUserName(val value: String) : TlvRecord
    data class SnmpAuthPassword(val value: String) : TlvRecord
    data class SnmpPrivPassword(val value: String) : TlvRecord
    data class SnmpTrapAddress(val value: IpV4Address) : TlvRecord
    data class ServerDomainName(val value: String) : TlvRecord
    data class DnsServer(val value: List<IpV4Address>) : TlvRecord
    data class HostName(val value: String) : TlvRecord
    data class UserClass(val value: String) : TlvRecord
    data class VendorClass(val value: String) : TlvRecord
    data class EthPorts(val port0Disabled: Boolean, val port1Disabled: Boolean) : TlvRecord
}

/** Which of the SnmpFlags settings the device supports. */
data class SnmpFlagsCapabilities(
    val dhcp: Boolean,
    val serverIpFromDhcp: Boolean,
    val snmpTraps: Boolean,
    val snmp: Boolean,
    val staticDnsServers: Boolean,
)
