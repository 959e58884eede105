package com.dralevel.deviceconfigurationtool.feature.devicelist.model

/**
 * Failure reasons for a legacy connect. UNKNOWN covers any cause not listed.
 */
@Deprecated("Support for legacy API")
enum class ConnectError {
    /** Unable to connect to the device due to lack of response. */
    TIMEOUT,

    /** Unable to connect to the device, because of incorrect password. */
    INVALID_PASSWORD,

    /** Unknown error. */
    UNKNOWN,
}
