/*
 * Declares the suspending contract for connecting to a device identified by a numeric UID with a
 * password, yielding a ConnectResult or a ConnectError.
 */
package com.dralevel.deviceconfigurationtool.feature.deviceconnection.domain

import com.dralevel.deviceconfigurationtool.core.util.Result
import com.dralevel.deviceconfigurationtool.feature.deviceconnection.model.ConnectError
import com.dralevel.deviceconfigurationtool.feature.deviceconnection.model.ConnectResult

internal interface ConnectToDeviceByUIDUseCase {

    suspend operator fun invoke(uid: Long, password: String): Result<ConnectResult, ConnectError>
}
