/*
 * Loads the certificate once, when the view model is created, and exposes the outcome as a
 * read-only state flow that starts at Loading. A successful load becomes a Success state with the
 * first position selected, and a failed load becomes an Error state. After that, select only
 * changes the selected position.
 */
package com.dralevel.deviceconfigurationtool.feature.certificate.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dralevel.deviceconfigurationtool.core.util.Result
import com.dralevel.deviceconfigurationtool.feature.certificate.domain.GetCertificateUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class CertificateViewModel(
    getCertificateUseCase: GetCertificateUseCase,
) : ViewModel() {
    private val _uiState = MutableStateFlow<CertificateUiState>(CertificateUiState.Loading)
    internal val uiState: StateFlow<CertificateUiState> = _uiState.asStateFlow()

    init {
        // The load runs in viewModelScope, so it is cancelled when the view model is cleared and
        // its result is not applied after that.
        viewModelScope.launch {
            when (val result = getCertificateUseCase()) {
                is Result.Success -> {
                    _uiState.value = CertificateUiState.Success(
                        certificateChain = result.data.certificateChain,
                        certificate = result.data.certificate,
                        selected = 0,
                    )
                }
                is Result.Error -> {
                    _uiState.value = CertificateUiState.Error(result.error, errorShown = true)
                }
            }
        }
    }

    internal fun select(index: Int) {
        // update applies the change atomically, and calling select while the state is Loading or
        // Error makes check throw IllegalStateException.
        _uiState.update {
            // Selection is only possible once the certificate chain has been loaded
            check(it is CertificateUiState.Success)
            it.copy(selected = index)
        }
    }
}
