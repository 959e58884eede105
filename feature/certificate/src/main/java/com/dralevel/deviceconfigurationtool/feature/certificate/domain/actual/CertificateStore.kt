package com.dralevel.deviceconfigurationtool.feature.certificate.domain.actual

import java.io.File
import java.security.cert.X509Certificate
import org.bouncycastle.asn1.pkcs.PrivateKeyInfo
import org.bouncycastle.cert.X509CertificateHolder
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter
import org.bouncycastle.openssl.PEMKeyPair
import org.bouncycastle.openssl.PEMParser

/**
 * The utility certificates on disk: a `chain` and a `certificate-and-key` folder, each holding at
 * most one PEM file under the name the user picked. The directory is
 * `~/.deviceconfigurationtool/certificates` unless the system property [DIRECTORY_PROPERTY] names
 * another; it is read once, when the store is created. Every member blocks and throws when a file
 * cannot be read or holds no valid PEM content.
 */
class CertificateStore {
    private val directory = File(
        System.getProperty(DIRECTORY_PROPERTY)
            ?: "${System.getProperty("user.home")}/.deviceconfigurationtool/certificates",
    )

    val chainFile: File? get() = stored(CHAIN)

    val certificateAndKeyFile: File? get() = stored(CERTIFICATE_AND_KEY)

    /**
     * Every certificate of the stored chain file, root first, then each one issued by the one
     * before it. Throws when no chain is stored.
     */
    fun chain(): List<X509Certificate> {
        val certificates = certificates(read(checkNotNull(chainFile) { "no certificate chain stored" }))
        val bySubject = certificates.associateBy { it.subjectX500Principal }
        // The number of issuers found in the file above a certificate, itself included; a
        // self-signed root stops the walk at once.
        return certificates.sortedBy { certificate ->
            generateSequence(certificate) { bySubject[it.issuerX500Principal]?.takeIf { issuer -> issuer != it } }
                .take(certificates.size)
                .count()
        }
    }

    /**
     * The certificate of the stored certificate-and-key file, or null when none is stored.
     */
    fun certificate(): X509Certificate? = certificateAndKeyFile?.let { certificates(read(it)).first() }

    /**
     * Checks both files first, so an invalid one changes nothing: the chain must hold a
     * certificate, the certificate-and-key file a certificate and an unencrypted private key.
     * Then each file replaces the stored one, and a null one deletes it.
     */
    fun save(chain: File?, certificateAndKey: File?) {
        chain?.let { check(certificates(read(it)).isNotEmpty()) { "no certificate in $it" } }
        certificateAndKey?.let { file ->
            val objects = read(file)
            check(certificates(objects).isNotEmpty() && objects.any { it is PEMKeyPair || it is PrivateKeyInfo }) {
                "no certificate and private key in $file"
            }
        }
        put(CHAIN, chain)
        put(CERTIFICATE_AND_KEY, certificateAndKey)
    }

    private fun stored(folder: String): File? = File(directory, folder).listFiles()?.firstOrNull()

    private fun put(folder: String, file: File?) {
        // A file saved again from the store itself stays where it is.
        if (file?.canonicalFile == stored(folder)?.canonicalFile) return
        File(directory, folder).deleteRecursively()
        file?.copyTo(File(directory, "$folder/${file.name}"))
    }

    private fun read(file: File): List<Any> =
        PEMParser(file.reader()).use { parser -> generateSequence { parser.readObject() }.toList() }

    private fun certificates(objects: List<Any>): List<X509Certificate> =
        objects.filterIsInstance<X509CertificateHolder>().map { JcaX509CertificateConverter().getCertificate(it) }

    companion object {
        const val DIRECTORY_PROPERTY = "deviceconfigurationtool.certificates"
        private const val CHAIN = "chain"
        private const val CERTIFICATE_AND_KEY = "certificate-and-key"
    }
}
