package com.dralevel.deviceconfigurationtool.feature.deviceconnection.ui

import com.dralevel.deviceconfigurationtool.controller.ControllerStandIn
import com.dralevel.deviceconfigurationtool.controller.loadDevices
import com.dralevel.deviceconfigurationtool.controller.loopbackControllersApi
import com.dralevel.deviceconfiguration.core.model.decodeToString
import com.dralevel.deviceconfiguration.core.model.encodeToMacAddress
import com.dralevel.deviceconfigurationtool.core.data.DeviceConfigurationRepository
import com.dralevel.deviceconfigurationtool.core.data.Session
import com.dralevel.deviceconfigurationtool.core.data.di.dataModule
import com.dralevel.deviceconfigurationtool.core.datasource.di.dataSourceModule
import com.dralevel.deviceconfigurationtool.core.util.Configuration
import com.dralevel.deviceconfigurationtool.core.util.toUid
import com.dralevel.deviceconfigurationtool.feature.deviceconnection.di.deviceConnectionActualModule
import com.dralevel.deviceconfigurationtool.feature.deviceconnection.model.ConnectError
import com.dralevel.deviceconfigurationtool.feature.deviceconnection.model.ConnectResult
import kotlin.test.AfterTest
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertNotNull
import kotlin.test.assertNull
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import kotlinx.coroutines.withTimeout
import org.koin.core.parameter.parametersOf
import org.koin.dsl.koinApplication
import org.koin.dsl.module

/** The dialog over the controller stand-in (devices on 127.0.0.31-34), wired as the app wires it. */
class ConnectionDialogActualTest {
    private val devices = loadDevices().mapIndexed { i, d -> d.copy(ip = "127.0.0.${31 + i}") }
    private val standIn = ControllerStandIn(devices)
    private val scope = CoroutineScope(Dispatchers.IO)
    /**
     * koinApplication builds a standalone Koin instance rather than the global one, so each test
     * instance gets a graph of its own.
     */
    private val koin = runBlocking {
        // Not a test dispatcher: the requests' timeouts must run in real time.
        Dispatchers.setMain(Dispatchers.Unconfined)
        // Started before any view model exists, so the requests the tests make find it running.
        standIn.start(scope)
        val api = loopbackControllersApi()
        val base = module {
            single { Configuration(discoverTtl = 10.seconds) }
            single { api }
        }
        koinApplication { modules(base, dataSourceModule, dataModule, deviceConnectionActualModule) }.koin
    }
    private val session = koin.get<Session>()

    @AfterTest
    fun tearDown() {
        standIn.close()
        scope.cancel()
        Dispatchers.resetMain()
    }

    /**
     * Starts a connect and blocks until uiState shows either a result or an error, returning that
     * state. If neither appears within 5 seconds, withTimeout throws and the test fails.
     */
    private fun ConnectionDialogViewModel.connected() = runBlocking {
        connect()
        withTimeout(5.seconds) { uiState.first { it.connectResult != null || it.connectError != null } }
    }

    /**
     * parametersOf(null) gives the view model a null uid, so it connects to whatever host is set
     * here. Each call gets a fresh view model.
     */
    private fun connect(host: String, password: String) = koin.get<ConnectionDialogViewModel> { parametersOf(null) }
        .apply { setHost(host); setPassword(password) }
        .connected()

    @Test
    fun `connect by host name fills the session`() {
        assertEquals(ConnectResult.CONNECTED, connect("127.0.0.33", "secret3").connectResult)
        assertEquals("secret3", session.password)
        assertEquals(devices[2].mac, session.configuration!!.networkConfiguration.macAddress.decodeToString())
    }

    @Test
    fun `default password needs setup, wrong password and silent host fail`() {
        assertEquals(ConnectResult.NEED_SETUP, connect("127.0.0.34", devices[3].password).connectResult)
        // Cleared so that the assertNull at the end shows neither failed attempt wrote a password.
        session.password = null
        assertEquals(ConnectError.INVALID_PASSWORD, connect("127.0.0.33", "wrong").connectError)
        assertEquals(ConnectError.TIMEOUT, connect("127.0.0.39", "secret3").connectError)
        assertNull(session.password)
    }

    @Test
    fun `connect by uid decrypts the discovered V3 device`() = runBlocking<Unit> {
        val repository = koin.get<DeviceConfigurationRepository>()
        val mac = devices[2].mac.encodeToMacAddress()
        // Waits until discovery has seen the MAC of devices[2], so the uid lookup below has a
        // cached entry to find.
        withTimeout(5.seconds) { repository.discoveryFlow.first { all -> all.any { it.networkConfiguration.macAddress == mac } } }
        val vm = koin.get<ConnectionDialogViewModel> { parametersOf(mac.toUid()) }
        assertEquals("127.0.0.33", withTimeout(5.seconds) { vm.uiState.first { it.host.isNotEmpty() } }.host)
        vm.setPassword("wrong")
        // The same view model is reused: a failed attempt leaves it able to connect again once the
        // password is changed.
        assertEquals(ConnectError.INVALID_PASSWORD, vm.connected().connectError)
        vm.setPassword("secret3")
        assertEquals(ConnectResult.CONNECTED, vm.connected().connectResult)
        // The connect fills DNS configuration only in the session; the discovered copy in the
        // repository still has none.
        assertNull(repository.getCachedByMacAddress(mac)!!.dnsConfiguration)
        assertNotNull(session.configuration!!.dnsConfiguration)
    }
}
