/*
 * Keeps two copies of the settings screen state: uiState, which the user edits, and savedUiState,
 * which holds the last certificate data fetched through GetCertificateUseCase. reload and a
 * successful apply fill both copies. The file setters and clear methods change only uiState, and
 * cancel copies savedUiState back over it. interceptNavigation compares the two copies. When they
 * differ, it suspends the caller and keeps the continuation until continueNavigation or
 * cancelNavigation settles it.
 */
package com.dralevel.deviceconfigurationtool.feature.settings.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.darkrockstudios.libraries.mpfilepicker.MPFile
import com.dralevel.deviceconfigurationtool.core.util.Result
import com.dralevel.deviceconfigurationtool.core.util.SoftNavigationInterceptor
import com.dralevel.deviceconfigurationtool.feature.settings.domain.GetCertificateUseCase
import com.dralevel.deviceconfigurationtool.feature.settings.domain.SaveCertificateUseCase
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.flow.updateAndGet

internal class SettingsViewModel(
    private val getCertificateUseCase: GetCertificateUseCase,
    private val saveCertificateUseCase: SaveCertificateUseCase,
) : ViewModel(), SoftNavigationInterceptor {
    private val _uiState = MutableStateFlow(SettingsUiState())
    internal val uiState: StateFlow<SettingsUiState>
        get() = _uiState.asStateFlow()

    /**
     * Baseline for cancel and for the dirty check in interceptNavigation; it is written only after
     * a successful certificate fetch.
     */
    private val _savedUiState = MutableStateFlow(SettingsUiState())
    internal val savedUiState: StateFlow<SettingsUiState>
        get() = _savedUiState.asStateFlow()

    /**
     * Non-null only while interceptNavigation is suspended, and reset to null once that navigation
     * is resumed or cancelled.
     */
    private var navigationContinuation: CancellableContinuation<Unit>? = null

    init {
        reload()
    }

    internal fun reload() {
        // Both flows are reset to the same default before the fetch, so values from an earlier
        // load are not shown while it runs.
        _savedUiState.value = SettingsUiState()
        _uiState.value = SettingsUiState()

        viewModelScope.launch {
            val getCertificateResult = getCertificateUseCase()
            if (getCertificateResult is Result.Success) {
                _uiState.updateAndGet {
                    it.copy(
                        uploadCardUiState = getCertificateResult.data.toUploadCardUiState(),
                        certificateCardUiState = getCertificateResult.data.toCertificateCardUiState(),
                        loading = false,
                    )
                }.also {
                    // The saved copy is the exact state just written, so right after a successful
                    // load the two flows are equal.
                    _savedUiState.value = it
                }
            }
            // On error savedUiState keeps the defaults set above, and only uiState records the
            // error.
            if (getCertificateResult is Result.Error) {
                _uiState.update { it.copy(loading = false, getCertificateError = getCertificateResult.error) }
            }
        }
    }

    internal fun apply() {
        // updateAndGet returns the disabled state, and that snapshot builds the save request, so
        // edits made after this call are not sent.
        _uiState.updateAndGet { it.copy(enabled = false) }
            .also { state ->
                viewModelScope.launch {
                    val saveResult = saveCertificateUseCase(state.toSaveRequest())
                    if (saveResult is Result.Success) {
                        // The certificate is fetched again after saving, so both flows show the
                        // fetched result rather than the request that was sent.
                        val getResult = getCertificateUseCase()
                        if (getResult is Result.Success) {
                            _uiState.updateAndGet {
                                it.copy(
                                    uploadCardUiState = getResult.data.toUploadCardUiState(),
                                    certificateCardUiState = getResult.data.toCertificateCardUiState(),
                                    enabled = true,
                                )
                            }.also {
                                _savedUiState.value = it
                            }
                        }
                        // Here savedUiState keeps its earlier value; only enabled and the fetch
                        // error change.
                        if (getResult is Result.Error) {
                            _uiState.update { it.copy(enabled = true, getCertificateError = getResult.error) }
                        }
                    }
                    if (saveResult is Result.Error) {
                        _uiState.update { it.copy(enabled = true, saveCertificateError = saveResult.error) }
                    }
                }
            }
    }

    internal fun cancel() {
        // Restores the whole baseline, including its loading, enabled, error and
        // needConfirmNavigation fields, not just the file selections.
        _uiState.value = savedUiState.value
    }

    internal fun setCertificateChain(file: MPFile<Any>) {
        _uiState.update {
            it.copy(uploadCardUiState = it.uploadCardUiState.copy(certificateChainFile = file))
        }
    }

    internal fun clearCertificateChain() {
        // Removing either file also drops certificateCardUiState, so the card no longer shows the
        // certificate that was loaded.
        _uiState.update {
            it.copy(
                uploadCardUiState = it.uploadCardUiState.copy(certificateChainFile = null),
                certificateCardUiState = null,
            )
        }
    }

    internal fun setCertificateAndKey(file: MPFile<Any>) {
        _uiState.update {
            it.copy(uploadCardUiState = it.uploadCardUiState.copy(certificateAndKeyFile = file))
        }
    }

    internal fun clearCertificateAndKey() {
        _uiState.update {
            it.copy(
                uploadCardUiState = it.uploadCardUiState.copy(certificateAndKeyFile = null),
                certificateCardUiState = null,
            )
        }
    }

    /**
     * Replaces the upload card with a fresh default, clearing both file selections at once.
     */
    internal fun clearCertificates() {
        _uiState.update {
            it.copy(
                uploadCardUiState = UploadCardUiState(),
                certificateCardUiState = null,
            )
        }
    }

    internal fun clearErrors() {
        _uiState.update { it.copy(getCertificateError = null, saveCertificateError = null) }
    }

    internal fun continueNavigation() {
        // Edits are discarded before resuming, so the screen is left with uiState equal to
        // savedUiState.
        cancel()
        navigationContinuation?.resumeWith(kotlin.Result.success(Unit))
        navigationContinuation = null
    }

    internal fun cancelNavigation() {
        _uiState.update { it.copy(needConfirmNavigation = false) }
        // Cancelling the continuation makes the suspended interceptNavigation call throw
        // CancellationException in its caller.
        navigationContinuation?.cancel()
        navigationContinuation = null
    }

    // With unsaved changes, suspends until the user continues or cancels the navigation.
    override suspend fun interceptNavigation() {
        // With no unsaved changes, the function returns at once and navigation goes ahead.
        if (uiState.value.isDirtyComparedTo(savedUiState.value)) {
            return suspendCancellableCoroutine { continuation ->
                navigationContinuation = continuation
                _uiState.update { it.copy(needConfirmNavigation = true) }
            }
        }
    }
}
