/*
 * Simulates fetching extra data for one device on the IO dispatcher: after Demo.delay() it either
 * decodes a JSON resource of sample records and returns one at random, converted with toActual(),
 * or returns a random error.
 */
package com.dralevel.deviceconfigurationtool.feature.devicelist.domain.demo

import com.dralevel.deviceconfigurationtool.core.util.Demo
import com.dralevel.deviceconfigurationtool.core.util.Result
import com.dralevel.deviceconfigurationtool.feature.devicelist.domain.GetDeviceExtraDataUseCase
import com.dralevel.deviceconfigurationtool.feature.devicelist.model.DeviceExtraData
import com.dralevel.deviceconfigurationtool.feature.devicelist.model.GetDiscoveredDeviceError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.decodeFromStream

/**
 * A fake implementation of [GetDeviceExtraDataUseCase] for demo purpose.
 */
class GetDeviceExtraDataUseCaseDemo : GetDeviceExtraDataUseCase {

    private val dispatcher = Dispatchers.IO

    private val path = "demo/device-extra-data.json"

    /**
     * The uid is not used, so any uid can get any record from the file.
     */
    override suspend fun invoke(uid: Long): Result<DeviceExtraData, GetDiscoveredDeviceError> = withContext(dispatcher) {
        Demo.delay()
        if (Demo.success()) {
            // The resource is read and decoded again on each successful call, and a missing file
            // throws instead of returning Result.Error.
            val list = GetDeviceExtraDataUseCaseDemo::class.java.classLoader
                .getResourceAsStream(path)?.use { stream ->
                    Json.decodeFromStream<List<SerializableDeviceExtraData>>(stream)
                }
                ?: error("failed to read file $path")
            // An empty list in the file makes random() throw.
            Result.Success(list.random().toActual())
        } else {
            Result.Error(GetDiscoveredDeviceError.entries.random())
        }
    }
}
