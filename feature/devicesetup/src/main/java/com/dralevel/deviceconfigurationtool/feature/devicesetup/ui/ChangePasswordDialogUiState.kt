/*
 * Immutable state of the change-password dialog. A fresh instance starts blank with EMPTY_PASSWORD
 * as its validation result, so continuing stays blocked until validation passes.
 */
package com.dralevel.deviceconfigurationtool.feature.devicesetup.ui

import com.dralevel.deviceconfigurationtool.core.model.SetConfigurationError
import com.dralevel.deviceconfigurationtool.core.util.PasswordsValidationResult

data class ChangePasswordDialogUiState(
    val password: String = "",
    val confirmation: String = "",
    val validationResult: PasswordsValidationResult = PasswordsValidationResult.EMPTY_PASSWORD,
    val enabled: Boolean = true,
    val passwordChanged: Boolean = false,
    val error: SetConfigurationError? = null,
) {
    /**
     * True only when input is enabled, validation passes and no configuration error is set.
     */
    fun canContinue(): Boolean = enabled && validationResult.isValid() && error == null
}
