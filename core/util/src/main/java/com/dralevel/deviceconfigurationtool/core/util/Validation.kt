package com.dralevel.deviceconfigurationtool.core.util

/**
 * Filters accept partial input while typing, including empty. Validators also require at least one
 * character.
 */
fun filterSnmpV3UserName(value: String): Boolean =
    value.length <= DeviceConstraints.MAX_SNMP_V3_USERNAME_LENGTH

fun validateSnmpV3Username(value: String): Boolean =
    value.length in 1..DeviceConstraints.MAX_SNMP_V3_USERNAME_LENGTH

fun filterSnmpV3AuthPassword(value: String): Boolean =
    value.length <= DeviceConstraints.MAX_SNMP_V3_AUTH_PASSWORD_LENGTH

fun validateSnmpV3AuthPassword(value: String): Boolean =
    value.length in 1..DeviceConstraints.MAX_SNMP_V3_AUTH_PASSWORD_LENGTH

fun filterSnmpV3CipherPassword(value: String): Boolean =
    value.length <= DeviceConstraints.MAX_SNMP_V3_CIPHER_PASSWORD_LENGTH

fun validateSnmpV3CipherPassword(value: String): Boolean =
    value.length in 1..DeviceConstraints.MAX_SNMP_V3_CIPHER_PASSWORD_LENGTH

fun filterHostName(value: String): Boolean = true

/**
 * The limit counts UTF-8 bytes, not characters. For example, 124 two-byte characters (248 bytes)
 * pass, and 125 fail.
 */
fun validateHostName(value: String): Boolean = value.encodeToByteArray().size <= 248

fun filterVendorIdentifier(value: String): Boolean = true

fun validateVendorIdentifier(value: String): Boolean = value.encodeToByteArray().size <= 248

fun filterVendorClass(value: String): Boolean = true

fun validateVendorClass(value: String): Boolean = value.encodeToByteArray().size <= 248

/**
 * Empty input is accepted so the field can be cleared while typing.
 */
fun filterPort(port: String): Boolean = port.isEmpty() || validatePort(port)

/**
 * Checks is [mac] string matches to MAC address pattern
 */
fun validateMac(mac: String): Boolean {
    // Six two-digit hex groups separated by ':' or '-'. filterMac admits only ':' while typing.
    val pattern = "^([0-9A-Fa-f]{2}[:-]){5}([0-9A-Fa-f]{2})$".toRegex()
    return pattern.matches(mac)
}

/**
 * Checks is [ip] string matches to IP address pattern
 */
fun validateIp(ip: String): Boolean {
    val pattern = "^((25[0-5]|(2[0-4]|1\\d|[1-9]|)\\d)\\.?\\b){4}$".toRegex()
    return pattern.matches(ip)
}

/**
 * Check if the input string is suitable for entering an IP address
 */
fun filterIp(ip: String): Boolean {
    val pattern = "[0-9.]*".toRegex()
    return pattern.matches(ip)
}

/**
 * Check if the input string is suitable for entering an MAC address
 */
fun filterMac(mac: String): Boolean {
    val pattern = "[0-9A-Fa-f:]*".toRegex()
    return pattern.matches(mac)
}

/**
 * Check if the input string is suitable for entering a host
 */
fun filterHost(value: String): Boolean {
    return true
}

fun validateHost(value: String): Boolean {
    return value.isNotBlank() && value.encodeToByteArray().size <= 248
}

fun validatePort(port: String): Boolean {
    // toIntOrNull rejects non-digits and values beyond Int. "0" and "65536" fall outside 1..65535.
    return port.isNotBlank() && port.toIntOrNull()?.let {
        it in DeviceConstraints.MIN_PORT_VALUE..DeviceConstraints.MAX_PORT_VALUE
    } ?: false
}

/**
 * Check if the input string is suitable for entering a password
 */
fun filterPassword(password: String): Boolean = password.length <= DeviceConstraints.MAX_PASSWORD_LENGTH

/**
 * Checks is [password] string is suitable for entering a password
 */
fun validatePassword(password: String): Boolean {
    // Empty passes here. Emptiness is reported by validatePasswords.
    return password.length <= DeviceConstraints.MAX_PASSWORD_LENGTH
}

/**
 * Compares password [password] and [confirmation] to ensure the passwords match
 * and don't equal to the default value.
 */
fun validatePasswords(password: String, confirmation: String): PasswordsValidationResult {
    return when {
        // Compared ignoring case, so any casing of the default value gives DEFAULT_PASSWORD.
        password == confirmation && password.equals(other = DeviceConstraints.DEFAULT_PASSWORD, ignoreCase = true) ->
            PasswordsValidationResult.DEFAULT_PASSWORD

        password == confirmation && password.isEmpty() -> PasswordsValidationResult.EMPTY_PASSWORD

        password != confirmation -> PasswordsValidationResult.PASSWORDS_MISMATCH

        else -> PasswordsValidationResult.PASSWORDS_MATCH
    }
}
