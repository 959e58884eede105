/*
 * Checks the connection dialog view model as built from the demo module alone: the host-name and
 * uid connect paths, plus validation of host and password input. The main dispatcher is swapped
 * for an unconfined test dispatcher around each test. This lets state changes from the setters and
 * from connect be asserted on the very next line.
 */
package com.dralevel.deviceconfigurationtool.feature.deviceconnection.ui

import com.dralevel.deviceconfigurationtool.feature.deviceconnection.di.deviceConnectionDemoModule
import kotlin.test.AfterTest
import kotlin.test.BeforeTest
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFalse
import kotlin.test.assertNotNull
import kotlin.test.assertTrue
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import kotlinx.coroutines.withTimeout
import org.koin.core.parameter.parametersOf
import org.koin.dsl.koinApplication

/** The dialog as the demo launcher wires it (no DEMO_ERRORS, no DEMO_DELAY). */
class ConnectionDialogDemoTest {
    private val koin = koinApplication { modules(deviceConnectionDemoModule) }.koin

    /**
     * Each call asks Koin for a new view model; null selects connecting by host name.
     */
    private fun viewModel(uid: Long?) = koin.get<ConnectionDialogViewModel> { parametersOf(uid) }

    @BeforeTest
    fun setUp() = Dispatchers.setMain(UnconfinedTestDispatcher())

    @AfterTest
    fun tearDown() = Dispatchers.resetMain()

    @Test
    fun `connect by host name`() {
        val vm = viewModel(null)
        assertFalse(vm.uiState.value.canContinue())
        vm.setHost("192.168.0.11")
        vm.setPassword("secret")
        assertTrue(vm.uiState.value.canContinue())
        vm.connect()
        // Checked right after connect with no waiting, which relies on the unconfined main
        // dispatcher and the demo use case answering without delay.
        assertNotNull(vm.uiState.value.connectResult)
    }

    @Test
    fun `connect by uid shows the looked-up host locked`() = runBlocking<Unit> {
        // The uid is handed to the view model, which fills the host asynchronously, hence the wait
        // below.
        val vm = viewModel(112394521857)
        // The demo lookup reads its file on the IO dispatcher.
        val state = withTimeout(5.seconds) { vm.uiState.first { it.host.isNotEmpty() } }
        assertTrue(state.host in listOf("192.168.0.11", "192.168.0.12", "10.0.0.13", "172.16.5.14", "192.168.1.200"))
        assertFalse(state.hostEnabled)
        assertTrue(state.passwordEnabled && state.canContinue())
        vm.connect()
        assertNotNull(vm.uiState.value.connectResult)
    }

    @Test
    fun `blank host blocks connect and an over-long password is dropped`() {
        val vm = viewModel(null)
        vm.setHost("device.local")
        // A single space counts as blank, so it replaces the valid host and turns hostValid off.
        vm.setHost(" ")
        assertFalse(vm.uiState.value.hostValid)
        assertFalse(vm.uiState.value.canContinue())
        vm.setPassword("0123456789abcde")
        // Sixteen characters is one too many: the setter ignores this value and the state keeps
        // the 15-character password from the line before.
        vm.setPassword("0123456789abcdef")
        assertEquals("0123456789abcde", vm.uiState.value.password)
    }
}
