/*
 * Runs DeviceConfigurationRepository against devices served by ControllerStandIn, through a data
 * source built on the loopback controllers API. withDevices starts the devices inside runBlocking
 * and gives each test a repository whose discovery TTL is one second. It closes the devices in
 * finally, so they stop even when the test fails. The tests cover discovery with expiry, reads by
 * hostname together with their error results, and writes both by broadcast and by hostname.
 */
package com.dralevel.deviceconfigurationtool.core.data

import com.dralevel.deviceconfiguration.core.model.decodeToString
import com.dralevel.deviceconfigurationtool.controller.ControllerStandIn
import com.dralevel.deviceconfigurationtool.controller.loadDevices
import com.dralevel.deviceconfigurationtool.controller.loopbackControllersApi
import com.dralevel.deviceconfigurationtool.core.datasource.DeviceConfigurationNetworkDataSource
import com.dralevel.deviceconfigurationtool.core.model.DeviceConfiguration
import com.dralevel.deviceconfigurationtool.core.model.DeviceServerConfiguration
import com.dralevel.deviceconfigurationtool.core.model.GetConfigurationError
import com.dralevel.deviceconfigurationtool.core.model.ProtocolVersion
import com.dralevel.deviceconfigurationtool.core.model.SetConfigurationError
import com.dralevel.deviceconfigurationtool.core.util.Configuration
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.get
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout

/**
 * Runs the data layer as the program wires it against the controller stand-in's devices on
 * 127.0.0.11-14: V1 "secret1", V2 "secret2", V3 "secret3", V3 on the default password.
 */
class DeviceConfigurationRepositoryTest {
    private val devices = loadDevices().mapIndexed { index, device -> device.copy(ip = "127.0.0.${11 + index}") }

    private fun withDevices(block: suspend CoroutineScope.(DeviceConfigurationRepository) -> Unit) = runBlocking {
        val standIn = ControllerStandIn(devices)
        standIn.start(this)
        try {
            val dataSource = DeviceConfigurationNetworkDataSource(loopbackControllersApi())
            // With discoverTtl set, building the repository's cache does not throw. One second
            // keeps the expiry wait in the discovery test short.
            block(DeviceConfigurationRepository(Configuration(discoverTtl = 1.seconds), dataSource))
        } finally {
            standIn.close()
        }
    }

    /**
     * Any error result makes get return null, so the !! throws and the test fails at the read that
     * failed. The password defaults to empty.
     */
    private suspend fun DeviceConfigurationRepository.get(hostname: String, password: String = "") =
        getActualByHostname(hostname, password).get()!!

    @Test
    fun `discovery lists every device and drops one gone longer than its TTL`() = withDevices { repository ->
        val extra = devices[2].copy(mac = "00:1A:2B:3C:4D:15", ip = "127.0.0.15")
        // A fifth device copied from the third one, with its own MAC and address. It runs on a
        // separate ControllerStandIn so it can be stopped on its own.
        val gone = ControllerStandIn(listOf(extra)).also { it.start(this) }
        fun macs(list: Collection<DeviceConfiguration>) =
            list.map { it.networkConfiguration.macAddress.decodeToString() }.toSet()
        val present = devices.map { it.mac }.toSet()
        // One ten-second budget covers both waits: first an emission that lists all five MACs,
        // then a later one that no longer lists the extra MAC.
        withTimeout(10.seconds) {
            val found = repository.discoveryFlow.first { macs(it) == present + extra.mac }
            // The found devices must cover every ProtocolVersion, and no other version may appear.
            assertEquals(ProtocolVersion.entries.toSet(), found.map { it.version }.toSet())
            gone.close()
            // The closed device stays listed until its one-second TTL runs out, so this succeeds
            // only after a later poll has emitted the merged list without it.
            repository.discoveryFlow.first { macs(it) == present }
        }
    }

    @Test
    fun `get by hostname decrypts V3 with its password and reports each failure`() = withDevices { repository ->
        val v3 = repository.get("127.0.0.13", "secret3")
        assertEquals("dct-e4pro-103", v3.dhcpConfiguration?.hostName)
        assertEquals("monitor", v3.snmpV3Configuration?.userName)
        assertEquals(DeviceServerConfiguration.HostnameConfiguration("server.dct.test", false), v3.serverConfiguration)
        // A wrong password comes back as an error value, not as a thrown exception.
        assertEquals(Err(GetConfigurationError.INVALID_PASSWORD), repository.getActualByHostname("127.0.0.13", "secret1"))
        // No device listens at .19, so the read ends in TIMEOUT.
        assertEquals(Err(GetConfigurationError.TIMEOUT), repository.getActualByHostname("127.0.0.19", "secret3"))
        // Spaces fail the resolver's own name check, so no DNS query leaves the machine.
        assertEquals(Err(GetConfigurationError.INVALID_HOST), repository.getActualByHostname("no such host.invalid", ""))
    }

    @Test
    fun `updates by broadcast and by hostname change what a later get returns`() = withDevices { repository ->
        val v1 = repository.get("127.0.0.11")
        // Only the data port changes. update gets no hostname, only the configuration and the
        // current password.
        val moved = v1.copy(networkConfiguration = v1.networkConfiguration.copy(dataPort = 6001u))
        assertEquals(Ok(Unit), repository.update(moved, "secret1"))
        assertEquals(6001.toUShort(), repository.get("127.0.0.11").networkConfiguration.dataPort)

        val v2 = repository.get("127.0.0.12")
        val renamed = v2.copy(snmpV3Configuration = v2.snmpV3Configuration!!.copy(userName = "operator"))
        // This also changes the password, so the later update of v2 with secret2 returns
        // INVALID_PASSWORD.
        assertEquals(Ok(Unit), repository.update(renamed, "secret2", "newsecret2"))
        assertEquals("operator", repository.get("127.0.0.12").snmpV3Configuration?.userName)
        assertEquals(Err(SetConfigurationError.INVALID_PASSWORD), repository.update(v2, "secret2"))

        val v3 = repository.get("127.0.0.13", "secret3")
        val v3Renamed = v3.copy(dhcpConfiguration = v3.dhcpConfiguration!!.copy(hostName = "renamed"))
        // After the password change, the read must use newsecret3, and the update with the old
        // secret3 that follows fails.
        assertEquals(Ok(Unit), repository.updateByHostname(v3Renamed, "127.0.0.13", "secret3", "newsecret3"))
        assertEquals("renamed", repository.get("127.0.0.13", "newsecret3").dhcpConfiguration?.hostName)
        assertEquals(Err(SetConfigurationError.INVALID_PASSWORD), repository.updateByHostname(v3, "127.0.0.13", "secret3"))
    }
}
