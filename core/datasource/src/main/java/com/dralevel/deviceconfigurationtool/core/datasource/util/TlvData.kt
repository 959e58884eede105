/*
 * Converts between a flat list of TLV records and the device configuration models, using TlvData
 * as a holder with at most one record of each kind. Incoming records are grouped by
 * List.toTlvData. The context-receiving to*Configuration functions then build each configuration
 * section, and SnmpFlagsCapabilities decides which flag-backed fields exist. Outgoing data goes
 * through DeviceConfiguration.toTlvData, and toTlvRecordList flattens the holder back into records
 * in a fixed order. Readers that use SnmpFlags fields need the snmpFlags record to be present
 * whenever the matching capability is set.
 */
package com.dralevel.deviceconfigurationtool.core.datasource.util

import com.dralevel.deviceconfiguration.core.model.IpV4Address
import com.dralevel.deviceconfiguration.core.model.SnmpFlagsCapabilities
import com.dralevel.deviceconfiguration.core.model.TlvRecord
import com.dralevel.deviceconfiguration.core.model.decodeToString
import com.dralevel.deviceconfiguration.core.model.encodeToIpV4Address
import com.dralevel.deviceconfigurationtool.core.datasource.constraint.NULL_IP
import com.dralevel.deviceconfigurationtool.core.model.DeviceConfiguration
import com.dralevel.deviceconfigurationtool.core.model.DeviceDhcpConfiguration
import com.dralevel.deviceconfigurationtool.core.model.DeviceDnsConfiguration
import com.dralevel.deviceconfigurationtool.core.model.DeviceEthPortsConfiguration
import com.dralevel.deviceconfigurationtool.core.model.DeviceServerConfiguration
import com.dralevel.deviceconfigurationtool.core.model.DeviceSnmpV2Configuration
import com.dralevel.deviceconfigurationtool.core.model.DeviceSnmpV3Configuration

/**
 * Each field is null when no record of that kind was read or produced, and toTlvRecordList skips
 * null fields.
 */
data class TlvData(
    val serialNumber: TlvRecord.SerialNumber? = null,
    val snmpFlags: TlvRecord.SnmpFlags? = null,
    val snmpUserName: TlvRecord.SnmpUserName? = null,
    val snmpAuthPassword: TlvRecord.SnmpAuthPassword? = null,
    val snmpPrivPassword: TlvRecord.SnmpPrivPassword? = null,
    val snmpTrapAddress: TlvRecord.SnmpTrapAddress? = null,
    val serverDomainName: TlvRecord.ServerDomainName? = null,
    val dnsServer: TlvRecord.DnsServer? = null,
    val hostName: TlvRecord.HostName? = null,
    val userClass: TlvRecord.UserClass? = null,
    val vendorClass: TlvRecord.VendorClass? = null,
    val ethPorts: TlvRecord.EthPorts? = null
)

/**
 * An empty list gives a TlvData with every field null.
 */
fun List<TlvRecord>.toTlvData(): TlvData {
    var serialNumber: TlvRecord.SerialNumber? = null
    var snmpFlags: TlvRecord.SnmpFlags? = null
    var snmpUserName: TlvRecord.SnmpUserName? = null
    var snmpAuthPassword: TlvRecord.SnmpAuthPassword? = null
    var snmpPrivPassword: TlvRecord.SnmpPrivPassword? = null
    var snmpTrapAddress: TlvRecord.SnmpTrapAddress? = null
    var serverDomainName: TlvRecord.ServerDomainName? = null
    var dnsServer: TlvRecord.DnsServer? = null
    var hostName: TlvRecord.HostName? = null
    var userClass: TlvRecord.UserClass? = null
    var vendorClass: TlvRecord.VendorClass? = null
    var ethPorts: TlvRecord.EthPorts? = null

    /**
     * A record kind that appears more than once keeps only its last occurrence, because each match
     * overwrites the variable.
     */
    forEach { tlvRecord ->
        when (tlvRecord) {
            is TlvRecord.SerialNumber -> serialNumber = tlvRecord
            is TlvRecord.SnmpFlags -> snmpFlags = tlvRecord
            is TlvRecord.SnmpUserName -> snmpUserName = tlvRecord
            is TlvRecord.SnmpAuthPassword -> snmpAuthPassword = tlvRecord
            is TlvRecord.SnmpPrivPassword -> snmpPrivPassword = tlvRecord
            is TlvRecord.SnmpTrapAddress -> snmpTrapAddress = tlvRecord
            is TlvRecord.ServerDomainName -> serverDomainName = tlvRecord
            is TlvRecord.DnsServer -> dnsServer = tlvRecord
            is TlvRecord.HostName -> hostName = tlvRecord
            is TlvRecord.UserClass -> userClass = tlvRecord
            is TlvRecord.VendorClass -> vendorClass = tlvRecord
            is TlvRecord.EthPorts -> ethPorts = tlvRecord
        }
    }

    return TlvData(
        serialNumber = serialNumber,
        snmpFlags = snmpFlags,
        snmpUserName = snmpUserName,
        snmpAuthPassword = snmpAuthPassword,
        snmpPrivPassword = snmpPrivPassword,
        snmpTrapAddress = snmpTrapAddress,
        serverDomainName = serverDomainName,
        dnsServer = dnsServer,
        hostName = hostName,
        userClass = userClass,
        vendorClass = vendorClass,
        ethPorts = ethPorts
    )
}

