/*
 * Deprecated legacy error with one value, NOT_FOUND, for discovered device lookups.
 */
package com.dralevel.deviceconfigurationtool.feature.deviceconnection.model

@Deprecated("Support for legacy API")
enum class GetDiscoveredDeviceError {
    NOT_FOUND
}
