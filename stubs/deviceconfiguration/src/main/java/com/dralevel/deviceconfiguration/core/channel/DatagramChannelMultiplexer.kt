// Stand-in for the missing protocol library (com.dralevel.deviceconfiguration.core): the set of
// channels ControllersApi talks through.
package com.dralevel.deviceconfiguration.core.channel

import com.dralevel.deviceconfiguration.core.api.Logger
import io.ktor.network.sockets.SocketAddress
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

/**
 * Sends every datagram on each channel and merges what all channels receive. Channels can be
 * added and removed at any time; removing one does not close it.
 */
class DatagramChannelMultiplexer(channels: List<DatagramChannel>, private val logger: Logger) {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val receivers = ConcurrentHashMap<DatagramChannel, Job>()
    private val datagrams = MutableSharedFlow<ByteArray>(extraBufferCapacity = 64)

    /** What any channel receives, from the moment of collection on. */
    internal val received: SharedFlow<ByteArray> = datagrams

    init {
        channels.forEach(::addChannel)
    }

    fun addChannel(channel: DatagramChannel) {
        receivers[channel] = scope.launch {
            try {
                while (true) {
                    val (bytes, from) = channel.receive()
                    logger.trace("Received ${bytes.size} bytes from $from")
                    datagrams.emit(bytes)
                }
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                logger.warn("Stopped receiving on ${channel.localAddress}: $e")
            }
        }
    }

    fun removeChannel(channel: DatagramChannel) {
        receivers.remove(channel)?.cancel()
    }

    /** A channel that fails to send is logged and skipped. */
    internal suspend fun send(bytes: ByteArray, address: SocketAddress) {
        receivers.keys.forEach { channel ->
            try {
                channel.send(bytes, address)
                logger.trace("Sent ${bytes.size} bytes to $address from ${channel.localAddress}")
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                logger.error("Failed to send to $address from ${channel.localAddress}: $e")
            }
        }
    }
}
