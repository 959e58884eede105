/*
 * Reads device connection details from a bundled JSON resource on the IO dispatcher: after
 * Demo.delay(), Demo.success() chooses between one random decoded entry converted by toActual()
 * and a random GetDiscoveredDeviceError; the uid is ignored.
 */
package com.dralevel.deviceconfigurationtool.feature.deviceconnection.domain.demo

import com.dralevel.deviceconfigurationtool.core.util.Demo
import com.dralevel.deviceconfigurationtool.core.util.Result
import com.dralevel.deviceconfigurationtool.feature.deviceconnection.domain.GetDeviceConnectionDataUseCase
import com.dralevel.deviceconfigurationtool.feature.deviceconnection.model.DeviceConnectionData
import com.dralevel.deviceconfigurationtool.feature.deviceconnection.model.GetDiscoveredDeviceError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.decodeFromStream

class GetDeviceConnectionDataUseCaseDemo : GetDeviceConnectionDataUseCase {
    /**
     * Uses the IO dispatcher because the classpath read and JSON decoding below block the thread.
     */
    private val dispatcher = Dispatchers.IO
    private val path = "demo/device-connection-data.json"

    override suspend fun invoke(uid: Long): Result<DeviceConnectionData, GetDiscoveredDeviceError> =
        withContext(dispatcher) {
            Demo.delay()
            if (Demo.success()) {
                // A missing resource makes getResourceAsStream return null, so error() throws
                // IllegalStateException; use closes the stream even when decoding fails.
                val data: List<SerializableDeviceConnectionData> =
                    this@GetDeviceConnectionDataUseCaseDemo::class.java.classLoader
                        .getResourceAsStream(path)
                        ?.use { stream -> Json.decodeFromStream(stream) }
                        ?: error("failed to read file $path")
                // random() throws NoSuchElementException if the JSON holds an empty list.
                Result.Success(data = data.random().toActual())
            } else {
                Result.Error(error = GetDiscoveredDeviceError.entries.random())
            }
        }
}
