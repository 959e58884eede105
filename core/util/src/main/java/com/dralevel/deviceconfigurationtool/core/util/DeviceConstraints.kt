/*
 * Holds fixed limits and defaults for device settings: the port range, maximum lengths for
 * passwords and SNMP v3 credentials, the SNMP and broadcast ports, and a default password.
 */
package com.dralevel.deviceconfigurationtool.core.util

@Suppress("MagicNumber")
object DeviceConstraints {

    const val BROADCAST_PORT = 3303
    const val MIN_PORT_VALUE = 1
    const val MAX_PORT_VALUE = 65535

    const val MAX_PASSWORD_LENGTH = 15
    const val MAX_SNMP_V3_USERNAME_LENGTH = 31
    const val MAX_SNMP_V3_AUTH_PASSWORD_LENGTH = 15
    const val MAX_SNMP_V3_CIPHER_PASSWORD_LENGTH = 15

    const val SNMP_V2_PORT = 162
    const val SNMP_V3_PORT = 161

    const val DEFAULT_PASSWORD = "sigur"
}
