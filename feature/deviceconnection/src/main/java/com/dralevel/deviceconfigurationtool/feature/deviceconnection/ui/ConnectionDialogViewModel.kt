/*
 * Drives a device connection dialog through one state flow that the UI observes. On creation it
 * either looks up connection data for the given uid and fills in the host, or unlocks the fields
 * for manual entry. Text edits pass through filter and validation helpers before they reach the
 * state. connect locks the controls and calls the uid or hostname use case with a snapshot of the
 * state. It then stores the result, or stores the error and unlocks the fields again.
 */
package com.dralevel.deviceconfigurationtool.feature.deviceconnection.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dralevel.deviceconfigurationtool.core.util.filterHost
import com.dralevel.deviceconfigurationtool.core.util.filterPassword
import com.dralevel.deviceconfigurationtool.core.util.onError
import com.dralevel.deviceconfigurationtool.core.util.onSuccess
import com.dralevel.deviceconfigurationtool.core.util.validateHost
import com.dralevel.deviceconfigurationtool.core.util.validatePassword
import com.dralevel.deviceconfigurationtool.feature.deviceconnection.domain.ConnectToDeviceByHostnameUseCase
import com.dralevel.deviceconfigurationtool.feature.deviceconnection.domain.ConnectToDeviceByUIDUseCase
import com.dralevel.deviceconfigurationtool.feature.deviceconnection.domain.GetDeviceConnectionDataUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.flow.updateAndGet
import kotlinx.coroutines.launch

/**
 * The uid decides both the initial lookup and which connect use case runs, and it stays fixed for
 * the life of the view model.
 */
internal class ConnectionDialogViewModel(
    private val getDeviceConnectionDataUseCase: GetDeviceConnectionDataUseCase,
    private val connectToDeviceByHostnameUseCase: ConnectToDeviceByHostnameUseCase,
    private val connectToDeviceByUIDUseCase: ConnectToDeviceByUIDUseCase,

    private val uid: Long?
) : ViewModel() {
    /**
     * This is the only mutable state. Every method changes it through update or updateAndGet, so
     * each change is applied to the latest value.
     */
    private val _uiState = MutableStateFlow(
        ConnectionDialogUiState()
    )

    internal val uiState: StateFlow<ConnectionDialogUiState>
        get() = _uiState.asStateFlow()

    init {
        // Runs once on creation. Until this coroutine updates the state, the default
        // ConnectionDialogUiState decides which controls are enabled.
        viewModelScope.launch {
            // With a uid, the controls stay disabled until the lookup succeeds. On failure only
            // the error is set, and the dialog stays locked.
            if (uid != null) {
                // Exactly one of the two chained callbacks updates the state: either the host is
                // filled in or fetchError is set.
                getDeviceConnectionDataUseCase(uid)
                    .onSuccess { information ->
                        _uiState.update {
                            // The looked-up host is marked valid without calling validateHost.
                            it.copy(
                                host = information.host,
                                hostValid = true,
                                passwordEnabled = true,
                                continueEnabled = true
                            )
                        }
                    }
                    .onError { error ->
                        _uiState.update { it.copy(fetchError = error) }
                    }
            } else
                _uiState.update {
                    // Without a uid the host starts at its default value and must be typed in, so
                    // hostEnabled is turned on as well.
                    it.copy(
                        hostEnabled = true,
                        passwordEnabled = true,
                        continueEnabled = true
                    )
                }
        }
    }

    internal fun connect() {
        // updateAndGet returns the state as written. The host and password used below are the ones
        // present when connect is called, and any earlier connectError is already cleared.
        val newState =
            _uiState.updateAndGet {
                it.copy(
                    hostEnabled = false,
                    passwordEnabled = false,
                    continueEnabled = false,
                    connectError = null
                )
            }

        viewModelScope.launch {
            // For example, with uid 42 the call is connectToDeviceByUIDUseCase(42, password) and
            // no host is sent. With no uid, the typed host is sent with the fixed port 3303.
            val result = if (uid != null)
                connectToDeviceByUIDUseCase(uid, newState.password)
            else
                connectToDeviceByHostnameUseCase(newState.host, 3303, newState.password)

            // On success the controls stay disabled and only connectResult is set.
            result
                .onSuccess { connectResult ->
                    _uiState.update { it.copy(connectResult = connectResult) }
                }
                .onError { connectError ->
                    _uiState.update {
                        // With a uid the host came from the lookup and was never editable, so only
                        // the hostname path turns the host field back on.
                        if (uid != null)
                            it.copy(
                                connectError = connectError,
                                passwordEnabled = true,
                                continueEnabled = true
                            )
                        else
                            it.copy(
                                connectError = connectError,
                                hostEnabled = true,
                                passwordEnabled = true,
                                continueEnabled = true
                            )
                    }
                }
        }
    }

    internal fun setHost(host: String) {
        // Text rejected by filterHost is dropped, so the field keeps its previous value. For
        // accepted text, validateHost decides hostValid.
        if (filterHost(host))
            _uiState.update { state ->
                state.copy(
                    host = host,
                    hostValid = validateHost(host)
                )
            }
    }

    /**
     * Works like setHost: text rejected by filterPassword is dropped, and validatePassword sets
     * passwordValid for accepted text.
     */
    internal fun setPassword(password: String) {
        if (filterPassword(password))
            _uiState.update {
                it.copy(
                    password = password,
                    passwordValid = validatePassword(password)
                )
            }
    }

    /**
     * Only the errors are reset. The enabled flags are left as they are.
     */
    internal fun clearErrors() {
        // Both errors are cleared in a single update, so observers never see one cleared without
        // the other.
        _uiState.update {
            it.copy(
                fetchError = null,
                connectError = null
            )
        }
    }
}
