package com.dralevel.deviceconfigurationtool.app.domain.actual

import com.dralevel.deviceconfigurationtool.core.util.Configuration as CoreConfiguration
import com.dralevel.deviceconfiguration.core.api.Configuration

import java.net.Inet4Address
import java.net.NetworkInterface

private const val UDP_PORT = 3303

// IPv4 addresses of all non-loopback network interfaces
private fun getALlNetworkInterfaceAddresses(): Set<String> =
    NetworkInterface.getNetworkInterfaces().asSequence()
        .filterNot { it.isLoopback }
        .flatMap { it.interfaceAddresses.asSequence() }
        .mapNotNull { it.address }
        .filterIsInstance<Inet4Address>()
        .mapNotNull { it.hostAddress }
        .toSet()

/**
 * Throws NullPointerException if discoverDelay or replyTimeout is unset, so both must be set
 * before converting.
 */
private fun CoreConfiguration.toControllersApiConfiguration(): Configuration =
    Configuration(discoverDelay!!, replyTimeout!!)
