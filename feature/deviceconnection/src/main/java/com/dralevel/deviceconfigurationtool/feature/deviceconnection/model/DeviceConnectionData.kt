/*
 * Holds a device's uid together with the host string used to connect.
 */
package com.dralevel.deviceconfigurationtool.feature.deviceconnection.model

data class DeviceConnectionData(
    val uid: Long,
    val host: String,
)
