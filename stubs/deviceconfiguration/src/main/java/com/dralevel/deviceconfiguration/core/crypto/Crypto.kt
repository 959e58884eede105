// Stand-in for the missing protocol library (com.dralevel.deviceconfiguration.core): password
// digests and the AES-GCM sealing of V3 packet bodies.
package com.dralevel.deviceconfiguration.core.crypto

import com.dralevel.deviceconfiguration.core.model.Password
import java.security.MessageDigest
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec
import kotlinx.io.bytestring.ByteString

internal const val DIGEST_SIZE = 16
private const val NONCE_SIZE = 12

/** The first [DIGEST_SIZE] bytes of the SHA-256 of a password. */
@JvmInline
value class EncryptedPassword(val value: ByteString)

fun Password.encrypt(): EncryptedPassword =
    EncryptedPassword(ByteString(sha256(value.encodeToByteArray()).copyOf(DIGEST_SIZE)))

/** Nonce, then the AES-GCM ciphertext and tag, under SHA-256(nonce + password). */
internal fun seal(password: String, plain: ByteArray): ByteString {
    val nonce = ByteArray(NONCE_SIZE).also { SecureRandom().nextBytes(it) }
    return ByteString(nonce + cipher(Cipher.ENCRYPT_MODE, password, nonce).doFinal(plain))
}

/** The inverse of [seal]; throws (AEADBadTagException) when [password] is not the sealing one. */
internal fun open(password: String, sealed: ByteString): ByteArray {
    val bytes = sealed.toByteArray()
    return cipher(Cipher.DECRYPT_MODE, password, bytes.copyOf(NONCE_SIZE))
        .doFinal(bytes, NONCE_SIZE, bytes.size - NONCE_SIZE)
}

private fun cipher(mode: Int, password: String, nonce: ByteArray) = Cipher.getInstance("AES/GCM/NoPadding").apply {
    init(mode, SecretKeySpec(sha256(nonce + password.encodeToByteArray()), "AES"), GCMParameterSpec(128, nonce))
}

private fun sha256(bytes: ByteArray) = MessageDigest.getInstance("SHA-256").digest(bytes)
