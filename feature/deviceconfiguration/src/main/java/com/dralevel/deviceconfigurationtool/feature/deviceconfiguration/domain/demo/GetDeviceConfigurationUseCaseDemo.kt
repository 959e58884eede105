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
 * Implements GetDeviceConfigurationUseCase without suspension, delay or an error path, unlike the
 * save demo in this package. Its invoke returns the configuration directly, so each call produces
 * equal content and never a failure. Any change to a literal here changes what every caller of
 * this demo sees.
 */
internal class GetDeviceConfigurationUseCaseDemo: GetDeviceConfigurationUseCase {
    /**
     * Builds a new DeviceConfiguration on each call. Network DHCP is on while the DHCP host name is
     * set. The server is given by hostname with server DHCP off. Both SNMP versions are disabled
     * with no address, user or passwords. DNS uses the Enhanced variant with two servers and
     * override off.
     */
    override fun invoke(): DeviceConfiguration =
        DeviceConfiguration(
            version = ProtocolVersion.V3,
            discovered = true,
            serialNumber = "A1B2C3D4".encodeToSerialNumber(),
            branchId = BranchId.E4_R30,
            networkConfiguration = DeviceNetworkConfiguration(
                macAddress = "AB:AB:AB:AB:AB:AB".encodeToMacAddress(),
                dhcpEnabled = true,
                ipAddress = "172.19.40.19".encodeToIpV4Address(),
                dataPort = 3305U,
                networkMask = "255.255.255.0".encodeToIpV4Address(),
                networkGateway = "172.19.40.254".encodeToIpV4Address(),
            ),
            serverConfiguration = DeviceServerConfiguration.HostnameConfiguration(
                hostname = "myserver.org",
                dhcpEnabled = false,
            ),
            snmpV2Configuration = DeviceSnmpV2Configuration(
                enabled = false,
                ipAddress = null,
            ),
            snmpV3Configuration = DeviceSnmpV3Configuration(
                enabled = false,
                userName = null,
                authPassword = null,
                privPassword = null,
            ),
            dnsConfiguration = DeviceDnsConfiguration.Enhanced(
                override = false,
                ipAddresses = listOf(
                    "8.8.8.8".encodeToIpV4Address(),
                    "4.4.4.4".encodeToIpV4Address(),
                ),
            ),
            dhcpConfiguration = DeviceDhcpConfiguration(
                hostName = "hostname",
                vendorClass = "vendorclass",
                userClass = "userclass",
            )
        )
}
