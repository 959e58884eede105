/*
 * Returns the device configuration held in the shared session and logs it; nothing is read from
 * the device, so the value is whatever was last stored in the session.
 */
package com.dralevel.deviceconfigurationtool.feature.deviceconfiguration.domain.actual

import com.dralevel.deviceconfigurationtool.core.data.Session
import com.dralevel.deviceconfigurationtool.core.model.DeviceConfiguration
import com.dralevel.deviceconfigurationtool.feature.deviceconfiguration.domain.GetDeviceConfigurationUseCase
import org.apache.logging.log4j.kotlin.logger

class GetDeviceConfigurationUseCaseActual(
    private val session: Session
) : GetDeviceConfigurationUseCase {

    private val log = logger()

    override fun invoke(): DeviceConfiguration {
        log.info { "Getting device configuration" }
        // apply runs the log even when the session value is null, and the trailing !! then throws
        // NullPointerException, so a configuration must be loaded before calling this.
        return session.configuration.apply {
            log.info { "Device configuration: $this" }
        }!!
    }
}
