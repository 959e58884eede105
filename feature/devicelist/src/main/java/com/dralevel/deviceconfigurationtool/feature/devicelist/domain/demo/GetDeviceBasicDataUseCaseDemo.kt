package com.dralevel.deviceconfigurationtool.feature.devicelist.domain.demo

import com.dralevel.deviceconfigurationtool.core.util.Demo
import com.dralevel.deviceconfigurationtool.feature.devicelist.domain.GetDeviceBasicDataUseCase
import com.dralevel.deviceconfigurationtool.feature.devicelist.model.DeviceBasicData
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.decodeFromStream

/**
 * A fake implementation of [GetDeviceBasicDataUseCase] for demo purpose.
 */
class GetDeviceBasicDataUseCaseDemo : GetDeviceBasicDataUseCase {

    private val dispatcher = Dispatchers.IO

    private val path = "demo/device-basic-data.json"

    /**
     * The file is read once per collection, and then the flow emits forever. Only cancelling the
     * collector stops it.
     */
    override fun invoke(): Flow<List<DeviceBasicData>> = flow {
        // Read the full list of devices from the json file.
        val fullData = GetDeviceBasicDataUseCaseDemo::class.java.classLoader
            .getResourceAsStream(path)?.use { stream -> Json.decodeFromStream<List<SerializableDeviceBasicData>>(stream) }
            ?: error("failed to read file $path")
        val actualData = fullData.map { it.toActual() }

        // For demo purposes, emit a randomly selected subset of the full list of devices
        while (true) {
            // The upper bound is exclusive, so the full list is never emitted. For example, 5
            // devices give 0 to 4 items. An empty file makes nextInt throw.
            val partSize = Random.nextInt(0, actualData.size)
            // Shuffling first makes both the chosen devices and their order differ on each
            // emission.
            emit(actualData.shuffled().take(partSize))
            Demo.changesDelay()
        }
    }.flowOn(dispatcher)
}
