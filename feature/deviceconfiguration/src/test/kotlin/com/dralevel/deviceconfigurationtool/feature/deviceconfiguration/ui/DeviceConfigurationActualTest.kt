/*
 * Drives DeviceConfigurationViewModel end to end through the app's own Koin modules, with a
 * ControllerStandIn serving the loaded devices over loopback. Every test first reads a
 * configuration through the repository into the shared Session, then asks Koin for a view model,
 * which starts from that session state. Saves are checked by reading back through the repository,
 * through the Session, or from the ControllerStandIn's own device record. The ControllerStandIn
 * runs on an IO scope that is closed and cancelled after each test.
 */
package com.dralevel.deviceconfigurationtool.feature.deviceconfiguration.ui

import com.dralevel.deviceconfigurationtool.controller.ControllerStandIn
import com.dralevel.deviceconfigurationtool.controller.loadDevices
import com.dralevel.deviceconfigurationtool.controller.loopbackControllersApi
import com.dralevel.deviceconfigurationtool.core.data.DeviceConfigurationRepository
import com.dralevel.deviceconfigurationtool.core.data.Session
import com.dralevel.deviceconfigurationtool.core.data.di.dataModule
import com.dralevel.deviceconfigurationtool.core.datasource.di.dataSourceModule
import com.dralevel.deviceconfigurationtool.core.model.DeviceConfiguration
import com.dralevel.deviceconfigurationtool.core.util.Configuration
import com.dralevel.deviceconfigurationtool.feature.deviceconfiguration.di.deviceConfigurationActualModule
import com.github.michaelbull.result.get
import kotlin.test.AfterTest
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertIs
import kotlin.test.assertNotNull
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import kotlinx.coroutines.withTimeout
import org.koin.dsl.koinApplication
import org.koin.dsl.module

/**
 * The screen's view model as the app wires it in actual mode, talking over loopback UDP to the
 * controller stand-in, with its devices moved to 127.0.0.21-24.
 */
class DeviceConfigurationActualTest {
    /**
     * Device i gets the loopback host 21 + i, so index 2 ends in 23, which is the network card IP
     * the loading test expects.
     */
    private val devices = loadDevices().mapIndexed { i, d -> d.copy(ip = "127.0.0.${21 + i}") }
    /**
     * This scope owns the ControllerStandIn's coroutines, and tearDown cancels it.
     */
    private val scope = CoroutineScope(Dispatchers.IO)
    private val standIn = ControllerStandIn(devices)
    /**
     * Property initializers run in order, so the ControllerStandIn is started before the API and
     * the Koin graph exist. The repository and session below are then taken from this same graph.
     */
    private val koin = runBlocking {
        standIn.start(scope)
        val api = loopbackControllersApi()
        koinApplication {
            modules(deviceConfigurationActualModule, dataModule, dataSourceModule, module {
                // A test module adds a Configuration with a 10 second discoverTtl and the loopback
                // API instance, next to the app modules.
                single { Configuration(discoverTtl = 10.seconds) }
                single { api }
            })
        }.koin
    }
    /**
     * The view model comes from this same graph, and the tests rely on this Session being the one
     * it updates, as the session.password check after a save shows.
     */
    private val repository = koin.get<DeviceConfigurationRepository>()
    private val session = koin.get<Session>()

    init {
        // Main is swapped before any view model is built, so work dispatched to Main runs at once
        // on the calling thread.
        Dispatchers.setMain(UnconfinedTestDispatcher())
    }

    @AfterTest
    fun tearDown() {
        // Main is reset first, then the ControllerStandIn is closed, then its scope is cancelled.
        Dispatchers.resetMain()
        standIn.close()
        scope.cancel()
    }

    /** Connects to device [index] by its address, as the connection dialog does, and opens the screen. */
    private fun open(index: Int, password: String = devices[index].password): DeviceConfigurationViewModel {
        // The !! makes a failed initial read fail the test here, before any view model is built.
        session.configuration = get(index, password)!!
        session.password = password
        return koin.get()
    }

