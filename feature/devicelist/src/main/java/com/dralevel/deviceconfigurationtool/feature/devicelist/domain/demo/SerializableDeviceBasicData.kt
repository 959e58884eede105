/*
 * Gives a kotlinx.serialization form of a device's uid, serial number, MAC and IP address,
 * converted into DeviceBasicData.
 */
package com.dralevel.deviceconfigurationtool.feature.devicelist.domain.demo

import com.dralevel.deviceconfigurationtool.feature.devicelist.model.DeviceBasicData
import kotlinx.serialization.Serializable

@Serializable
internal data class SerializableDeviceBasicData(
    val uid: Long,
    val serialNumber: String,
    val macAddress: String,
    val ipAddress: String,
) {

    /**
     * Copies all four fields unchanged, so the model holds exactly the decoded values.
     */
    fun toActual(): DeviceBasicData {
        return DeviceBasicData(
            uid = this.uid,
            serialNumber = this.serialNumber,
            macAddress = this.macAddress,
            ipAddress = this.ipAddress,
        )
    }
}
