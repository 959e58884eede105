/*
 * Declares a flow that emits lists of basic data for discovered devices, one whole list per
 * emission.
 */
package com.dralevel.deviceconfigurationtool.feature.devicelist.domain

import com.dralevel.deviceconfigurationtool.feature.devicelist.model.DeviceBasicData
import kotlinx.coroutines.flow.Flow

interface GetDeviceBasicDataUseCase {
    operator fun invoke(): Flow<List<DeviceBasicData>>
}
