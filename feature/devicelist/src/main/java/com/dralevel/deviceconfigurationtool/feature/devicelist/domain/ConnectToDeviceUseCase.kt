/*
 * Declares the contract for connecting to a discovered device by its uid, returning either a
 * connection result or a connection error.
 */
package com.dralevel.deviceconfigurationtool.feature.devicelist.domain

import com.dralevel.deviceconfigurationtool.core.util.Result
import com.dralevel.deviceconfigurationtool.feature.devicelist.model.ConnectError
import com.dralevel.deviceconfigurationtool.feature.devicelist.model.ConnectResult

interface ConnectToDeviceUseCase {
    suspend operator fun invoke(uid: Long): Result<ConnectResult, ConnectError>
}
