// Stand-in for the missing protocol library (com.dralevel.deviceconfiguration.core): one UDP
// socket bound to one local address.
package com.dralevel.deviceconfiguration.core.channel

import com.github.michaelbull.result.Result
import com.github.michaelbull.result.runCatching
import io.ktor.network.selector.SelectorManager
import io.ktor.network.sockets.BoundDatagramSocket
import io.ktor.network.sockets.Datagram
import io.ktor.network.sockets.InetSocketAddress
import io.ktor.network.sockets.SocketAddress
import io.ktor.network.sockets.aSocket
import kotlinx.io.Buffer
import kotlinx.io.readByteArray

/**
 * The socket reuses its address, so several channels (or a device on the same machine) can share
 * a port, and may send broadcasts.
 */
class DatagramChannel(private val selector: SelectorManager) {
    private var socket: BoundDatagramSocket? = null

    /** Null until [bind] succeeds. */
    val localAddress: InetSocketAddress?
        get() = socket?.localAddress as? InetSocketAddress

    suspend fun bind(address: InetSocketAddress): Result<Unit, Throwable> = runCatching {
        socket = aSocket(selector).udp().bind(address) {
            reuseAddress = true
            broadcast = true
        }
    }

    suspend fun send(bytes: ByteArray, address: SocketAddress) {
        socket!!.send(Datagram(Buffer().apply { write(bytes) }, address))
    }

    /** Waits for the next datagram; yields its bytes and the address it came from. */
    suspend fun receive(): Pair<ByteArray, SocketAddress> =
        socket!!.receive().let { it.packet.readByteArray() to it.address }

    fun close() {
        socket?.close()
    }
}
