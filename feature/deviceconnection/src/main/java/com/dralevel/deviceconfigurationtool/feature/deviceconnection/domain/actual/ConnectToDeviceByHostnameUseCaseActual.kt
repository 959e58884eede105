/*
 * Connects to a device's configuration server by host name and password, and stores the fetched
 * configuration and the password in a shared Session on success. The invoke method asks the
 * repository for the actual configuration and turns repository errors into ConnectError through
 * the file-private mapper. It writes the session only on the Ok path, then reports NEED_SETUP when
 * the password equals the default one and CONNECTED otherwise. The library result is converted to
 * the project's own Result type and logged before it is returned, while coroutine cancellation is
 * logged and rethrown.
 */
package com.dralevel.deviceconfigurationtool.feature.deviceconnection.domain.actual

import com.github.michaelbull.result.map
import com.github.michaelbull.result.mapError
import com.github.michaelbull.result.onOk
import com.dralevel.deviceconfigurationtool.core.data.DeviceConfigurationRepository
import com.dralevel.deviceconfigurationtool.core.data.Session
import com.dralevel.deviceconfigurationtool.core.model.GetConfigurationError
import com.dralevel.deviceconfigurationtool.core.util.DeviceConstraints
import com.dralevel.deviceconfigurationtool.core.util.Result
import com.dralevel.deviceconfigurationtool.core.util.onError
import com.dralevel.deviceconfigurationtool.core.util.onSuccess
import com.dralevel.deviceconfigurationtool.core.util.toExternalResult
import com.dralevel.deviceconfigurationtool.feature.deviceconnection.domain.ConnectToDeviceByHostnameUseCase
import com.dralevel.deviceconfigurationtool.feature.deviceconnection.model.ConnectError
import com.dralevel.deviceconfigurationtool.feature.deviceconnection.model.ConnectResult
import org.apache.logging.log4j.kotlin.logger
import java.util.concurrent.CancellationException

/**
 * Holds the repository that fetches the configuration and the Session it writes into; each
 * successful connect overwrites whatever configuration and password the session held before.
 */
internal class ConnectToDeviceByHostnameUseCaseActual(
    private val repository: DeviceConfigurationRepository,
    private val session: Session
) : ConnectToDeviceByHostnameUseCase {

    private val log = logger()

    /**
     * Connects to configuration server by host name, port and password.
     *
     * @param host target host name
     * @param port target port
     * @param password target device password
     * @return After configuration is received [ConnectResult] in case of success or [ConnectError]
     * in case of failure.
     */
    override suspend fun invoke(
        host: String,
        port: Int,
        password: String
    ): Result<ConnectResult, ConnectError> {
        log.info { "Connecting to device. Host: $host, port: $port" }

        return try {
            // Each onOk runs only when the fetch succeeded, so a repository error skips both
            // session writes and the result mapping. Example: an accepted default password gives
            // NEED_SETUP, and any other accepted password gives CONNECTED.
            val result = repository.getActualByHostname(host, password)
                .mapError { it.toConnectError() }
                .onOk { session.configuration = it }
                .onOk { session.password = password }
                // The default password means the device still has to be set up
                .map { if (password == DeviceConstraints.DEFAULT_PASSWORD) ConnectResult.NEED_SETUP else ConnectResult.CONNECTED }

            // toExternalResult turns the library Result into the core Result the interface
            // declares; the chained logging calls only observe that value.
            result.toExternalResult()
                .also { log.debug { "Connect to device result: $it" } }
                .onError { log.error { "Failed to connect to device: $it" } }
                .onSuccess { log.info { "Connected to device: $it" } }
        } catch (e: CancellationException) {
            log.info { "Connecting to device cancelled: ${e.message}" }
            // Rethrowing lets coroutine cancellation propagate to the caller; only cancellation is
            // caught here, so other exceptions pass through without this log line.
            throw e
        }
    }
}

/**
 * INVALID_HOST has no ConnectError counterpart and collapses into UNKNOWN, as UNKNOWN itself does.
 * The when is exhaustive over GetConfigurationError, so a new constant there needs a branch here.
 */
@Deprecated("Support for legacy API")
private fun GetConfigurationError.toConnectError(): ConnectError = when (this) {
    GetConfigurationError.TIMEOUT -> ConnectError.TIMEOUT
    GetConfigurationError.INVALID_HOST -> ConnectError.UNKNOWN
    GetConfigurationError.INVALID_PASSWORD -> ConnectError.INVALID_PASSWORD
    GetConfigurationError.UNKNOWN -> ConnectError.UNKNOWN
}
