/*
 * Holds the new and confirmation password text with their validation result, and derives validity
 * and change state from them for the password card.
 */
package com.dralevel.deviceconfigurationtool.feature.deviceconfiguration.ui.information

import com.dralevel.deviceconfigurationtool.core.util.PasswordsValidationResult

data class PasswordCardUiState(
    val newPassword: String = "",
    val confirmationPassword: String = "",
    val passwordValidationResult: PasswordsValidationResult = PasswordsValidationResult.EMPTY_PASSWORD
) {

    /**
     * Two empty fields count as valid even though the default result is EMPTY_PASSWORD; otherwise
     * the stored result decides.
     */
    fun isValid(): Boolean = isDefault() || passwordValidationResult.isValid()

    fun isDefault(): Boolean =
        newPassword.isEmpty() && confirmationPassword.isEmpty()

    fun isNotDefault(): Boolean = !isDefault()

    fun isDirtyComparedTo(other: PasswordCardUiState): Boolean {
        return newPassword != other.newPassword
                || confirmationPassword != other.confirmationPassword
    }
}
