/*
 * Declares the suspending contract for connecting to a device by host, port and password, yielding
 * a ConnectResult on success or a ConnectError on failure.
 */
package com.dralevel.deviceconfigurationtool.feature.deviceconnection.domain

import com.dralevel.deviceconfigurationtool.core.util.Result
import com.dralevel.deviceconfigurationtool.feature.deviceconnection.model.ConnectError
import com.dralevel.deviceconfigurationtool.feature.deviceconnection.model.ConnectResult

internal interface ConnectToDeviceByHostnameUseCase {

    suspend operator fun invoke(
        host: String,
        port: Int,
        password: String
    ): Result<ConnectResult, ConnectError>
}
