/*
 * Connects to a device by turning its uid into a MAC address and looking that address up in the
 * repository's cache. On a hit, it stores the cached configuration in the shared Session. The
 * michaelbull result chain is converted to the app's own Result type before the success and error
 * logging, so callers only ever see that type. Cancellation is logged and rethrown rather than
 * mapped to a ConnectError.
 */
package com.dralevel.deviceconfigurationtool.feature.devicelist.domain.actual

import com.github.michaelbull.result.map
import com.github.michaelbull.result.onOk
import com.github.michaelbull.result.toResultOr
import com.dralevel.deviceconfigurationtool.core.data.DeviceConfigurationRepository
import com.dralevel.deviceconfigurationtool.core.data.Session
import com.dralevel.deviceconfigurationtool.core.util.Result
import com.dralevel.deviceconfigurationtool.core.util.onError
import com.dralevel.deviceconfigurationtool.core.util.onSuccess
import com.dralevel.deviceconfigurationtool.core.util.toExternalResult
import com.dralevel.deviceconfigurationtool.core.util.toMacAddress
import com.dralevel.deviceconfigurationtool.feature.devicelist.domain.ConnectToDeviceUseCase
import com.dralevel.deviceconfigurationtool.feature.devicelist.model.ConnectError
import com.dralevel.deviceconfigurationtool.feature.devicelist.model.ConnectResult
import java.util.concurrent.CancellationException
import org.apache.logging.log4j.kotlin.KotlinLogger
import org.apache.logging.log4j.kotlin.logger

class ConnectToDeviceUseCaseActual(
    private val repository: DeviceConfigurationRepository,
    private val session: Session,
) : ConnectToDeviceUseCase {

    private val log: KotlinLogger = logger()

    override suspend fun invoke(uid: Long): Result<ConnectResult, ConnectError> {
        log.info { "Connecting to device. Uid: $uid" }

        return try {
            // A null cache lookup becomes ConnectError.UNKNOWN. The session is written only on the
            // Ok branch, so a failed lookup leaves any earlier session configuration in place.
            repository.getCachedByMacAddress(uid.toMacAddress())
                .toResultOr { ConnectError.UNKNOWN }
                .onOk { session.configuration = it }
                .map { ConnectResult.CONNECTED }
                .toExternalResult()
                .also { log.debug { "Connect to device result: $it" } }
                .onSuccess { log.info { "Connected to device: $it" } }
                .onError { log.error { "Failed to connect to device: $it" } }

        } catch (e: CancellationException) {
            log.info { "Connecting to device cancelled: ${e.message}" }

            // Rethrowing lets coroutine cancellation keep propagating to the caller instead of
            // being swallowed here.
            throw e
        }
    }
}
