package com.dralevel.deviceconfigurationtool.feature.certificate.model

import java.security.cert.X509Certificate

/**
 * The utility certificates: the chain root first, then its intermediates, and the entity
 * certificate, which is null when none is stored.
 */
data class GetCertificateResult(
    val certificateChain: List<X509Certificate>,
    val certificate: X509Certificate?,
)
