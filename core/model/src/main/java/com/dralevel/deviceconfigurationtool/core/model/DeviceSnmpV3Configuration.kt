/*
 * Holds SNMP v3 settings; both passwords are marked @Secret, and the port defaults to SNMP_V3_PORT
 * as a UShort.
 */
package com.dralevel.deviceconfigurationtool.core.model

import com.dralevel.deviceconfigurationtool.core.constraint.SNMP_V3_PORT
import dev.datlag.sekret.Secret

data class DeviceSnmpV3Configuration(
    val enabled: Boolean,
    val userName: String?,
    @Secret
    val authPassword: String?,
    @Secret
    val privPassword: String?,
    val port: UShort = SNMP_V3_PORT.toUShort(),
)
