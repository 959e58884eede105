/*
 * Carries a device's network settings as one immutable value; only dhcpEnabled and dataPort may be
 * null, and every address field is required.
 */
package com.dralevel.deviceconfigurationtool.core.model

import com.dralevel.deviceconfiguration.core.model.IpV4Address
import com.dralevel.deviceconfiguration.core.model.MacAddress

data class DeviceNetworkConfiguration(
    val macAddress: MacAddress,
    val dhcpEnabled: Boolean?,
    val ipAddress: IpV4Address,
    val dataPort: UShort?,
    val networkMask: IpV4Address,
    val networkGateway: IpV4Address,
)
