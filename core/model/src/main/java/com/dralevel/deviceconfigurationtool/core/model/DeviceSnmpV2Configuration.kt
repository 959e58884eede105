/*
 * Holds SNMP v2 settings; the port defaults to SNMP_V2_PORT as a UShort when omitted.
 */
package com.dralevel.deviceconfigurationtool.core.model

import com.dralevel.deviceconfiguration.core.model.IpV4Address
import com.dralevel.deviceconfigurationtool.core.constraint.SNMP_V2_PORT

data class DeviceSnmpV2Configuration(
    val enabled: Boolean,
    val ipAddress: IpV4Address?,
    val port: UShort = SNMP_V2_PORT.toUShort(),
)
