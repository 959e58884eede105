package com.dralevel.deviceconfigurationtool.feature.deviceconfiguration.domain.demo

import com.dralevel.deviceconfiguration.core.model.BranchId
import com.dralevel.deviceconfiguration.core.model.encodeToIpV4Address
import com.dralevel.deviceconfiguration.core.model.encodeToMacAddress
import com.dralevel.deviceconfiguration.core.model.encodeToSerialNumber
import com.dralevel.deviceconfigurationtool.core.model.DeviceConfiguration
import com.dralevel.deviceconfigurationtool.core.model.DeviceDhcpConfiguration
import com.dralevel.deviceconfigurationtool.core.model.DeviceDnsConfiguration
import com.dralevel.deviceconfigurationtool.core.model.DeviceNetworkConfiguration
import com.dralevel.deviceconfigurationtool.core.model.DeviceServerConfiguration
import com.dralevel.deviceconfigurationtool.core.model.DeviceSnmpV2Configuration
import com.dralevel.deviceconfigurationtool.core.model.DeviceSnmpV3Configuration
import com.dralevel.deviceconfigurationtool.core.model.ProtocolVersion
import com.dralevel.deviceconfigurationtool.feature.deviceconfiguration.domain.GetDeviceConfigurationUseCase

/**
 * Demo source of a device configuration: every value is a fixed literal, so nothing here reads
 * from a device.
 */
internal class GetDeviceConfigurationUseCaseDemo: GetDeviceConfigurationUseCase {
    /**
     * Builds a new DeviceConfiguration on each call. The network hostname is null while the DHCP
     * hostname is set. The server is given by hostname with TLS off. Both SNMP versions are
     * disabled and every SNMP setting is null. DNS uses the Enhanced variant with two servers and
     * LLDP off.
     */
    override fun invoke(): DeviceConfiguration =
        DeviceConfiguration(
            protocolVersion = ProtocolVersion.V3,
            protocolSupportsMultiTenancy = true,
            serialNumber = "A1B2C3D4".encodeToSerialNumber(),
            branchId = BranchId.E4_R30,
            networkConfiguration = DeviceNetworkConfiguration(
                macAddress = "AB:AB:AB:AB:AB:AB".encodeToMacAddress(),
                isDhcpEnabled = true,
                ipV4Address = "172.19.40.19".encodeToIpV4Address(),
                tcpPort = 3305U,
                netmask = "255.255.255.0".encodeToIpV4Address(),
                gateway = "172.19.40.254".encodeToIpV4Address(),
                hostname = null,
            ),
            serverConfiguration = DeviceServerConfiguration.HostnameConfiguration(
                serverHostname = "myserver.org",
                isTlsEnabled = false,
            ),
            snmpV2Configuration = DeviceSnmpV2Configuration(
                isEnabled = false,
                authorizedManagers = null,
            ),
            snmpV3Configuration = DeviceSnmpV3Configuration(
                isEnabled = false,
                authorizedManagers = null,
                readerSettings = null,
                writerSettings = null,
            ),
            dnsConfig = DeviceDnsConfiguration.Enhanced(
                isLldpEnabled = false,
                dnsServers = listOf(
                    "8.8.8.8".encodeToIpV4Address(),
                    "4.4.4.4".encodeToIpV4Address(),
                ),
            ),
            dhcpConfig = DeviceDhcpConfiguration(
                vendorClass = "vendorclass",
                userClass = "userclass",
                hostname = "hostname",
            )
        )
}
