package com.dralevel.deviceconfigurationtool.core.model

import dev.datlag.sekret.Secret
import kotlin.UShort

/**
 * 161 is the standard SNMP agent port. The user name and both passwords may be null.
 */
data class DeviceSnmpV3Configuration(
    val enabled: Boolean,
    val userName: String?,
    @Secret
    val authPassword: String?,
    @Secret
    val privPassword: String?,
    val port: UShort = 161u,
)
