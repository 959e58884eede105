/*
 * Simulates a save: it waits through Demo.delay, then returns either success or a random error,
 * ignoring the configuration and both passwords.
 */
package com.dralevel.deviceconfigurationtool.feature.deviceconfiguration.domain.demo

import com.dralevel.deviceconfigurationtool.core.model.DeviceConfiguration
import com.dralevel.deviceconfigurationtool.core.model.SetConfigurationError
import com.dralevel.deviceconfigurationtool.core.util.Demo
import com.dralevel.deviceconfigurationtool.core.util.Result
import com.dralevel.deviceconfigurationtool.feature.deviceconfiguration.domain.SaveDeviceConfigurationUseCase

internal class SaveDeviceConfigurationUseCaseDemo: SaveDeviceConfigurationUseCase {
    override suspend fun invoke(
        configuration: DeviceConfiguration,
        currentPassword: String,
        newPassword: String?,
    ): Result<Unit, SetConfigurationError> {
        Demo.delay()

        if (Demo.success()) {
            return Result.Success(Unit)
        }
        // entries.random() picks uniformly, so each SetConfigurationError case is equally likely
        // on a failed call.
        return Result.Error(SetConfigurationError.entries.random())
    }
}
