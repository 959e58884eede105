/*
 * Serializable navigation route; its uid is null when navigation passes none.
 */
package com.dralevel.deviceconfigurationtool.feature.deviceconnection.navigation

import kotlinx.serialization.Serializable

@Serializable
data class DeviceConnectionRoute(val uid: Long?)
