/*
 * Keeps the password-change dialog's state in one StateFlow that the UI reads through uiState.
 * Each edit to the password or its confirmation is checked by filterPassword. If accepted, the
 * text is stored and the validation result is recomputed against the other field. changePassword
 * sends the stored password to the use case on viewModelScope and records either the returned
 * error or the passwordChanged flag.
 */
package com.dralevel.deviceconfigurationtool.feature.devicesetup.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dralevel.deviceconfigurationtool.core.util.Result
import com.dralevel.deviceconfigurationtool.core.util.filterPassword
import com.dralevel.deviceconfigurationtool.core.util.validatePasswords
import com.dralevel.deviceconfigurationtool.feature.devicesetup.domain.ChangePasswordUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ChangePasswordDialogViewModel(
    private val changePasswordUseCase: ChangePasswordUseCase
) : ViewModel() {

    private val _uiState = MutableStateFlow(ChangePasswordDialogUiState())
    internal val uiState: StateFlow<ChangePasswordDialogUiState>
        get() = _uiState.asStateFlow()

    internal fun setPassword(password: String) {
        // Input that filterPassword rejects is ignored, so the field and its validation result
        // keep their previous values.
        if (filterPassword(password)) {
            // Validating inside update pairs the new text with the confirmation from the same
            // state snapshot being replaced.
            _uiState.update {
                it.copy(
                    password = password,
                    validationResult = validatePasswords(password, it.confirmation)
                )
            }
        }
    }

    internal fun setConfirmation(confirmation: String) {
        if (filterPassword(confirmation)) {
            _uiState.update {
                it.copy(
                    confirmation = confirmation,
                    validationResult = validatePasswords(it.password, confirmation)
                )
            }
        }
    }

    internal fun changePassword() {
        viewModelScope.launch {
            // enabled is cleared before the suspending call, so any state observed while the
            // request runs already has it false.
            _uiState.update { it.copy(enabled = false) }
            // The password is read after the update above, so it is whatever was last accepted by
            // setPassword.
            val result = changePasswordUseCase(_uiState.value.password)
            when (result) {
                is Result.Error -> _uiState.update { it.copy(error = result.error) }
                is Result.Success -> _uiState.update { it.copy(passwordChanged = true) }
            }
        }
    }

}
