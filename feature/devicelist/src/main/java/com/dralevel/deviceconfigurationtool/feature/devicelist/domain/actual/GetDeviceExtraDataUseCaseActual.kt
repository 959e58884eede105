/*
 * Looks up a cached device configuration by a numeric uid and flattens it into a DeviceExtraData
 * view for the device list. The uid is turned into a MAC address to key the cache lookup, and a
 * missing entry becomes a NOT_FOUND error. Success and failure are each logged before the result
 * is returned. Private helpers turn the protocol version into a number and the server
 * configuration into one address string.
 */
package com.dralevel.deviceconfigurationtool.feature.devicelist.domain.actual

import com.github.michaelbull.result.toResultOr
import com.dralevel.deviceconfiguration.core.model.decodeToString
import com.dralevel.deviceconfigurationtool.core.data.DeviceConfigurationRepository
import com.dralevel.deviceconfigurationtool.core.model.DeviceConfiguration
import com.dralevel.deviceconfigurationtool.core.model.DeviceServerConfiguration
import com.dralevel.deviceconfigurationtool.core.model.ProtocolVersion
import com.dralevel.deviceconfigurationtool.core.util.Result
import com.dralevel.deviceconfigurationtool.core.util.mapSuccess
import com.dralevel.deviceconfigurationtool.core.util.onError
import com.dralevel.deviceconfigurationtool.core.util.onSuccess
import com.dralevel.deviceconfigurationtool.core.util.toDeviceModel
import com.dralevel.deviceconfigurationtool.core.util.toExternalResult
import com.dralevel.deviceconfigurationtool.core.util.toMacAddress
import com.dralevel.deviceconfigurationtool.core.util.toUid
import com.dralevel.deviceconfigurationtool.feature.devicelist.domain.GetDeviceExtraDataUseCase
import com.dralevel.deviceconfigurationtool.feature.devicelist.model.DeviceExtraData
import com.dralevel.deviceconfigurationtool.feature.devicelist.model.GetDiscoveredDeviceError
import org.apache.logging.log4j.kotlin.loggerOf

class GetDeviceExtraDataUseCaseActual(
    private val repository: DeviceConfigurationRepository,
) : GetDeviceExtraDataUseCase {

    private val log = loggerOf(GetDeviceExtraDataUseCaseActual::class.java)

    override suspend fun invoke(uid: Long): Result<DeviceExtraData, GetDiscoveredDeviceError> {
        log.info { "Getting device extra data. Uid: $uid" }
        // toResultOr turns a null cache hit into an error holding NOT_FOUND, and toExternalResult
        // then converts it into this module's own Result type.
        val discoveredDeviceResult = repository.getCachedByMacAddress(macAddress = uid.toMacAddress())
            .toResultOr { GetDiscoveredDeviceError.NOT_FOUND }
            .toExternalResult()
        log.debug { "Get discovered device result: $discoveredDeviceResult" }

        // Only a found configuration is mapped. The logging steps keep the Result type, so the
        // caller gets the mapped value or the NOT_FOUND error.
        return discoveredDeviceResult
            .mapSuccess { it.toDeviceExtraData() }
            .onSuccess { log.info { "Device extra data: $it" } }
            .onError { log.error { "Failed to get device extra data: $it" } }
    }
}

/**
 * This when has no else branch, so a new ProtocolVersion constant will not compile until it gets a
 * number here.
 */
private fun ProtocolVersion.toInt(): Int = when (this) {
    ProtocolVersion.V1 -> 1
    ProtocolVersion.V2 -> 2
    ProtocolVersion.V3 -> 3
}

/**
 * An IP address is held as encoded bytes and decoded to text, while a hostname is used unchanged.
 */
private fun DeviceServerConfiguration.toAddressString(): String = when (this) {
    is DeviceServerConfiguration.IpConfiguration -> this.ipAddress.decodeToString()
    is DeviceServerConfiguration.HostnameConfiguration -> this.hostname
}

/**
 * A missing serial number becomes an empty string, and a missing branchId leaves both model and
 * revision null. dataPort must be set, because the !! throws on null.
 */
internal fun DeviceConfiguration.toDeviceExtraData(): DeviceExtraData = DeviceExtraData(
    uid = this.networkConfiguration.macAddress.toUid(),
    serialNumber = this.serialNumber?.decodeToString().orEmpty(),
    macAddress = this.networkConfiguration.macAddress.decodeToString(),
    ipAddress = this.networkConfiguration.ipAddress.decodeToString(),
    deviceModel = this.branchId?.toDeviceModel()?.model,
    hwRevision = this.branchId?.toDeviceModel()?.revision,
    udpPort = this.networkConfiguration.dataPort!!.toInt(),
    networkMask = this.networkConfiguration.networkMask.decodeToString(),
    networkGateway = this.networkConfiguration.networkGateway.decodeToString(),
    serverAddress = this.serverConfiguration.toAddressString(),
    replyVersion = this.version.toInt(),
)
