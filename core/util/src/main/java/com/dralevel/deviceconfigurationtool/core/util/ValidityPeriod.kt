package com.dralevel.deviceconfigurationtool.core.util

import kotlin.time.ExperimentalTime
import kotlin.time.Instant

/**
 * The certificate's validity window, both ends inclusive as X.509 defines them.
 */
@OptIn(ExperimentalTime::class)
data class ValidityPeriod(
    val notBefore: Instant,
    val notAfter: Instant,
)
