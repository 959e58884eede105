/*
 * Exposes the repository's discovery flow as lists of basic device data. Each emitted collection
 * of configurations is mapped through toDeviceBasicDataList. Debug logs are written before and
 * after the mapping, and info logs when collection starts and when it ends.
 */
package com.dralevel.deviceconfigurationtool.feature.devicelist.domain.actual

import com.dralevel.deviceconfiguration.core.model.decodeToString
import com.dralevel.deviceconfigurationtool.core.data.DeviceConfigurationRepository
import com.dralevel.deviceconfigurationtool.core.model.DeviceConfiguration
import com.dralevel.deviceconfigurationtool.core.model.ProtocolVersion
import com.dralevel.deviceconfigurationtool.core.util.toUid
import com.dralevel.deviceconfigurationtool.feature.devicelist.domain.GetDeviceBasicDataUseCase
import com.dralevel.deviceconfigurationtool.feature.devicelist.model.DeviceBasicData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import org.apache.logging.log4j.kotlin.KotlinLogger
import org.apache.logging.log4j.kotlin.logger

class GetDeviceBasicDataUseCaseActual(
    private val repository: DeviceConfigurationRepository,
) : GetDeviceBasicDataUseCase {

    private val log: KotlinLogger = logger()

    override fun invoke(): Flow<List<DeviceBasicData>> {
        log.debug { "Getting device basic data list flow" }

        return repository.discoveryFlow
            .onEach { log.debug { "Device discovering response: $it" } }
            .map { discoveryResponse -> discoveryResponse.toDeviceBasicDataList() }
            .onEach { log.debug { "Device basic data list: $it" } }
            .onStart { log.info { "Starting device discovering" } }
            .onCompletion { cause ->
                log.info { "Device discovering stopped" + (cause?.let { ". Cause: ${it.message}" } ?: "") }
            }
    }
}

/**
 * The uid is derived from the MAC address. The connect use case turns the uid back with
 * toMacAddress for its cache lookup. A missing serial number becomes an empty string.
 */
private fun DeviceConfiguration.toDeviceBasicData(): DeviceBasicData = DeviceBasicData(
    uid = networkConfiguration.macAddress.toUid(),
    serialNumber = serialNumber?.decodeToString().orEmpty(),
    macAddress = networkConfiguration.macAddress.decodeToString(),
    ipAddress = this.networkConfiguration.ipAddress.decodeToString(),
)

/**
 * Configurations reporting protocol V1 are dropped, so a collection made only of V1 devices yields
 * an empty list.
 */
internal fun Collection<DeviceConfiguration>.toDeviceBasicDataList(): List<DeviceBasicData> = this
    .filterNot { it.version == ProtocolVersion.V1 }
    .map { it.toDeviceBasicData() }
