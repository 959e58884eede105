/*
 * Defines the save operation as a suspending call that takes a configuration, the current password
 * and an optional new password, and returns either Unit or a SetConfigurationError.
 */
package com.dralevel.deviceconfigurationtool.feature.deviceconfiguration.domain

import com.dralevel.deviceconfigurationtool.core.model.DeviceConfiguration
import com.dralevel.deviceconfigurationtool.core.model.SetConfigurationError
import com.dralevel.deviceconfigurationtool.core.util.Result

/**
 * Saves the device configuration to the connected device.
 *
 * @see GetDeviceConfigurationUseCase
 */
interface SaveDeviceConfigurationUseCase {
    suspend operator fun invoke(
        configuration: DeviceConfiguration,
        currentPassword: String,
        newPassword: String? = null
    ): Result<Unit, SetConfigurationError>
}
