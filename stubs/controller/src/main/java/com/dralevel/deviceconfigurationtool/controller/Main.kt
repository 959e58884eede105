// Stand-in for the controllers the program configures (devices, not rebuilt): the program that
// plays them, and the loopback ControllersApi the tests talk to them through.
package com.dralevel.deviceconfigurationtool.controller

import com.dralevel.deviceconfiguration.core.api.Configuration
import com.dralevel.deviceconfiguration.core.api.ControllersApi
import com.dralevel.deviceconfiguration.core.api.Logger
import com.dralevel.deviceconfiguration.core.channel.DatagramChannel
import com.dralevel.deviceconfiguration.core.channel.DatagramChannelMultiplexer
import com.github.michaelbull.result.getOrThrow
import io.ktor.network.selector.SelectorManager
import io.ktor.network.sockets.InetSocketAddress
import java.io.File
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

/** Plays the devices of the JSON file named by the first argument, or of the bundled one, until killed. */
fun main(args: Array<String>) = runBlocking {
    val devices = args.firstOrNull()?.let { parseDevices(File(it).readText()) } ?: loadDevices()
    ControllerStandIn(devices).start(this)
    devices.forEach { println("V${it.version} ${it.mac} on ${it.ip}") }
}

/** A ControllersApi over one channel bound to 127.0.0.1 (any port), as the program would build it. */
suspend fun loopbackControllersApi(
    discoverDelay: Duration = 300.milliseconds,
    replyTimeout: Duration = 500.milliseconds,
): ControllersApi {
    val channel = DatagramChannel(SelectorManager(Dispatchers.IO))
    channel.bind(InetSocketAddress("127.0.0.1", 0)).getOrThrow()
    val silent = object : Logger {
        override fun trace(message: String) = Unit
        override fun warn(message: String) = Unit
        override fun error(message: String) = Unit
    }
    return ControllersApi(DatagramChannelMultiplexer(listOf(channel), silent), Configuration(discoverDelay, replyTimeout))
}
