/*
 * Reads and writes device configurations over the network by wrapping a ControllersApi and
 * converting its replies into domain results. Each method makes one api call, logs the raw result,
 * maps any NetworkError into a Get- or SetConfigurationError and then converts the success value.
 * Reads come either from a broadcast to all devices or from one device addressed by hostname.
 * Writes build a SetConf packet from the configuration and passwords, send it by broadcast or
 * unicast, and then check the reply packet. The class keeps no state besides the api and its
 * logger.
 */
package com.dralevel.deviceconfigurationtool.core.datasource

import com.github.michaelbull.result.Result
import com.github.michaelbull.result.andThen
import com.github.michaelbull.result.map
import com.github.michaelbull.result.mapError
import com.dralevel.deviceconfiguration.core.api.ControllersApi
import com.dralevel.deviceconfiguration.core.api.NetworkError
import com.dralevel.deviceconfiguration.core.model.Packet
import com.dralevel.deviceconfigurationtool.core.datasource.util.decryptIfNeeded
import com.dralevel.deviceconfigurationtool.core.datasource.util.toDeviceConfiguration
import com.dralevel.deviceconfigurationtool.core.datasource.util.toGetConfigurationError
import com.dralevel.deviceconfigurationtool.core.datasource.util.toResult
import com.dralevel.deviceconfigurationtool.core.datasource.util.toSetConf
import com.dralevel.deviceconfigurationtool.core.datasource.util.toSetConfigurationError
import com.dralevel.deviceconfigurationtool.core.model.DeviceConfiguration
import com.dralevel.deviceconfigurationtool.core.model.GetConfigurationError
import com.dralevel.deviceconfigurationtool.core.model.SetConfigurationError
import org.apache.logging.log4j.kotlin.loggerOf

class DeviceConfigurationNetworkDataSource(
    private val api: ControllersApi,
) {
    private val log = loggerOf(DeviceConfigurationNetworkDataSource::class.java)

    /**
     * Broadcast read: a network error fails the whole call, otherwise every reply is converted, so
     * an empty reply list yields a successful empty list.
     */
    suspend fun getAll(): Result<List<DeviceConfiguration>, GetConfigurationError> {
        log.debug { "Getting all device configurations" }
        val result = api.getConfigurationBroadcast()
        log.trace { "Get all configurations result: $result" }
        return result
            .mapError(NetworkError::toGetConfigurationError)
            .map { replies -> replies.map { it.toDeviceConfiguration(true) } }
            .also { log.trace { "Mapped result: $it" } }
    }

    /**
     * Unicast read of one device; the optional password is handed to decryptIfNeeded, and andThen
     * lets that step fail with its own GetConfigurationError after network errors are mapped.
     */
    suspend fun getByHostname(
        hostname: String,
        password: String? = null,
    ): Result<DeviceConfiguration, GetConfigurationError> {
        log.debug { "Getting device configuration by hostname: $hostname" }
        // Only logged here; the password value itself is not written to the log.
        if (password != null) {
            log.debug { "Configuration will be decrypted" }
        }
        val result = api.getConfigurationUnicast(hostname)
        log.trace { "Get device configuration result: $result" }
        return result
            .mapError(NetworkError::toGetConfigurationError)
            .andThen { it.decryptIfNeeded(false, password) }
            .also { log.trace { "Mapped result: $it" } }
    }

    /**
     * Broadcast write; success means both the transport and the device's SetConfReply succeeded.
     */
    suspend fun update(
        configuration: DeviceConfiguration,
        password: String,
        newPassword: String? = null,
    ): Result<Unit, SetConfigurationError> {
        log.debug { "Updating device configuration: $configuration" }
        if (newPassword != null) {
            log.debug { "Password will be changed" }
        }
        // The packet is built before any network call, carrying the current password and, when
        // given, the new one.
        val setConf = configuration.toSetConf(password, newPassword)
        log.trace { "Set configuration request: $setConf" }
        val result = api.setConfigurationBroadcast(setConf)
        log.trace { "Set configuration result: $result" }
        // mapError runs first so the error type already matches SetConfigurationError, which the
        // reply check in andThen also returns.
        return result
            .mapError(NetworkError::toSetConfigurationError)
            .andThen(Packet.SetConfReply::toResult)
            .also { log.trace { "Mapped result: $it" } }
    }

    /**
     * Unicast variant of update; the mapping chain is identical, so changes to one should be
     * mirrored in the other.
     */
    suspend fun updateByHostname(
        hostname: String,
        configuration: DeviceConfiguration,
        password: String,
        newPassword: String? = null,
    ): Result<Unit, SetConfigurationError> {
        log.debug { "Updating device configuration: $configuration, hostname: $hostname" }
        if (newPassword != null) {
            log.debug { "Password will be changed" }
        }
        val setConf = configuration.toSetConf(password, newPassword)
        log.trace { "Set configuration request: $setConf" }
        val result = api.setConfigurationUnicast(setConf, hostname)
        log.trace { "Set configuration result: $result" }
        return result
            .mapError(NetworkError::toSetConfigurationError)
            .andThen(Packet.SetConfReply::toResult)
            .also { log.trace { "Mapped result: $it" } }
    }
}
