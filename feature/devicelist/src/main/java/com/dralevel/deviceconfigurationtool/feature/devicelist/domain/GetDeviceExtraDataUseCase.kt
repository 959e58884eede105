/*
 * Declares the contract for fetching extra data for one discovered device by uid, suspending until
 * it returns either that data or a lookup error.
 */
package com.dralevel.deviceconfigurationtool.feature.devicelist.domain

import com.dralevel.deviceconfigurationtool.core.util.Result
import com.dralevel.deviceconfigurationtool.feature.devicelist.model.DeviceExtraData
import com.dralevel.deviceconfigurationtool.feature.devicelist.model.GetDiscoveredDeviceError

interface GetDeviceExtraDataUseCase {
    suspend operator fun invoke(uid: Long): Result<DeviceExtraData, GetDiscoveredDeviceError>
}
