/*
 * Runs ChangePasswordDialogViewModel against a ControllerStandIn over loopback with the app's Koin
 * modules, then checks both the device's stored password and the Session. Each case connects by
 * host name through the repository, as the app does. It then saves a new password through a view
 * model and waits for either success or an error.
 */
package com.dralevel.deviceconfigurationtool.feature.devicesetup.ui

import com.dralevel.deviceconfigurationtool.controller.ControllerStandIn
import com.dralevel.deviceconfigurationtool.controller.loadDevices
import com.dralevel.deviceconfigurationtool.controller.loopbackControllersApi
import com.dralevel.deviceconfigurationtool.core.data.DeviceConfigurationRepository
import com.dralevel.deviceconfigurationtool.core.data.Session
import com.dralevel.deviceconfigurationtool.core.data.di.dataModule
import com.dralevel.deviceconfigurationtool.core.datasource.di.dataSourceModule
import com.dralevel.deviceconfigurationtool.core.model.SetConfigurationError
import com.dralevel.deviceconfigurationtool.core.util.Configuration
import com.dralevel.deviceconfigurationtool.feature.devicesetup.di.deviceSetupActualModule
import com.github.michaelbull.result.get
import kotlin.test.AfterTest
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFalse
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import kotlinx.coroutines.withTimeout
import org.koin.dsl.koinApplication
import org.koin.dsl.module

/** The dialog over the controller stand-in (devices on 127.0.0.51-54), wired as the app wires it. */
class ChangePasswordDialogActualTest {
    private val devices = loadDevices().mapIndexed { i, d -> d.copy(ip = "127.0.0.${51 + i}") }
    private val standIn = ControllerStandIn(devices)
    private val scope = CoroutineScope(Dispatchers.IO)
    private val koin = runBlocking {
        // Not a test dispatcher: the requests' timeouts must run in real time.
        Dispatchers.setMain(Dispatchers.Unconfined)
        standIn.start(scope)
        val api = loopbackControllersApi()
        val base = module {
            single { Configuration(discoverTtl = 10.seconds) }
            single { api }
        }
        koinApplication { modules(base, dataSourceModule, dataModule, deviceSetupActualModule) }.koin
    }
    private val session = koin.get<Session>()

    @AfterTest
    fun tearDown() {
        standIn.close()
        scope.cancel()
        Dispatchers.resetMain()
    }

    /** Fills the session as a connection by host name does, then saves [password] in the dialog. */
    private fun change(host: String, current: String, password: String) = runBlocking {
        // get() yields null for a failed result, so !! makes the test throw if the host refuses
        // current.
        session.configuration = koin.get<DeviceConfigurationRepository>().getActualByHostname(host, current).get()!!
        session.password = current
        val vm = koin.get<ChangePasswordDialogViewModel>()
        vm.setPassword(password)
        vm.setConfirmation(password)
        vm.changePassword()
        // Checked straight after changePassword: the dialog must be disabled while the request is
        // pending.
        assertFalse(vm.uiState.value.enabled)
        // Returns the first state that reports success or an error, or throws after 5 seconds.
        withTimeout(5.seconds) { vm.uiState.first { it.passwordChanged || it.error != null } }
    }

    @Test
    fun `change password updates the device and the session`() {
        assertEquals(true, change("127.0.0.53", "secret3", "newSecret3").passwordChanged)
        assertEquals("newSecret3", session.password)
        // The device-side password is read from ControllerStandIn by MAC, not from the session.
        assertEquals("newSecret3", standIn.device(devices[2].mac).password)
    }

    @Test
    fun `a V2 device changes by broadcast and then refuses its old password`() {
        assertEquals(true, change("127.0.0.52", "secret2", "newSecret2").passwordChanged)
        assertEquals("newSecret2", session.password)
        // The second call sets session.password to secret2 before saving. The device now holds
        // newSecret2, so the save fails with INVALID_PASSWORD and the session keeps secret2.
        assertEquals(SetConfigurationError.INVALID_PASSWORD, change("127.0.0.52", "secret2", "other2").error)
        assertEquals("secret2", session.password)
    }
}
