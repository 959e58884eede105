// Stand-in for the missing protocol library (com.dralevel.deviceconfiguration.core): the address
// and serial-number types and their text forms.
package com.dralevel.deviceconfiguration.core.model

import kotlinx.io.bytestring.ByteString
import kotlinx.io.bytestring.hexToByteString
import kotlinx.io.bytestring.toHexString

/** Four bytes, most significant first. */
@JvmInline
value class IpV4Address(val value: ByteString)

/** Six bytes, as sent on the wire. */
@JvmInline
value class MacAddress(val value: ByteString)

@JvmInline
value class SerialNumber(val value: String)

private val MAC_FORMAT = HexFormat {
    upperCase = true
    bytes.byteSeparator = ":"
}

/**
 * Parses dotted text such as "192.168.0.1". Throws IllegalArgumentException for anything else.
 */
fun String.encodeToIpV4Address(): IpV4Address {
    val bytes = split('.').map { it.toUByte().toByte() }
    require(bytes.size == 4) { "Not an IPv4 address: $this" }
    return IpV4Address(ByteString(bytes.toByteArray()))
}

fun IpV4Address.decodeToString(): String = value.toByteArray().joinToString(".") { it.toUByte().toString() }

/**
 * Parses six hex pairs separated by ':' or '-'. Throws IllegalArgumentException for anything else.
 */
fun String.encodeToMacAddress(): MacAddress {
    val bytes = replace('-', ':').hexToByteString(MAC_FORMAT)
    require(bytes.size == 6) { "Not a MAC address: $this" }
    return MacAddress(bytes)
}

/** Colon-separated upper-case hex, e.g. "AB:CD:EF:01:23:45". */
fun MacAddress.decodeToString(): String = value.toHexString(MAC_FORMAT)

fun String.encodeToSerialNumber(): SerialNumber = SerialNumber(this)

fun SerialNumber.decodeToString(): String = value
