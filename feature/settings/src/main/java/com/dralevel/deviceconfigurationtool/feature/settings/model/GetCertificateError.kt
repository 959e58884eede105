package com.dralevel.deviceconfigurationtool.feature.settings.model

/**
 * A data-free singleton, so every occurrence is the same value and carries no failure details.
 */
object GetCertificateError
