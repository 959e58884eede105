/*
 * Models the certificate screen's three states: still loading, a failed load that carries its
 * error, or a loaded chain with an optional certificate and a selected position.
 */
package com.dralevel.deviceconfigurationtool.feature.certificate.ui

import com.dralevel.deviceconfigurationtool.feature.certificate.model.GetCertificateError
import java.security.cert.X509Certificate

sealed interface CertificateUiState {
    data object Loading : CertificateUiState
    data class Error(val error: GetCertificateError, val errorShown: Boolean) : CertificateUiState
    /**
     * selected holds a position in certificateChain; nothing here checks that it falls within the
     * list's range.
     */
    data class Success(
        val certificateChain: List<X509Certificate>,
        val certificate: X509Certificate?,
        val selected: Int,
    ) : CertificateUiState
}
