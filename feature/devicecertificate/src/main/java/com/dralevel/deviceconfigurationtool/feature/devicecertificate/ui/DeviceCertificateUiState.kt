/*
 * Models the certificate screen as one of three states: loading, a loaded certificate list with a
 * selected position, or a failed load.
 */
package com.dralevel.deviceconfigurationtool.feature.devicecertificate.ui

import com.dralevel.deviceconfigurationtool.feature.devicecertificate.model.GetDeviceCertificateError
import java.security.cert.X509Certificate

sealed interface DeviceCertificateUiState {

    data object Loading : DeviceCertificateUiState

    /**
     * The selected field is a position in certificates; the view model starts it at 0.
     */
    data class Success(
        val certificates: List<X509Certificate>,
        val selected: Int,
    ) : DeviceCertificateUiState

    data class Error(
        val error: GetDeviceCertificateError,
        val errorShown: Boolean,
    ) : DeviceCertificateUiState
}