context(capabilities: SnmpFlagsCapabilities)
/**
 * A ServerDomainName record selects a hostname configuration, and without one the server is
 * described by fallbackIp alone.
 */
fun TlvData.toServerConfiguration(
    fallbackIp: IpV4Address,
): DeviceServerConfiguration = when (val domain = serverDomainName) {
    is TlvRecord.ServerDomainName -> {
        // An empty domain name means the server is addressed by IP
        val domainValue = if (domain.value.isEmpty()) {
            // For example, ServerDomainName("") becomes a hostname equal to
            // fallbackIp.decodeToString(), which mirrors how toTlvData stores an IP-shaped
            // hostname as an empty name.
            fallbackIp.decodeToString()
        } else {
            domain.value
        }

        DeviceServerConfiguration.HostnameConfiguration(
            hostname = domainValue,
            dhcpEnabled = if (capabilities.serverIpFromDhcp) {
                // The !! throws NullPointerException when the capability is set but no SnmpFlags
                // record was read, so callers must supply that record.
                snmpFlags!!.serverIpFromDhcp
            } else {
                // A null dhcpEnabled marks the option as unsupported, and
                // DeviceConfiguration.toTlvData writes it back as false.
                null
            }
        )
    }

    else -> DeviceServerConfiguration.IpConfiguration(
        ipAddress = fallbackIp,
        dhcpEnabled = if (capabilities.serverIpFromDhcp) {
            snmpFlags!!.serverIpFromDhcp
        } else {
            null
        },
    )
}

context(capabilities: SnmpFlagsCapabilities)
/**
 * The SNMPv2 section exists only when the device reports the snmpTraps capability, and even then
 * the trap address may still be null.
 */
fun TlvData.toSnmpV2Configuration() = if (capabilities.snmpTraps) {
    DeviceSnmpV2Configuration(
        enabled = snmpFlags!!.snmpTraps,
        ipAddress = snmpTrapAddress?.value
    )
} else {
    null
}

context(capabilities: SnmpFlagsCapabilities)
/**
 * The SNMPv3 section is present only with the snmp capability, and each credential is null when
 * its record is missing.
 */
fun TlvData.toSnmpV3Configuration() = if (capabilities.snmp) {
    DeviceSnmpV3Configuration(
        enabled = snmpFlags!!.snmp,
        userName = snmpUserName?.value,
        authPassword = snmpAuthPassword?.value,
        privPassword = snmpPrivPassword?.value
    )
} else {
    null
}

context(capabilities: SnmpFlagsCapabilities)
/**
 * The result is null whenever there is no DnsServer record, whatever the capabilities say.
 */
fun TlvData.toDnsConfiguration() = dnsServer?.let { dnsServerRecord ->
    if (capabilities.staticDnsServers) {
        // The Enhanced override comes from the staticDnsServers flag, and isStatic maps it back to
        // the same flag when writing.
        DeviceDnsConfiguration.Enhanced(
            override = snmpFlags!!.staticDnsServers,
            ipAddresses = dnsServerRecord.value.filterNot { it == NULL_IP }
        )
    } else {
        DeviceDnsConfiguration.Default(
            ipAddresses = dnsServerRecord.value.filterNot { it == NULL_IP }
        )
    }
}

/**
 * All three DHCP records must be present, so a partial set such as a hostName without a
 * vendorClass gives null.
 */
