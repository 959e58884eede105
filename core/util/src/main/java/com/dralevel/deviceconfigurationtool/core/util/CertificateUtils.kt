/*
 * Copies fields of a parsed X.509 certificate into small value types. Each function reads only the
 * certificate it is given and keeps no state, so the functions can be called in any order. Dates
 * arrive as java.util.Date milliseconds and become kotlin.time.Instant, which needs the
 * ExperimentalTime opt-in. Subject and issuer go through BouncyCastle so that single attributes
 * can be picked out of the distinguished name.
 */
package com.dralevel.deviceconfigurationtool.core.util

import java.math.BigInteger
import java.security.cert.X509Certificate
import java.security.interfaces.RSAPublicKey
import kotlin.time.ExperimentalTime
import kotlin.time.Instant
import org.bouncycastle.asn1.x500.X500Name
import org.bouncycastle.asn1.x500.style.BCStyle
import org.bouncycastle.cert.jcajce.JcaX509CertificateHolder

@OptIn(ExperimentalTime::class)
object CertificateUtils {
    fun extractBasicInformation(certificate: X509Certificate): BasicInformation {
        return BasicInformation(
            version = certificate.version,
            serialNumber = certificate.serialNumber,
            signAlgorithm = certificate.sigAlgName,
        )
    }

    fun extractValidityPeriod(certificate: X509Certificate): ValidityPeriod {
        return ValidityPeriod(
            notBefore = Instant.fromEpochMilliseconds(certificate.notBefore.time),
            notAfter = Instant.fromEpochMilliseconds(certificate.notAfter.time),
        )
    }

    /**
     * getSubjectAlternativeNames gives null when the extension is absent, and that becomes an
     * empty list; entries of other types, such as IP addresses or emails, are dropped.
     */
    fun extractSubjectAlternativeNames(certificate: X509Certificate): AlternativeNames {
        // Entry type 2 is a dNSName
        val dnsNames =
            certificate
                .subjectAlternativeNames
                ?.filter { it[0] == 2 }
                ?.map { it[1].toString() }

        return AlternativeNames(
            dnsList = dnsNames ?: emptyList(),
        )
    }

    /**
     * Only RSA keys get a modulus and exponent; for EC or other keys rsaData stays null and only
     * the algorithm name is kept.
     */
    fun extractPublicKeyInfo(certificate: X509Certificate): PublicKeyInfo {
        val publicKey = certificate.publicKey
        val rsaData =
            if (publicKey is RSAPublicKey) {
                RSAData(
                    modulus = publicKey.modulus,
                    exponent = publicKey.publicExponent,
                )
            } else {
                null
            }

        return PublicKeyInfo(
            algorithm = certificate.publicKey.algorithm,
            rsaData = rsaData,
        )
    }

    fun extractSignature(certificate: X509Certificate): ByteArray {
        return certificate.signature
    }

    fun extractSubject(certificate: X509Certificate): Principal {
        // Wrapping the certificate in a BouncyCastle holder exposes the subject as an X500Name,
        // which can be searched by attribute type.
        val bcCertificate = JcaX509CertificateHolder(certificate)
        return extractPrincipal(bcCertificate.subject)
    }

    fun extractIssuer(certificate: X509Certificate): Principal {
        val bcCertificate = JcaX509CertificateHolder(certificate)
        return extractPrincipal(bcCertificate.issuer)
    }

    fun extractSerialNumber(certificate: X509Certificate): BigInteger {
        return certificate.serialNumber
    }

    fun extractExpirationDate(certificate: X509Certificate): Instant {
        return Instant.fromEpochMilliseconds(certificate.notAfter.time)
    }

    /**
     * For each attribute this takes the first RDN of that type and the first value inside it, or
     * null if the type is absent; a name with OU=Sales before OU=Ops gives ou = Sales.
     */
    private fun extractPrincipal(name: X500Name): Principal {
        return Principal(
            c = name.getRDNs(BCStyle.C).firstOrNull()?.first?.value?.toString(),
            s = name.getRDNs(BCStyle.ST).firstOrNull()?.first?.value?.toString(),
            o = name.getRDNs(BCStyle.O).firstOrNull()?.first?.value?.toString(),
            ou = name.getRDNs(BCStyle.OU).firstOrNull()?.first?.value?.toString(),
            cn = name.getRDNs(BCStyle.CN).firstOrNull()?.first?.value?.toString(),
        )
    }
}
