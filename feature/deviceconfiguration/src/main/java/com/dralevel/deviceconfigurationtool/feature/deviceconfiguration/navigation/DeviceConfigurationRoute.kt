/*
 * Type-safe navigation key, serializable so Compose Navigation can encode it as a route.
 */
package com.dralevel.deviceconfigurationtool.feature.deviceconfiguration.navigation

import kotlinx.serialization.Serializable

@Serializable
data object DeviceConfigurationRoute
