/*
 * @Serializable route carrying the serial number to type-safe navigation.
 */
package com.dralevel.deviceconfigurationtool.feature.devicecertificate.navigation

import kotlinx.serialization.Serializable

@Serializable
data class DeviceCertificateRoute(
    val serialNumber: String,
)