    /**
     * Result.get returns the success value, or null on an error, so a rejected password reads as
     * null here rather than throwing.
     */
    private fun get(index: Int, password: String): DeviceConfiguration? =
        runBlocking { repository.getActualByHostname(devices[index].ip, password).get() }

    /** Enters [password] in the dialog Apply opens, and waits for the save to end. */
    private fun DeviceConfigurationViewModel.applyWith(password: String) = runBlocking {
        requestPassword()
        apply(password)
        // The wait ends once the state leaves PasswordForm or the form is enabled again, which
        // covers both a finished save and a rejected password. The state that ended it is
        // returned.
        withTimeout(5.seconds) { uiState.first { it !is DeviceConfigurationUiState.PasswordForm || it.enabled } }
    }

    @Test
    fun `loading fills the tabs from the session's configuration`() {
        val vm = open(2)
        assertEquals("dct-e4pro-103", vm.title)
        assertEquals("127.0.0.23", vm.networkTabUiState.value.networkCardUiState.ipAddress)
        assertEquals("server.dct.test", vm.networkTabUiState.value.serverCardUiState.serverHost)
        assertEquals("monitor", vm.snmpTabUiState.value!!.v3CardUiState!!.userName)
        assertEquals(true, vm.portsTabUiState.value!!.ethPortsCardUiState!!.port1Enabled)
    }

    @Test
    fun `Apply with the right password saves and a later get returns the change`() {
        val vm = open(2)
        vm.setHostName("reader-23")
        vm.setUseEthPort1(false)
        assertEquals(DeviceConfigurationUiState.ApplySuccess, vm.applyWith("secret3"))
        val saved = assertNotNull(get(2, "secret3"))
        assertEquals("reader-23", saved.dhcpConfiguration!!.hostName)
        // Port 1 was switched off in the UI, and the mapping negates the flag, so it comes back as
        // disabled = true.
        assertEquals(true, saved.ethPortsConfiguration!!.port1Disabled)
        assertEquals("reader-23", session.configuration!!.dhcpConfiguration!!.hostName)
    }

    @Test
    fun `a saved new password becomes the session's password`() {
        val vm = open(2)
        vm.setNewPassword("newSecret3")
        vm.setConfirmationPassword("newSecret3")
        assertEquals(DeviceConfigurationUiState.ApplySuccess, vm.applyWith("secret3"))
        assertEquals("newSecret3", session.password)
        // A read that succeeds with the new password shows the device took it.
        assertNotNull(get(2, "newSecret3"))
    }

    @Test
    fun `a wrong password keeps the dialog open with its error`() {
        val vm = open(2)
        vm.setHostName("reader-23")
        val state = assertIs<DeviceConfigurationUiState.PasswordForm>(vm.applyWith("wrong"))
        assertEquals(true, state.wrongPassword)
        // Reading with the real password shows that the host name is unchanged on the device.
        assertEquals("dct-e4pro-103", get(2, "secret3")!!.dhcpConfiguration!!.hostName)
    }

    @Test
    fun `a V2 device reached by its address is saved by broadcast`() {
        val vm = open(1)
        vm.setUdpPort("5012")
        assertEquals(DeviceConfigurationUiState.ApplySuccess, vm.applyWith("secret2"))
        // The port is checked on the ControllerStandIn's record for that MAC, not read back
        // through the repository.
        assertEquals(5012, standIn.device(devices[1].mac).dataPort)
    }

    @Test
    fun `continuing a navigation drops port edits too`() = runBlocking {
        val vm = open(2)
        vm.setUseEthPort0(false)
        // interceptNavigation suspends on Main until continueNavigation releases it, so join only
        // returns after the edits have been dropped.
        val leave = launch(Dispatchers.Main) { vm.interceptNavigation() }
        vm.continueNavigation()
        leave.join()
        assertEquals(vm.defaultPortsTabUiState, vm.portsTabUiState.value)
    }
}
