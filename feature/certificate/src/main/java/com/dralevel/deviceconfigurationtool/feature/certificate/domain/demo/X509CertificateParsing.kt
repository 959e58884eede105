/*
 * Parses certificate text into an X509Certificate by passing its UTF-8 bytes to the X.509
 * CertificateFactory.
 */
package com.dralevel.deviceconfigurationtool.feature.certificate.domain.demo

import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate

/**
 * Throws CertificateException when the text is not a readable certificate.
 */
internal fun String.toX509Certificate(): X509Certificate {
    return toByteArray(charset = Charsets.UTF_8).inputStream().use { inputStream ->
        CertificateFactory.getInstance("X.509").generateCertificate(inputStream) as X509Certificate
    }
}
