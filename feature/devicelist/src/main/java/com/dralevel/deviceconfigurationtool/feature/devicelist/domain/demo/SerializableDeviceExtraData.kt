/*
 * Holds device extra data in a @Serializable form, so kotlinx.serialization can encode and decode
 * it as plain values; after decoding, toActual turns an instance into the DeviceExtraData model.
 */
package com.dralevel.deviceconfigurationtool.feature.devicelist.domain.demo

import com.dralevel.deviceconfigurationtool.feature.devicelist.model.DeviceExtraData
import kotlinx.serialization.Serializable

/**
 * Преобразование в сериализуемое дополнительных данных устройства системы.
 */
@Serializable
internal data class SerializableDeviceExtraData(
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
) {
    /**
     * Passes each field by name with no conversion or validation, so a null deviceModel or
     * hwRevision stays null and ports or addresses are passed through unchecked.
     */
    fun toActual(): DeviceExtraData =
        DeviceExtraData(
            uid = uid,
            serialNumber = serialNumber,
            macAddress = macAddress,
            ipAddress = ipAddress,
            deviceModel = deviceModel,
            hwRevision = hwRevision,
            udpPort = udpPort,
            networkMask = networkMask,
            networkGateway = networkGateway,
            serverAddress = serverAddress,
            replyVersion = replyVersion,
        )
}
