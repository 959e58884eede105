package com.dralevel.deviceconfigurationtool.feature.certificate.navigation

import kotlinx.serialization.Serializable

/**
 * Route of the utility certificates screen; it carries no arguments.
 */
@Serializable
internal data object CertificateRoute
