/*
 * Immutable snapshot of one certificate's serial number, issuer, subject and expiry, shown on the
 * certificate card.
 */
package com.dralevel.deviceconfigurationtool.feature.settings.ui

import com.dralevel.deviceconfigurationtool.core.util.Principal
import java.math.BigInteger
import kotlin.time.ExperimentalTime
import kotlin.time.Instant

/**
 * The opt-in is needed because kotlin.time.Instant is experimental.
 */
@OptIn(ExperimentalTime::class)
data class CertificateCardUiState(
    val serialNumber: BigInteger,
    val issuer: Principal,
    val subject: Principal,
    val expirationDate: Instant,
)
