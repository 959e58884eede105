/*
 * Pairs an error message with an optional longer description, which is null by default.
 */
package com.dralevel.deviceconfigurationtool.core.util

data class ErrorDetails(
    val message: String,
    val description: String? = null
)
