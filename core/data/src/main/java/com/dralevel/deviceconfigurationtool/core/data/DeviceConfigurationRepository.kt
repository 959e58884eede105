/*
 * Keeps a live set of device configurations found by polling the network source, and passes
 * single-device reads and writes straight through to that source. Each successful poll is merged
 * into a time-limited cache keyed by MAC address, and the whole cache is published through a
 * shared state flow. Polling runs only while that flow has subscribers, plus a stop timeout.
 * Lookups by MAC read the last published snapshot rather than the network.
 */
package com.dralevel.deviceconfigurationtool.core.data

import com.github.michaelbull.result.Result
import com.github.michaelbull.result.onErr
import com.github.michaelbull.result.onOk
import com.dralevel.deviceconfiguration.core.model.MacAddress
import com.dralevel.deviceconfigurationtool.core.data.constraint.CONFIGURATION_FLOW_STOP_TIMEOUT
import com.dralevel.deviceconfigurationtool.core.data.util.TTLCache
import com.dralevel.deviceconfigurationtool.core.datasource.DeviceConfigurationNetworkDataSource
import com.dralevel.deviceconfigurationtool.core.model.DeviceConfiguration
import com.dralevel.deviceconfigurationtool.core.model.GetConfigurationError
import com.dralevel.deviceconfigurationtool.core.model.ProtocolVersion
import com.dralevel.deviceconfigurationtool.core.model.SetConfigurationError
import com.dralevel.deviceconfigurationtool.core.util.Configuration

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.isActive

import org.apache.logging.log4j.kotlin.KotlinLogger
import org.apache.logging.log4j.kotlin.logger

class DeviceConfigurationRepository(
    private val configuration: Configuration,
    private val networkDataSource: DeviceConfigurationNetworkDataSource,
) {

    private val log: KotlinLogger = logger()
    /**
     * Scope in which discoveryFlow's polling coroutine is shared.
     */
    private val scope = CoroutineScope(Dispatchers.Default)

    /**
     * Entries expire after configuration.discoverTtl; the !! throws at construction if that value
     * is null. Keying by MAC means a newer configuration for the same device replaces the older
     * one.
     */
    private val cache = TTLCache<MacAddress, DeviceConfiguration>(
        configuration.discoverTtl!!,
        ::key
    )

    // Polls the network for device configurations while collected
    val discoveryFlow: StateFlow<Collection<DeviceConfiguration>> = flow {
        // Checking isActive lets the loop end once stateIn cancels the sharing coroutine after the
        // last subscriber leaves and the timeout passes. A failed poll only logs, emits nothing
        // and keeps looping, so subscribers keep the previous snapshot.
        while (currentCoroutineContext().isActive) {
            networkDataSource.getAll()
                .onOk {
                    cache.putAll(it)
                    log.trace { "Discovered configurations: $it" }
                    // Emits the whole cache rather than this poll's result. A device seen in round
                    // 1 but absent in round 2 stays listed until its TTL runs out.
                    emit(cache.getAll())
                }
                .onErr { log.warn { "Failed to discover device configurations: $it" } }
        }
    }.onStart {
        log.debug { "Device configuration discovering started" }
    }.onCompletion {
        log.debug { "Device configuration discovering finished due to $it" }
    }.stateIn(
        scope,
        started = SharingStarted.WhileSubscribed(
            stopTimeoutMillis = CONFIGURATION_FLOW_STOP_TIMEOUT.inWholeMilliseconds
        ),
        initialValue = listOf()
    )

    fun getCachedByMacAddress(macAddress: MacAddress): DeviceConfiguration? {
        log.debug { "Getting configuration by mac address: $macAddress" }
        // Reads only the flow's current value, so this returns null until discovery has been
        // collected and has emitted a matching device.
        return discoveryFlow.value
            .firstOrNull { key(it) == macAddress }
            .also { log.debug { "Matched device configuration: $it" } }
    }

    suspend fun getActualByHostname(
        hostname: String,
        password: String
    ): Result<DeviceConfiguration, GetConfigurationError> {
        log.debug { "Getting configuration by hostname: $hostname" }
        return networkDataSource.getByHostname(hostname, password)
            .also { log.debug { "Matched device configuration: $it" } }
    }

    suspend fun updateByHostname(
        configuration: DeviceConfiguration,
        hostname: String,
        currentPassword: String,
        newPassword: String? = null
    ): Result<Unit, SetConfigurationError> {
        // Any version other than V3 throws IllegalArgumentException before the network is
        // contacted; update below has no such check.
        require(configuration.version == ProtocolVersion.V3) { "Unsupported protocol version: ${configuration.version}" }
        log.debug { "Updating device configuration: $configuration for hostname: $hostname" }
        if (newPassword != null) log.debug { "Password will be changed" }
        return networkDataSource.updateByHostname(
            hostname,
            configuration,
            currentPassword,
            newPassword
        ).also {
            log.debug { "Update device configuration result: $it" }
        }
    }

    suspend fun update(
        configuration: DeviceConfiguration,
        currentPassword: String,
        newPassword: String? = null
    ): Result<Unit, SetConfigurationError> {
        log.debug { "Updating device configuration: $configuration" }
        if (newPassword != null) log.debug { "Password will be changed" }

        return networkDataSource
            .update(configuration, currentPassword, newPassword).also {
                log.debug { "Update device configuration result: $it" }
            }
    }
}

/**
 * Shared by the cache and getCachedByMacAddress, so both match devices on the same field.
 */
private fun key(configuration: DeviceConfiguration): MacAddress =
    configuration.networkConfiguration.macAddress
