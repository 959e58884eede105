// Stand-in for the missing protocol library (com.dralevel.deviceconfiguration.core): the
// requests the program sends to the devices.
package com.dralevel.deviceconfiguration.core.api

import com.dralevel.deviceconfiguration.core.channel.DatagramChannelMultiplexer
import com.dralevel.deviceconfiguration.core.model.Packet
import com.dralevel.deviceconfiguration.core.model.decodePacket
import com.dralevel.deviceconfiguration.core.model.encode
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.github.michaelbull.result.andThen
import com.github.michaelbull.result.mapError
import com.github.michaelbull.result.runCatching
import com.github.michaelbull.result.toResultOr
import io.ktor.network.sockets.InetSocketAddress
import java.net.Inet4Address
import java.net.InetAddress
import java.util.concurrent.atomic.AtomicInteger
import kotlin.random.Random
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onSubscription
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

/** The UDP port devices listen on. */
const val DEVICE_PORT = 3303

private const val BROADCAST_ADDRESS = "255.255.255.255"

/**
 * Sends each request on every channel of the multiplexer and takes the replies that carry the
 * request's id.
 */
class ControllersApi(
    private val multiplexer: DatagramChannelMultiplexer,
    private val configuration: Configuration,
) {
    private val requestIds = AtomicInteger(Random.nextInt())

    /** Every reply that arrives within the discover delay; no reply at all gives an empty list. */
    suspend fun getConfigurationBroadcast(): Result<List<Packet.GetConfReply>, NetworkError> =
        exchange(Packet.GetConf, BROADCAST_ADDRESS) { replies ->
            val list = mutableListOf<Packet.GetConfReply>()
            withTimeoutOrNull(configuration.discoverDelay) {
                replies.filterIsInstance<Packet.GetConfReply>().toList(list)
            }
            list
        }

    suspend fun getConfigurationUnicast(hostname: String): Result<Packet.GetConfReply, NetworkError> =
        resolve(hostname).andThen { awaitReply(Packet.GetConf, it) }

    /** Only the device with the packet's MAC answers; its first reply is taken. */
    suspend fun setConfigurationBroadcast(setConf: Packet.SetConf): Result<Packet.SetConfReply, NetworkError> =
        awaitReply(setConf, BROADCAST_ADDRESS)

    suspend fun setConfigurationUnicast(
        setConf: Packet.SetConf,
        hostname: String,
    ): Result<Packet.SetConfReply, NetworkError> =
        resolve(hostname).andThen { awaitReply(setConf, it) }

    private suspend inline fun <reified T : Packet> awaitReply(request: Packet, address: String) =
        exchange(request, address) { replies ->
            withTimeoutOrNull(configuration.replyTimeout) { replies.filterIsInstance<T>().first() }
        }.andThen { it.toResultOr { NetworkError.Timeout } }

    /** Sends [request] once [collect] listens, so no reply is missed. */
    private suspend fun <R> exchange(
        request: Packet,
        address: String,
        collect: suspend (Flow<Packet>) -> R,
    ): Result<R, NetworkError> {
        val requestId = requestIds.incrementAndGet()
        val replies = multiplexer.received
            .onSubscription { multiplexer.send(request.encode(requestId), InetSocketAddress(address, DEVICE_PORT)) }
            .mapNotNull { bytes -> decodePacket(bytes)?.takeIf { it.first == requestId }?.second }
        return try {
            Ok(collect(replies))
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            Err(NetworkError.Unknown(e))
        }
    }

    /** Looks the name up off the calling thread; yields the first IPv4 address as text. */
    private suspend fun resolve(hostname: String): Result<String, NetworkError> =
        withContext(Dispatchers.IO) {
            runCatching { InetAddress.getAllByName(hostname).first { it is Inet4Address }.hostAddress }
        }.mapError { NetworkError.UnresolvedAddress }
}
