/*
 * Carries the fields of DeviceBasicData plus a model and hardware revision that may be null, and
 * the UDP port, network mask, gateway, server address and reply version.
 */
package com.dralevel.deviceconfigurationtool.feature.devicelist.model

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 1)
data class DeviceExtraData(
    val uid: Long,
    val serialNumber: String,
    val macAddress: String,
    val ipAddress: String,
    val deviceModel: String?,
    val hwRevision: String?,
    val udpPort: Int,
    val networkMask: String,
    val networkGateway: String,
    val serverAddress: String,
    val replyVersion: Int,
)
