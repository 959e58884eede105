/*
 * Models the screen's states as one sealed set: the editing form, a password prompt with its text
 * and flags, an apply failure or success, and a navigation pause.
 */
package com.dralevel.deviceconfigurationtool.feature.deviceconfiguration.ui

import androidx.compose.ui.text.input.TextFieldValue
import com.dralevel.deviceconfigurationtool.core.model.SetConfigurationError
import kotlinx.coroutines.CancellableContinuation

sealed interface DeviceConfigurationUiState {

    data object Form : DeviceConfigurationUiState
    data class PasswordForm(
        val password: TextFieldValue = TextFieldValue(""),
        val wrongPassword : Boolean = false,
        val enabled : Boolean = true,
    ) : DeviceConfigurationUiState
    data class ApplyError(val error: SetConfigurationError) : DeviceConfigurationUiState
    data object ApplySuccess : DeviceConfigurationUiState
    /**
     * The suspended caller waits until this continuation is resumed or cancelled.
     */
    data class InterceptingNavigation(val continuation: CancellableContinuation<Unit>) : DeviceConfigurationUiState
}
