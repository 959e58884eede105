/*
 * Holds an X.509 certificate's version, serial number and signature algorithm name.
 */
package com.dralevel.deviceconfigurationtool.core.util

import java.math.BigInteger

data class BasicInformation(
  val version: Int,
  val serialNumber: BigInteger,
  val signAlgorithm: String,
)
