/*
 * Enumerates four failure outcomes, with UNKNOWN covering any case the other three don't.
 */
package com.dralevel.deviceconfigurationtool.core.model

enum class GetConfigurationError {
    TIMEOUT,
    INVALID_HOST,
    INVALID_PASSWORD,
    UNKNOWN,
}
