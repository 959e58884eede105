/*
 * Failure reasons for the deprecated legacy connection flow: timeout, invalid password, or
 * unknown.
 */
package com.dralevel.deviceconfigurationtool.feature.deviceconnection.model

@Deprecated("Support for legacy API")
enum class ConnectError {
    TIMEOUT, INVALID_PASSWORD, UNKNOWN
}
