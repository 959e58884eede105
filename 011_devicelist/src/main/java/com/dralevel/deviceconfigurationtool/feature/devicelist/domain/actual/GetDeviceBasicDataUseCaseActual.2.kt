package com.dralevel.deviceconfigurationtool.feature.devicelist.domain.actual

import com.dralevel.deviceconfiguration.core.model.decodeToString
import com.dralevel.deviceconfigurationtool.core.model.DeviceConfiguration
import com.dralevel.deviceconfigurationtool.core.model.ProtocolVersion
import com.dralevel.deviceconfigurationtool.core.util.toUid
import com.dralevel.deviceconfigurationtool.feature.devicelist.model.DeviceBasicData

/**
 * The uid is derived from the MAC address, so it matches the uid that the extra-data lookup turns
 * back into a MAC. A missing serial number becomes an empty string.
 */
private fun DeviceConfiguration.toDeviceBasicData(): DeviceBasicData = DeviceBasicData(
    uid = networkConfiguration.macAddress.toUid(),
    serialNumber = serialNumber?.decodeToString().orEmpty(),
    macAddress = networkConfiguration.macAddress.decodeToString(),
    ipAddress = this.networkConfiguration.ipAddress.decodeToString(),
)

/**
 * V1 devices are left out of the list. Order is kept, and empty input gives an empty list.
 */
internal fun Collection<DeviceConfiguration>.toDeviceBasicDataList(): List<DeviceBasicData> = this
    .filterNot { it.version == ProtocolVersion.V1 }
    .map { it.toDeviceBasicData() }
