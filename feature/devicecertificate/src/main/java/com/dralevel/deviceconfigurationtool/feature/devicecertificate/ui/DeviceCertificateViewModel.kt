/*
 * Loads a device's certificates once, when the view model is created, and exposes the outcome as a
 * read-only state flow. The state starts as Loading and becomes either Success, with the first
 * certificate selected, or Error. After that, select changes only the selected index, and it
 * requires the state to be Success.
 */
package com.dralevel.deviceconfigurationtool.feature.devicecertificate.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dralevel.deviceconfigurationtool.core.util.onError
import com.dralevel.deviceconfigurationtool.core.util.onSuccess
import com.dralevel.deviceconfigurationtool.feature.devicecertificate.domain.GetDeviceCertificateUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class DeviceCertificateViewModel(
    serialNumber: String,
    getDeviceCertificateUseCase: GetDeviceCertificateUseCase,
) : ViewModel() {

    private val _uiState = MutableStateFlow<DeviceCertificateUiState>(DeviceCertificateUiState.Loading)

    internal val uiState: StateFlow<DeviceCertificateUiState>
        get() = _uiState.asStateFlow()

    init {
        // The load runs in viewModelScope, so it is cancelled if the view model is cleared before
        // it finishes.
        viewModelScope.launch {
            getDeviceCertificateUseCase(serialNumber)
                .onSuccess { certificates ->
                    _uiState.value = DeviceCertificateUiState.Success(
                        certificates = certificates,
                        selected = 0,
                    )
                }
                .onError { error ->
                    _uiState.value = DeviceCertificateUiState.Error(
                        error = error,
                        errorShown = true,
                    )
                }
        }
    }

    internal fun select(index: Int) {
        _uiState.update {
            // Calling select while loading, or after a failed load, makes check throw
            // IllegalStateException.
            check(it is DeviceCertificateUiState.Success)

            it.copy(selected = index)
        }
    }
}
