/*
 * Reads one PEM certificate from the test resources and checks that the CertificateUtils
 * extractors agree with it and with each other: subject and issuer, DNS alternative names,
 * validity window, version and RSA key size.
 */
package com.dralevel.deviceconfigurationtool.core.util

import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertNotNull
import kotlin.time.ExperimentalTime

@OptIn(ExperimentalTime::class)
class CertificateUtilsTest {

    /**
     * Loaded once per test instance from the classpath root; use closes the stream after parsing.
     */
    private val certificate = javaClass.getResourceAsStream("/certificate.pem").use {
        CertificateFactory.getInstance("X.509").generateCertificate(it) as X509Certificate
    }

    @Test
    fun `a certificate is read into its parts`() {
        val subject = CertificateUtils.extractSubject(certificate)
        assertEquals("C=RU, S=Moscow, O=Test Org, OU=Dev, CN=test.local", formatPrincipal(subject))
        // An issuer equal to the subject means the test certificate is self-signed.
        assertEquals(subject, CertificateUtils.extractIssuer(certificate))
        // The IP entry of the extension is left out: only dNSName entries count.
        assertEquals(listOf("test.local", "www.test.local"), CertificateUtils.extractSubjectAlternativeNames(certificate).dnsList)
        val validity = CertificateUtils.extractValidityPeriod(certificate)
        // Compared as epoch milliseconds, since the certificate gives a Date and ValidityPeriod
        // gives an Instant.
        assertEquals(certificate.notBefore.time, validity.notBefore.toEpochMilliseconds())
        assertEquals(CertificateUtils.extractExpirationDate(certificate), validity.notAfter)
        assertEquals(3, CertificateUtils.extractBasicInformation(certificate).version)
        val publicKey = CertificateUtils.extractPublicKeyInfo(certificate)
        assertEquals("RSA", publicKey.algorithm)
        assertEquals(2048, assertNotNull(publicKey.rsaData).modulus.bitLength())
    }
}
