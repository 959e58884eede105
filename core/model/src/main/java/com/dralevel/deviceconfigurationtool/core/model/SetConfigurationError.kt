/*
 * Lists the failure kinds a set-configuration attempt can report.
 */
package com.dralevel.deviceconfigurationtool.core.model

enum class SetConfigurationError {
    TIMEOUT,
    INVALID_HOST,
    INVALID_PASSWORD,
    UNKNOWN,
}
