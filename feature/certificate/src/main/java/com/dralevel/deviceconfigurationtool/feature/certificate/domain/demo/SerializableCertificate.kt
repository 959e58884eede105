/*
 * Maps one demo JSON entry to GetCertificateResult by parsing each certificate string into an
 * X509Certificate.
 */
package com.dralevel.deviceconfigurationtool.feature.certificate.domain.demo

import com.dralevel.deviceconfigurationtool.feature.certificate.model.GetCertificateResult

import kotlinx.serialization.Serializable

@Serializable
internal data class SerializableCertificate(
    val certificateChain: List<String>,
    val certificate: String?,
) {
    /**
     * A null certificate stays null, an empty chain maps to an empty list, and any unparsable
     * string throws.
     */
    fun toActual() = GetCertificateResult(
        certificateChain = certificateChain.map(String::toX509Certificate),
        certificate = certificate?.toX509Certificate()
    )
}
