package com.dralevel.deviceconfigurationtool.feature.devicelist.domain.actual

import com.dralevel.deviceconfigurationtool.core.data.DeviceConfigurationRepository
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

        // onStart and onCompletion run once per collection. The cause is null on normal completion
        // and holds the exception on failure or cancellation.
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
