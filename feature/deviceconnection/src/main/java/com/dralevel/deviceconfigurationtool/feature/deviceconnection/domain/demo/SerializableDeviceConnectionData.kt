/*
 * Holds a device connection's uid and host in a form kotlinx.serialization can encode, and turns
 * it back into DeviceConnectionData.
 */
package com.dralevel.deviceconfigurationtool.feature.deviceconnection.domain.demo

import com.dralevel.deviceconfigurationtool.feature.deviceconnection.model.DeviceConnectionData

import kotlinx.serialization.Serializable

@Serializable
internal data class SerializableDeviceConnectionData(
    val uid: Long,
    val host: String,
) {
    /**
     * Passes uid and host by position, so their order must match the DeviceConnectionData
     * constructor.
     */
    fun toActual(): DeviceConnectionData {
        return DeviceConnectionData(uid, host)
    }
}