fun TlvData.toDhcpConfiguration() = if (
    hostName != null &&
    userClass != null &&
    vendorClass != null
) {
    DeviceDhcpConfiguration(
        hostName = hostName.value,
        vendorClass = vendorClass.value,
        userClass = userClass.value,
    )
} else {
    null
}

/**
 * The result is null without an EthPorts record, and otherwise both port flags are copied
 * unchanged.
 */
fun TlvData.toEthPortsConfiguration() = ethPorts?.let {
    DeviceEthPortsConfiguration(
        port0Disabled = it.port0Disabled,
        port1Disabled = it.port1Disabled
    )
}

/**
 * SnmpFlags is always produced, and each missing or null-valued section becomes a false flag.
 */
fun DeviceConfiguration.toTlvData() = TlvData(
    serialNumber = serialNumber?.let { TlvRecord.SerialNumber(it) },
    snmpFlags = TlvRecord.SnmpFlags(
        staticDnsServers = dnsConfiguration?.isStatic == true,
        snmpTraps = snmpV2Configuration?.enabled == true,
        snmp = snmpV3Configuration?.enabled == true,
        serverIpFromDhcp = serverConfiguration.dhcpEnabled ?: false,
        networkIpFromDhcp = networkConfiguration.dhcpEnabled ?: false,
    ),
    snmpUserName = snmpV3Configuration?.userName?.let {
        TlvRecord.SnmpUserName(it)
    },
    snmpAuthPassword = snmpV3Configuration?.authPassword?.let {
        TlvRecord.SnmpAuthPassword(it)
    },
    snmpPrivPassword = snmpV3Configuration?.privPassword?.let {
        TlvRecord.SnmpPrivPassword(it)
    },
    snmpTrapAddress = snmpV2Configuration?.ipAddress?.let {
        TlvRecord.SnmpTrapAddress(it)
    },
    serverDomainName = (serverConfiguration as? DeviceServerConfiguration.HostnameConfiguration)
        ?.hostname?.let {
            // A non-IP hostname makes encodeToIpV4Address throw IllegalArgumentException, which is
            // mapped to null here, while any other exception propagates.
            val address = try {
                it.encodeToIpV4Address()
            } catch (e: IllegalArgumentException) {
                null
            }
            // A hostname that is an IP address is stored as an empty domain name
            if (address != null) {
                TlvRecord.ServerDomainName("")
            } else {
                TlvRecord.ServerDomainName(it)
            }
        },
    dnsServer = dnsConfiguration?.ipAddresses?.let { TlvRecord.DnsServer(it) },
    hostName = dhcpConfiguration?.hostName?.let { TlvRecord.HostName(it) },
    userClass = dhcpConfiguration?.userClass?.let {
        TlvRecord.UserClass(it)
    },
    vendorClass = dhcpConfiguration?.vendorClass?.let {
        TlvRecord.VendorClass(it)
    },
    ethPorts = ethPortsConfiguration?.let {
        TlvRecord.EthPorts(
            port0Disabled = it.port0Disabled,
            port1Disabled = it.port1Disabled
        )
    }
)

/**
 * Records are emitted in field order, from serial number through ethernet ports, and null fields
 * are omitted, so an empty TlvData gives an empty list.
 */
fun TlvData.toTlvRecordList(): List<TlvRecord> = buildList {
    if (serialNumber != null) {
        add(serialNumber)
    }

    if (snmpFlags != null) {
        add(snmpFlags)
    }

    if (snmpUserName != null) {
        add(snmpUserName)
    }

    if (snmpAuthPassword != null) {
        add(snmpAuthPassword)
    }

    if (snmpPrivPassword != null) {
        add(snmpPrivPassword)
    }

    if (snmpTrapAddress != null) {
        add(snmpTrapAddress)
    }

    if (serverDomainName != null) {
        add(serverDomainName)
    }

    if (dnsServer != null) {
        add(dnsServer)
    }

    if (hostName != null) {
        add(hostName)
    }

    if (userClass != null) {
        add(userClass)
    }

    if (vendorClass != null) {
        add(vendorClass)
    }

    if (ethPorts != null) {
        add(ethPorts)
    }
}

/**
 * A Default DNS configuration is never static, while Enhanced reports its own override, which
 * feeds the staticDnsServers flag in toTlvData.
 */
private val DeviceDnsConfiguration.isStatic
    get() = when (this) {
        is DeviceDnsConfiguration.Default -> false
        is DeviceDnsConfiguration.Enhanced -> override
    }
