/*
 * Saves an edited configuration through the repository. Undiscovered V3 devices use a
 * hostname-addressed update, and every other case uses the general update. The previous
 * configuration comes from the shared session, which must already be set. The new configuration
 * and any new password are written back to the session only after the repository reports success.
 * The repository result is converted to the module's Result type and logged, while cancellation is
 * logged and rethrown.
 */
package com.dralevel.deviceconfigurationtool.feature.deviceconfiguration.domain.actual

import com.github.michaelbull.result.onOk
import com.dralevel.deviceconfiguration.core.model.decodeToString
import com.dralevel.deviceconfigurationtool.core.data.DeviceConfigurationRepository
import com.dralevel.deviceconfigurationtool.core.data.Session
import com.dralevel.deviceconfigurationtool.core.model.DeviceConfiguration
import com.dralevel.deviceconfigurationtool.core.model.ProtocolVersion
import com.dralevel.deviceconfigurationtool.core.model.SetConfigurationError
import com.dralevel.deviceconfigurationtool.core.util.Result
import com.dralevel.deviceconfigurationtool.core.util.onError
import com.dralevel.deviceconfigurationtool.core.util.onSuccess
import com.dralevel.deviceconfigurationtool.core.util.toExternalResult
import com.dralevel.deviceconfigurationtool.feature.deviceconfiguration.domain.SaveDeviceConfigurationUseCase
import java.util.concurrent.CancellationException
import org.apache.logging.log4j.kotlin.logger

class SaveDeviceConfigurationUseCaseActual(
    private val repository: DeviceConfigurationRepository,
    private val session: Session
) : SaveDeviceConfigurationUseCase {

    private val log = logger()

    override suspend operator fun invoke(
        configuration: DeviceConfiguration,
        currentPassword: String,
        newPassword: String?
    ): Result<Unit, SetConfigurationError> {
        log.info { "Saving device configuration: $configuration" }
        // Throws NullPointerException when the session holds no configuration; the old value is
        // needed to address the device on the hostname path.
        val oldConfiguration = session.configuration!!
        log.debug { "Old device configuration: $oldConfiguration" }

        if (newPassword != null) {
            log.info { "Password will be changed" }
        }

        try {
            // Devices that were not discovered are addressed by their previous IP address; the
            // unicast path takes only V3, so older versions are saved by broadcast
            val queryResult = if (!configuration.discovered && configuration.version == ProtocolVersion.V3) {
                // The hostname is the IP address stored in the session before this save, not the
                // one in the new configuration, so a device whose address is being changed is
                // still reached at its old location.
                repository.updateByHostname(
                    configuration = configuration,
                    hostname = oldConfiguration.networkConfiguration.ipAddress.decodeToString(),
                    currentPassword = currentPassword,
                    newPassword = newPassword
                )
            } else {
                repository.update(
                    configuration = configuration,
                    currentPassword = currentPassword,
                    newPassword = newPassword
                )
            }

            // onOk runs only on success, so a failed save leaves the previous configuration and
            // password in the session for later reads and retries.
            queryResult.onOk {
                session.configuration = configuration
                if (newPassword != null) session.password = newPassword
            }

            // The converted result is returned unchanged; apply only attaches logging for each
            // outcome.
            return queryResult.toExternalResult().apply {
                log.debug { "Save device configuration result: $this" }
                onError { error ->
                    log.error { "Failed to save device configuration: $error" }
                }
                onSuccess {
                    log.info { "Device configuration saved" }
                }
            }
        } catch (e: CancellationException) {
            log.info { "Saving device configuration cancelled: ${e.message}" }
            throw e
        }
    }
}
