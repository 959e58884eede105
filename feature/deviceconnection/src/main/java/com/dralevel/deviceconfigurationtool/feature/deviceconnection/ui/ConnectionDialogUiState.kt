/*
 * Holds the connection dialog's immutable state: host and password text with their validity and
 * enabled flags, plus an optional fetch error, connect error and connect result.
 */
package com.dralevel.deviceconfigurationtool.feature.deviceconnection.ui

import com.dralevel.deviceconfigurationtool.feature.deviceconnection.model.ConnectError
import com.dralevel.deviceconfigurationtool.feature.deviceconnection.model.ConnectResult
import com.dralevel.deviceconfigurationtool.feature.deviceconnection.model.GetDiscoveredDeviceError

internal data class ConnectionDialogUiState(
    val host: String = "",
    val hostValid: Boolean = false,
    val hostEnabled: Boolean = false,
    val password: String = "",
    val passwordValid: Boolean = true,
    val passwordEnabled: Boolean = false,
    val continueEnabled: Boolean = false,
    val fetchError: GetDiscoveredDeviceError? = null,
    val connectError: ConnectError? = null,
    val connectResult: ConnectResult? = null
) {
    /**
     * All three flags must be true. The password defaults to valid, so the defaults alone block
     * continuing only through the invalid host and the disabled continue flag.
     */
    fun canContinue(): Boolean = continueEnabled && hostValid && passwordValid
}
