/*
 * Looks up a stored device configuration by turning a numeric uid into a MAC address, then reduces
 * it to connection data made of a uid and a host string. The repository's nullable answer becomes
 * a result via michaelbull's toResultOr, is converted to the project's own Result type, and then
 * mapped and logged at each stage.
 */
package com.dralevel.deviceconfigurationtool.feature.deviceconnection.domain.actual

import com.github.michaelbull.result.toResultOr
import com.dralevel.deviceconfiguration.core.model.decodeToString
import com.dralevel.deviceconfigurationtool.core.data.DeviceConfigurationRepository
import com.dralevel.deviceconfigurationtool.core.model.DeviceConfiguration
import com.dralevel.deviceconfigurationtool.core.util.Result
import com.dralevel.deviceconfigurationtool.core.util.mapSuccess
import com.dralevel.deviceconfigurationtool.core.util.onError
import com.dralevel.deviceconfigurationtool.core.util.onSuccess
import com.dralevel.deviceconfigurationtool.core.util.toExternalResult
import com.dralevel.deviceconfigurationtool.core.util.toMacAddress
import com.dralevel.deviceconfigurationtool.core.util.toUid
import com.dralevel.deviceconfigurationtool.feature.deviceconnection.domain.GetDeviceConnectionDataUseCase
import com.dralevel.deviceconfigurationtool.feature.deviceconnection.model.DeviceConnectionData
import com.dralevel.deviceconfigurationtool.feature.deviceconnection.model.GetDiscoveredDeviceError
import org.apache.logging.log4j.kotlin.logger

/**
 * Holds no state beyond the repository and logger, so one instance can serve repeated calls.
 */
class GetDeviceConnectionDataUseCaseActual(
    private val repository: DeviceConfigurationRepository,
) : GetDeviceConnectionDataUseCase {
    /**
     * log4j's Kotlin logger() names the logger after the enclosing class.
     */
    private val log = logger()

    /**
     * A missing configuration yields GetDiscoveredDeviceError.NOT_FOUND, and the success mapping
     * itself reports no error, so the error logging runs when that null lookup surfaces as a
     * failure.
     */
    override suspend fun invoke(uid: Long): Result<DeviceConnectionData, GetDiscoveredDeviceError> {
        log.info { "Getting device connection data. Uid: $uid" }
        // The uid is turned into a MAC address for the cache lookup, and a null result becomes
        // NOT_FOUND. The debug line logs the raw result before mapping.
        return repository.getCachedByMacAddress(uid.toMacAddress())
            .toResultOr { GetDiscoveredDeviceError.NOT_FOUND }
            .toExternalResult()
            .also { log.debug { "Get device connection data result: $it" } }
            .mapSuccess { deviceConfiguration -> deviceConfiguration.toDeviceConnectionData() }
            .onError { error -> log.error { "Failed to get device connection data: $error" } }
            .onSuccess { data -> log.info { "Device connection data: $data" } }
    }
}

/**
 * The returned uid is rebuilt from the cached MAC address rather than copied from the caller's
 * uid.
 */
private fun DeviceConfiguration.toDeviceConnectionData(): DeviceConnectionData =
    DeviceConnectionData(
        uid = this.networkConfiguration.macAddress.toUid(),
        host = this.networkConfiguration.ipAddress.decodeToString(),
    )
