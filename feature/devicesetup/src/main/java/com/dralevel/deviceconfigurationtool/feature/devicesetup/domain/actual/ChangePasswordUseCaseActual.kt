/*
 * Changes the device password through the repository, using the session's current configuration
 * and stored old password. The new password is written back to the session only when the update
 * succeeds. The repository result is then converted to the external Result type, logged and
 * returned. Cancellation is logged and rethrown.
 */
package com.dralevel.deviceconfigurationtool.feature.devicesetup.domain.actual

import com.github.michaelbull.result.onOk
import com.dralevel.deviceconfiguration.core.model.decodeToString
import com.dralevel.deviceconfigurationtool.core.data.DeviceConfigurationRepository
import com.dralevel.deviceconfigurationtool.core.data.Session
import com.dralevel.deviceconfigurationtool.core.model.ProtocolVersion
import com.dralevel.deviceconfigurationtool.core.model.SetConfigurationError
import com.dralevel.deviceconfigurationtool.core.util.Result
import com.dralevel.deviceconfigurationtool.core.util.toExternalResult
import com.dralevel.deviceconfigurationtool.feature.devicesetup.domain.ChangePasswordUseCase
import org.apache.logging.log4j.kotlin.logger
import java.util.concurrent.CancellationException

class ChangePasswordUseCaseActual(
    private val repository: DeviceConfigurationRepository,
    private val session: Session,
) : ChangePasswordUseCase {

    private val log = logger()

    override suspend fun invoke(password: String): Result<Unit, SetConfigurationError> {
        log.info { "Changing device password" }

        try {
            // Both session values must be set before calling; otherwise `!!` throws a
            // NullPointerException, which this method does not catch.
            val configuration = session.configuration!!
            val oldPassword = session.password!!

            val hostname = configuration.networkConfiguration.ipAddress.decodeToString()

            // V3 configurations are updated by hostname, taken from the configured IP address;
            // every other version uses the plain update call.
            val result = if (configuration.version == ProtocolVersion.V3) {
                repository.updateByHostname(
                    configuration,
                    hostname,
                    oldPassword,
                    password,
                )
            } else {
                repository.update(
                    configuration,
                    oldPassword,
                    password,
                )
            }
            // Storing the new password only on success keeps the session's password matching the
            // device for the next update.
            result.onOk { session.password = password }

            val externalResult = result.toExternalResult()

            log.debug { "Set configuration result: $externalResult" }
            when (externalResult) {
                is Result.Error -> log.info { "Failed to change device password: ${externalResult.error}" }
                is Result.Success -> log.info { "Device password successfully changed" }
            }
            return externalResult
        } catch (e: CancellationException) {
            log.info { "Changing device password cancelled: ${e.message}" }
            throw e
        }
    }
}
