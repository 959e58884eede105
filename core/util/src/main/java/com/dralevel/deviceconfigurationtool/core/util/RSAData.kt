/*
 * Holds an RSA modulus and exponent as arbitrary-precision BigInteger values.
 */
package com.dralevel.deviceconfigurationtool.core.util

import java.math.BigInteger

data class RSAData(
    val modulus: BigInteger,
    val exponent: BigInteger
)
