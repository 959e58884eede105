/*
 * Turns a GetCertificateResult into the settings screen's two card states. The upload card takes
 * the files, and the certificate card takes the fields parsed from the certificate.
 */
package com.dralevel.deviceconfigurationtool.feature.settings.ui

import com.dralevel.deviceconfigurationtool.core.util.CertificateUtils
import com.dralevel.deviceconfigurationtool.feature.settings.model.GetCertificateResult
import kotlin.time.ExperimentalTime

/**
 * Copies both file fields unchanged.
 */
fun GetCertificateResult.toUploadCardUiState(): UploadCardUiState = UploadCardUiState(
    certificateChainFile = certificateChainFile,
    certificateAndKeyFile = certificateAndKeyFile
)

/**
 * Returns null when the result has no x509Certificate, leaving the card absent.
 */
@OptIn(ExperimentalTime::class, ExperimentalStdlibApi::class)
fun GetCertificateResult.toCertificateCardUiState(): CertificateCardUiState? = x509Certificate?.let {
    // Each field is a separate CertificateUtils extraction from the same certificate.
    CertificateCardUiState(
        serialNumber = CertificateUtils.extractSerialNumber(it),
        issuer = CertificateUtils.extractIssuer(it),
        subject = CertificateUtils.extractSubject(it),
        expirationDate = CertificateUtils.extractExpirationDate(it)
    )
}
