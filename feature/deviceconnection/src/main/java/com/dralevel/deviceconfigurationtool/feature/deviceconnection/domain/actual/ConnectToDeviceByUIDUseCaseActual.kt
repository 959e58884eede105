/*
 * Connects to a device by its numeric UID using configuration cached under its MAC address, which
 * is unlocked by applying the cached entry's decryptor to the given password. The UID is converted
 * to a MAC address, and the cached entry is looked up and decrypted. On success the configuration
 * and password are stored in the shared Session, and the method reports NEED_SETUP or CONNECTED
 * depending on whether the default password was used. Results are converted to the core Result
 * type and logged, and cancellation is logged and rethrown.
 */
package com.dralevel.deviceconfigurationtool.feature.deviceconnection.domain.actual

import com.github.michaelbull.result.andThen
import com.github.michaelbull.result.map
import com.github.michaelbull.result.mapError
import com.github.michaelbull.result.onOk
import com.github.michaelbull.result.toResultOr
import com.dralevel.deviceconfigurationtool.core.data.DeviceConfigurationRepository
import com.dralevel.deviceconfigurationtool.core.data.Session
import com.dralevel.deviceconfigurationtool.core.model.GetConfigurationError
import com.dralevel.deviceconfigurationtool.core.util.DeviceConstraints
import com.dralevel.deviceconfigurationtool.core.util.Result
import com.dralevel.deviceconfigurationtool.core.util.onError
import com.dralevel.deviceconfigurationtool.core.util.onSuccess
import com.dralevel.deviceconfigurationtool.core.util.toExternalResult
import com.dralevel.deviceconfigurationtool.core.util.toMacAddress
import com.dralevel.deviceconfigurationtool.feature.deviceconnection.domain.ConnectToDeviceByUIDUseCase
import com.dralevel.deviceconfigurationtool.feature.deviceconnection.model.ConnectError
import com.dralevel.deviceconfigurationtool.feature.deviceconnection.model.ConnectResult
import org.apache.logging.log4j.kotlin.logger
import java.util.concurrent.CancellationException

/**
 * Reads cached device data from the repository and writes the decrypted configuration and password
 * into the Session, overwriting any earlier values on success.
 */
internal class ConnectToDeviceByUIDUseCaseActual(
    private val repository: DeviceConfigurationRepository,
    private val session: Session
) : ConnectToDeviceByUIDUseCase {

    private val log = logger()

    /**
     * Connects to device by UID and password using cached configuration data.
     *
     * @param uid device unique ID
     * @param password device password
     * @return After configuration is received [ConnectResult] in case of success or [ConnectError]
     * in case of failure.
     */
    override suspend fun invoke(uid: Long, password: String): Result<ConnectResult, ConnectError> {
        log.info { "Connecting to device. UID: $uid" }

        return try {
            // A cache miss (null) becomes ConnectError.TIMEOUT through toResultOr. Otherwise
            // andThen passes the password to the entry's decryptor, which is expected to be
            // non-null here, and its GetConfigurationError failures are mapped as in the hostname
            // path. Session writes and the NEED_SETUP or CONNECTED mapping run only on Ok, so a
            // wrong password (INVALID_PASSWORD) leaves the previous session values in place.
            val result = repository.getCachedByMacAddress(uid.toMacAddress())
                .toResultOr { ConnectError.TIMEOUT }
                .andThen { it.decryptor!!.invoke(password).mapError { error -> error.toConnectError() } }
                .onOk { session.configuration = it }
                .onOk { session.password = password }
                // The default password means the device still has to be set up
                .map { if (password == DeviceConstraints.DEFAULT_PASSWORD) ConnectResult.NEED_SETUP else ConnectResult.CONNECTED }

            // Converts the library Result into the core Result returned to callers; debug logs
            // every outcome, then error or info logs the failure or success case.
            result.toExternalResult()
                .also { log.debug { "Connect to device result: $it" } }
                .onError { log.error { "Failed to connect to device: $it" } }
                .onSuccess { log.info { "Connected to device: $it" } }
        } catch (e: CancellationException) {
            log.info { "Connecting to device cancelled: ${e.message}" }
            // Cancellation is rethrown so the calling coroutine stops as expected; other
            // exceptions are not caught here.
            throw e
        }
    }
}

/**
 * Performs the same mapping as the hostname use case: INVALID_HOST and UNKNOWN both become
 * UNKNOWN. It is private to this file, so editing one copy does not change the other.
 */
@Deprecated("Support for legacy API")
private fun GetConfigurationError.toConnectError(): ConnectError = when (this) {
    GetConfigurationError.TIMEOUT -> ConnectError.TIMEOUT
    GetConfigurationError.INVALID_HOST -> ConnectError.UNKNOWN
    GetConfigurationError.INVALID_PASSWORD -> ConnectError.INVALID_PASSWORD
    GetConfigurationError.UNKNOWN -> ConnectError.UNKNOWN
}
