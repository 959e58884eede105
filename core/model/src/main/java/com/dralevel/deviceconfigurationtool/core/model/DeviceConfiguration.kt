/*
 * Holds one device's settings: protocol version, discovery flag, optional identifiers, two
 * required sub-configurations and several optional ones. As a data class, its equality and copy
 * cover every constructor property, including the decryptor function, which compares by reference.
 */
package com.dralevel.deviceconfigurationtool.core.model

import com.github.michaelbull.result.Result
import com.dralevel.deviceconfiguration.core.model.BranchId
import com.dralevel.deviceconfiguration.core.model.SerialNumber

data class DeviceConfiguration(
    val version: ProtocolVersion,
    val discovered: Boolean,
    val serialNumber: SerialNumber? = null,
    val branchId: BranchId? = null,
    //mandatory
    val networkConfiguration: DeviceNetworkConfiguration,
    val serverConfiguration: DeviceServerConfiguration,
    //optional
    val snmpV2Configuration: DeviceSnmpV2Configuration? = null,
    val snmpV3Configuration: DeviceSnmpV3Configuration? = null,
    val dnsConfiguration: DeviceDnsConfiguration? = null,
    val dhcpConfiguration: DeviceDhcpConfiguration? = null,
    val ethPortsConfiguration: DeviceEthPortsConfiguration? = null,
    val decryptor: ((String) -> Result<DeviceConfiguration, GetConfigurationError>)? = null,
)
