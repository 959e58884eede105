/*
 * Pairs an algorithm name with RSA key numbers, which may be null.
 */
package com.dralevel.deviceconfigurationtool.core.util

data class PublicKeyInfo(
    val algorithm: String,
    val rsaData: RSAData?
)
