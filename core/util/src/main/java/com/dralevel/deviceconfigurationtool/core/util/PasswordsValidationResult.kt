/*
 * Lists password check outcomes; isValid is true only for PASSWORDS_MATCH.
 */
package com.dralevel.deviceconfigurationtool.core.util

enum class PasswordsValidationResult {
    PASSWORDS_MATCH,
    PASSWORDS_MISMATCH,
    DEFAULT_PASSWORD,
    EMPTY_PASSWORD;

    fun isValid(): Boolean = this == PASSWORDS_MATCH
}
