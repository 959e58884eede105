package com.dralevel.deviceconfigurationtool.feature.deviceconfiguration.domain

import com.dralevel.deviceconfigurationtool.core.model.DeviceConfiguration

/**
 * Retrieves the current device configuration.
 *
 * @see SaveDeviceConfigurationUseCase
 */
interface GetDeviceConfigurationUseCase {
    /**
     * The shown implementation throws when the session holds no configuration.
     */
    operator fun invoke(): DeviceConfiguration
}
