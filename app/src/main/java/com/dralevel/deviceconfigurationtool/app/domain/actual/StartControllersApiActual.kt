/*
 * Binds one UDP datagram channel per non-loopback IPv4 address, joins the channels in a
 * multiplexer behind a ControllersApi, and registers that API in the global Koin container. The
 * channels map is keyed by address string. Only createChannel fills it, and both invoke and the
 * monitoring loop read it; the loop diffs it against fresh discoveries on each poll. invoke must
 * build the multiplexer before monitoring starts. When no address binds, invoke returns an error
 * and starts nothing.
 */
package com.dralevel.deviceconfigurationtool.app.domain.actual

import com.github.michaelbull.result.onErr
import com.github.michaelbull.result.onOk
import com.dralevel.deviceconfiguration.core.api.Configuration as ControllersApiConfiguration
import com.dralevel.deviceconfiguration.core.api.ControllersApi
import com.dralevel.deviceconfiguration.core.channel.DatagramChannel
import com.dralevel.deviceconfiguration.core.channel.DatagramChannelMultiplexer
import com.dralevel.deviceconfigurationtool.app.domain.StartControllersApi
import com.dralevel.deviceconfigurationtool.core.util.Configuration
import com.dralevel.deviceconfigurationtool.core.util.LoggerAdapter
import com.dralevel.deviceconfigurationtool.core.util.Result
import io.ktor.network.selector.SelectorManager
import io.ktor.network.sockets.InetSocketAddress
import java.net.Inet4Address
import java.net.NetworkInterface
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import org.apache.logging.log4j.kotlin.loggerOf
import org.koin.core.Koin
import org.koin.core.context.GlobalContext

class StartControllersApiActual(private val configuration: Configuration) : StartControllersApi {
    private val log = loggerOf(this::class.java)
    /**
     * Holds only channels whose bind succeeded, so its keys are exactly the addresses currently
     * served.
     */
    private val channels = mutableMapOf<String, DatagramChannel>()
    /**
     * Resolved once at construction, so a Koin application must already be started when this class
     * is instantiated.
     */
    private val koin: Koin = GlobalContext.get()
    private val selector = SelectorManager(Dispatchers.IO)
    private var multiplexer: DatagramChannelMultiplexer? = null

    override suspend operator fun invoke(scope: CoroutineScope): Result<Unit, Unit> {
        log.info { "Starting controllers API" }

        // Create initial channels
        getAllNetworkInterfaceAddresses().forEach {
            createChannel(it)
        }

        // Counts only successful binds, so with two addresses where one fails the API still starts
        // on the other.
        return if (channels.isNotEmpty()) {
            // Built from a snapshot of the initial channels; channels found later reach it only
            // through addChannel in the monitoring loop.
            multiplexer = DatagramChannelMultiplexer(
                channels.values.toList(),
                LoggerAdapter(log)
            )
            val api = ControllersApi(
                multiplexer!!,
                configuration.toControllersApiConfiguration(),
            )

            // Override the ControllersApi in the root scope
            koin.declare(api)

            // The loop runs in the caller's scope, so cancelling that scope is what stops polling.
            launchNetworkInterfacesMonitoring(scope)
            log.info { "Controllers API started" }
            Result.Success(Unit)
        } else {
            log.error { "No channels available" }
            Result.Error(Unit)
        }
    }

    // Monitor network interfaces to keep API up to date
    private fun launchNetworkInterfacesMonitoring(scope: CoroutineScope) {
        log.debug { "Starting network interfaces monitoring" }
        scope.launch(Dispatchers.Default) {
            while (isActive) {
                // This is a live view of the map's keys, but both differences below are taken
                // before any channel is added or removed, so they see one consistent state.
                val currentInterfaces = channels.keys
                val discoveredInterfaces = getAllNetworkInterfaceAddresses()
                // E.g. channels on {A, B} and discovered {B, C} give interfacesToAdd {C} and
                // interfacesToRemove {A}.
                val interfacesToAdd = discoveredInterfaces - currentInterfaces
                val interfacesToRemove = currentInterfaces - discoveredInterfaces

                // Add new channels
                val channelsToAdd = interfacesToAdd.mapNotNull { createChannel(it) }
                // Failed binds return null and are never stored, so such an address shows up in
                // interfacesToAdd again and is retried on every poll.
                channelsToAdd.forEach { channel ->
                    multiplexer?.addChannel(channel)
                }

                // Remove channels without active interface
                val channelsToRemove = interfacesToRemove.mapNotNull { channels.remove(it) }
                // Each removed channel is detached from the multiplexer before it is logged and
                // closed, so the multiplexer never holds a closed channel.
                channelsToRemove.forEach { channel ->
                    multiplexer?.removeChannel(channel)
                }
                channelsToRemove.forEach { channel ->
                    log.info { "Removed channel at ${channel.localAddress?.hostname}" }
                }
                channelsToRemove.forEach { channel ->
                    channel.close()
                }

                // Poll interfaces again after the configured delay, a second when unset
                delay(configuration.interfacesDiscoverDelay ?: 1.seconds)
            }
        }
        log.debug { "Network interfaces monitoring started" }
    }

    /**
     * Binds a new channel on the shared selector to the address at UDP_PORT. On success it records
     * the channel under that address and returns it; on failure it logs and returns null.
     */
    private suspend fun createChannel(address: String): DatagramChannel? {
        val localAddress = InetSocketAddress(address, UDP_PORT)
        val channel = DatagramChannel(selector)
        return channel.bind(localAddress)
            .onOk {
                log.info { "Successfully bound to $address" }
                channels[address] = channel
            }
            .onErr {
                log.warn { "Failed to bind to $address" }
            }
            .let { if (it.isOk) channel else null }
    }
}

private const val UDP_PORT = 3303

// IPv4 addresses of all non-loopback network interfaces
private fun getAllNetworkInterfaceAddresses(): Set<String> =
    NetworkInterface.getNetworkInterfaces().asSequence()
        .filterNot { it.isLoopback }
        .flatMap { it.interfaceAddresses.asSequence() }
        .mapNotNull { it.address }
        .filterIsInstance<Inet4Address>()
        .mapNotNull { it.hostAddress }
        .toSet()

/**
 * Throws NullPointerException if either discoverDelay or replyTimeout is null, so both must be
 * configured before invoke runs.
 */
private fun Configuration.toControllersApiConfiguration(): ControllersApiConfiguration =
    ControllersApiConfiguration(discoverDelay!!, replyTimeout!!)
