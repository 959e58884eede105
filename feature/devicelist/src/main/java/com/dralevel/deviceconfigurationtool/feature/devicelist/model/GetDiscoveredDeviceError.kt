/*
 * Deprecated lookup error whose only value is NOT_FOUND.
 */
package com.dralevel.deviceconfigurationtool.feature.devicelist.model

@Deprecated("Support for legacy API")
enum class GetDiscoveredDeviceError {
    NOT_FOUND,
}
