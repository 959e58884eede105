/*
 * Holds the identifying and addressing fields of one device: uid, serial number, MAC address and
 * IP address.
 */
package com.dralevel.deviceconfigurationtool.feature.devicelist.model

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 1)
data class DeviceBasicData(
    val uid: Long,
    val serialNumber: String,
    val macAddress: String,
    val ipAddress: String,
)
