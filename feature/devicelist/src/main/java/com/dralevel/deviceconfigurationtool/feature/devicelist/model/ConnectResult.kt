package com.dralevel.deviceconfigurationtool.feature.devicelist.model

/**
 * Legacy connect outcomes. None of its values is a failure.
 */
@Deprecated("Support for legacy API")
enum class ConnectResult {
    /** Connection successfully established. */
    CONNECTED,

    /** The device needs setup. */
    NEED_SETUP,
}
