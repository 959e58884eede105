/*
 * Stores a certificate result as file path strings and certificate text, and toActual turns them
 * back into a GetCertificateResult.
 */
package com.dralevel.deviceconfigurationtool.feature.settings.domain.demo

import com.darkrockstudios.libraries.mpfilepicker.JvmFile
import com.dralevel.deviceconfigurationtool.feature.settings.model.GetCertificateResult
import java.io.ByteArrayInputStream
import java.io.File
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import kotlinx.serialization.Serializable

@Serializable
internal data class SerializableGetCertificateResult(
    val certificateChainFile: String?,
    val certificateAndKeyFile: String?,
    val x509Certificate: String?
) {
    fun toActual(): GetCertificateResult {
        // Each path string is used both as the JvmFile name and as its File path; a null path
        // stays null.
        val chainFile = certificateChainFile?.let { JvmFile(it, File(it)) }
        val keyFile = certificateAndKeyFile?.let { JvmFile(it, File(it)) }
        val certificate = x509Certificate?.let {
            // The text is encoded as UTF-8 and parsed as an X.509 certificate (for example PEM
            // text); malformed text makes generateCertificate throw, and toActual does not catch
            // it.
            ByteArrayInputStream(it.toByteArray()).use { stream ->
                CertificateFactory.getInstance("X.509").generateCertificate(stream) as X509Certificate
            }
        }

        return GetCertificateResult(
            certificateChainFile = chainFile,
            certificateAndKeyFile = keyFile,
            x509Certificate = certificate
        )
    }
}
