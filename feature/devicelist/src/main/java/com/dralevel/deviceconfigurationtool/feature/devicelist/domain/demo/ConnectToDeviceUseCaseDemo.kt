/*
 * Simulates connecting to a device: after Demo.delay() it returns CONNECTED when Demo.success() is
 * true, otherwise a randomly picked ConnectError.
 */
package com.dralevel.deviceconfigurationtool.feature.devicelist.domain.demo

import com.dralevel.deviceconfigurationtool.core.util.Demo
import com.dralevel.deviceconfigurationtool.core.util.Result
import com.dralevel.deviceconfigurationtool.feature.devicelist.domain.ConnectToDeviceUseCase
import com.dralevel.deviceconfigurationtool.feature.devicelist.model.ConnectError
import com.dralevel.deviceconfigurationtool.feature.devicelist.model.ConnectResult

/**
 * A fake implementation of [ConnectToDeviceUseCase] for demo purpose.
 */
class ConnectToDeviceUseCaseDemo : ConnectToDeviceUseCase {

    /**
     * The uid is not used, so every device gets the same random outcome.
     */
    override suspend fun invoke(uid: Long): Result<ConnectResult, ConnectError> {
        Demo.delay()
        return if (Demo.success()) {
            Result.Success(ConnectResult.CONNECTED)
        } else {
            // Throws NoSuchElementException if ConnectError has no entries.
            Result.Error(ConnectError.entries.random())
        }
    }
}
