/*
 * Behaves like the hostname variant but is keyed by uid: uid and password are ignored,
 * Demo.delay() runs first, and Demo.success() decides between a random ConnectResult and a random
 * ConnectError.
 */
package com.dralevel.deviceconfigurationtool.feature.deviceconnection.domain.demo

import com.dralevel.deviceconfigurationtool.core.util.Demo
import com.dralevel.deviceconfigurationtool.core.util.Result
import com.dralevel.deviceconfigurationtool.feature.deviceconnection.domain.ConnectToDeviceByUIDUseCase
import com.dralevel.deviceconfigurationtool.feature.deviceconnection.model.ConnectError
import com.dralevel.deviceconfigurationtool.feature.deviceconnection.model.ConnectResult

class ConnectToDeviceByUIDUseCaseDemo : ConnectToDeviceByUIDUseCase {
    override suspend fun invoke(
        uid: Long,
        password: String,
    ): Result<ConnectResult, ConnectError> {
        // The delay runs before the outcome is drawn, so callers see the same pause on both the
        // success and the error path.
        Demo.delay()
        return if (Demo.success()) {
            Result.Success(data = ConnectResult.entries.random())
        } else {
            Result.Error(error = ConnectError.entries.random())
        }
    }
}
