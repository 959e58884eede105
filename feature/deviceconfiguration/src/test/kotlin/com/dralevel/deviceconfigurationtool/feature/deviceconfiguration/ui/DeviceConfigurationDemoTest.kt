/*
 * Exercises DeviceConfigurationViewModel built from deviceConfigurationDemoModule alone, against
 * the demo's fixed configuration. The tests cover loading, editing with validity and dirty
 * tracking, the Apply password dialog, and navigation interception. Each test gets its own view
 * model as an instance property. Main is swapped for an unconfined test dispatcher around each
 * test so coroutines on Main run at once.
 */
package com.dralevel.deviceconfigurationtool.feature.deviceconfiguration.ui

import androidx.compose.ui.text.input.TextFieldValue
import com.dralevel.deviceconfigurationtool.feature.deviceconfiguration.di.deviceConfigurationDemoModule
import kotlin.test.AfterTest
import kotlin.test.BeforeTest
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFalse
import kotlin.test.assertIs
import kotlin.test.assertNull
import kotlin.test.assertTrue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.runTest
import kotlinx.coroutines.test.setMain
import org.koin.dsl.koinApplication

/** The screen's view model as the demo launcher wires it (no DEMO_ERRORS, no DEMO_DELAY). */
class DeviceConfigurationDemoTest {
    private val vm = koinApplication { modules(deviceConfigurationDemoModule) }.koin.get<DeviceConfigurationViewModel>()

    @BeforeTest
    fun setUp() = Dispatchers.setMain(UnconfinedTestDispatcher())

    @AfterTest
    fun tearDown() = Dispatchers.resetMain()

    /**
     * Only the network and information tabs are compared with their defaults, so SNMP or ports
     * edits would not show as dirty here.
     */
    private fun isDirty() = vm.networkTabUiState.value.isDirtyComparedTo(vm.defaultNetworkTabUiState) ||
        vm.informationTabUiState.value.isDirtyComparedTo(vm.defaultInformationTabUiState)

    @Test
    fun `loading fills the tabs from the configuration`() {
        assertEquals("hostname", vm.title)
        with(vm.networkTabUiState.value) {
            assertEquals("172.19.40.19", networkCardUiState.ipAddress)
            assertEquals(3305, networkCardUiState.udpPort)
            assertEquals("myserver.org", serverCardUiState.serverHost)
            // The demo has two DNS addresses, and toDnsCardUiState pads them with two empty
            // records up to four.
            assertEquals(listOf("8.8.8.8", "4.4.4.4", "", ""), dnsCardUiState!!.dnsServerList.map { it.value })
        }
        assertEquals("userclass", vm.informationTabUiState.value.firmwareCardUiState!!.vendorClass)
        assertFalse(vm.snmpTabUiState.value!!.v2CardUiState!!.useV2)
        // Null means the demo configuration has no Ethernet ports configuration, so there is no
        // ports tab.
        assertNull(vm.portsTabUiState.value)
    }

    @Test
    fun `an edit marks the screen dirty, a bad value blocks Apply, and Cancel resets it`() {
        vm.setServerHost("other.org")
        vm.setHostName("reader-1")
        assertTrue(isDirty())
        assertTrue(vm.networkTabUiState.value.isValid())
        vm.setUseDhcp(false)
        // A three-part address fails IP validation, while an emptied DNS record still counts as
        // valid. The tab as a whole then reports invalid.
        vm.setIpAddress("172.19.40")
        vm.setDnsServer(2, "")
        assertFalse(vm.networkTabUiState.value.networkCardUiState.ipAddressValid)
        assertTrue(vm.networkTabUiState.value.dnsCardUiState!!.dnsServerList[2].valid)
        assertFalse(vm.networkTabUiState.value.isValid())
        // Cancel puts every compared tab back to its default, so nothing counts as dirty
        // afterwards.
        vm.cancel()
        assertFalse(isDirty())
        assertEquals(vm.defaultNetworkTabUiState, vm.networkTabUiState.value)
    }

    @Test
    fun `Apply asks for the password and saves`() {
        vm.setServerHost("other.org")
        vm.requestPassword()
        // Typed text is stored in the PasswordForm state as a TextFieldValue, and apply with the
        // demo password ends in ApplySuccess.
        vm.setCurrentPassword(TextFieldValue("secret"))
        assertEquals("secret", (vm.uiState.value as DeviceConfigurationUiState.PasswordForm).password.text)
        vm.apply("secret")
        assertEquals(DeviceConfigurationUiState.ApplySuccess, vm.uiState.value)
    }

    @Test
    fun `leaving with unsaved edits waits for continue or cancel`() = runTest(UnconfinedTestDispatcher()) {
        vm.setServerHost("other.org")
        // interceptNavigation suspends while the state is InterceptingNavigation. cancelNavigation
        // cancels that coroutine and keeps the edits. A later continueNavigation lets it finish
        // normally, returns to Form and discards the edits.
        val stay = launch { vm.interceptNavigation() }
        assertIs<DeviceConfigurationUiState.InterceptingNavigation>(vm.uiState.value)
        vm.cancelNavigation()
        assertTrue(stay.isCancelled)
        assertTrue(isDirty())
        val leave = launch { vm.interceptNavigation() }
        assertFalse(leave.isCompleted)
        vm.continueNavigation()
        assertTrue(leave.isCompleted && !leave.isCancelled)
        assertEquals(DeviceConfigurationUiState.Form, vm.uiState.value)
        assertFalse(isDirty())
    }
}
