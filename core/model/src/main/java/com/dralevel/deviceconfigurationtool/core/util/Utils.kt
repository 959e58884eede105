/*
 * Supports the legacy API by converting between a Long id and a MacAddress, and by turning a
 * kotlin-result Result into this package's Result.
 */
package com.dralevel.deviceconfigurationtool.core.util

import com.github.michaelbull.result.get
import com.github.michaelbull.result.getError
import com.dralevel.deviceconfiguration.core.model.MacAddress
import kotlin.text.hexToLong
import kotlin.text.toHexString
import kotlinx.io.bytestring.hexToByteString
import kotlinx.io.bytestring.toHexString

/**
 * The Long renders as 16 hex digits, and dropping the first 4 keeps 12 (six bytes), so
 * 0x0000AABBCCDDEEFF gives aabbccddeeff and the top two bytes are lost.
 */
@Deprecated("Support for legacy API")
fun Long.toMacAddress(): MacAddress = MacAddress(
    value = toHexString()
        .substring(startIndex = 4)
        .hexToByteString(),
)

/**
 * Reverses toMacAddress for a six-byte value by parsing its 12 hex digits back into a Long.
 */
@Deprecated("Support for legacy API")
fun MacAddress.toUid(): Long =
    value.toHexString()
        .hexToLong()

// Converts a kotlin-result value into this package's Result type.
@Deprecated("Support for legacy API")
fun <T, E> com.github.michaelbull.result.Result<T, E>.toExternalResult(): Result<T, E> =
    if (isOk) {
        // The Ok value is asserted non-null, so a null success throws here.
        Result.Success(get()!!)
    } else {
        Result.Error(getError()!!)
    }
