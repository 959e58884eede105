/*
 * Declares the suspending contract for looking up the connection data of a discovered device by
 * its numeric UID, or failing with a GetDiscoveredDeviceError.
 */
package com.dralevel.deviceconfigurationtool.feature.deviceconnection.domain

import com.dralevel.deviceconfigurationtool.core.util.Result
import com.dralevel.deviceconfigurationtool.feature.deviceconnection.model.DeviceConnectionData
import com.dralevel.deviceconfigurationtool.feature.deviceconnection.model.GetDiscoveredDeviceError

internal interface GetDeviceConnectionDataUseCase {

    suspend operator fun invoke(uid: Long): Result<DeviceConnectionData, GetDiscoveredDeviceError>
}
