/*
 * Drives DeviceListViewModel against a ControllerStandIn served over loopback, with the Koin
 * modules the app uses, so discovery, extra data and connecting all go through real requests. Each
 * test instance builds its own devices, server, Koin container and view model in property order,
 * and tearDown stops them in reverse. Tests call view model actions, then wait in until for the
 * uiState that reflects them.
 */
package com.dralevel.deviceconfigurationtool.feature.devicelist.ui

import androidx.lifecycle.viewModelScope
import com.dralevel.designsystem.component.TableRowOrder
import com.dralevel.designsystem.component.TableRowSort
import com.dralevel.deviceconfigurationtool.controller.ControllerStandIn
import com.dralevel.deviceconfigurationtool.controller.loadDevices
import com.dralevel.deviceconfigurationtool.controller.loopbackControllersApi
import com.dralevel.deviceconfiguration.core.model.decodeToString
import com.dralevel.deviceconfigurationtool.core.data.Session
import com.dralevel.deviceconfigurationtool.core.data.di.dataModule
import com.dralevel.deviceconfigurationtool.core.datasource.di.dataSourceModule
import com.dralevel.deviceconfigurationtool.core.util.Configuration
import com.dralevel.deviceconfigurationtool.feature.devicelist.di.deviceListActualModule
import kotlin.test.AfterTest
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertNull
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.job
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import kotlinx.coroutines.withTimeout
import org.koin.dsl.koinApplication
import org.koin.dsl.module

/** The list over the controller stand-in (devices on 127.0.0.41-44), wired as the app wires it. */
class DeviceListActualTest {
    // IPs out of MAC order, so each column sorts differently.
    private val devices = loadDevices().mapIndexed { i, d -> d.copy(ip = "127.0.0.${listOf(41, 44, 43, 42)[i]}") }
    /**
     * The address list has four entries, so loadDevices must return at most four devices; device i
     * gets 41, 44, 43 and 42 in turn.
     */
    private val standIn = ControllerStandIn(devices)
    private val scope = CoroutineScope(Dispatchers.IO)
    /**
     * The server starts before Koin is built, and Main is set before the view model exists,
     * because viewModelScope runs on the main dispatcher.
     */
    private val koin = runBlocking {
        // Not a test dispatcher: the requests' timeouts must run in real time.
        Dispatchers.setMain(Dispatchers.Unconfined)
        standIn.start(scope)
        val api = loopbackControllersApi()
        val base = module {
            single { Configuration(discoverTtl = 10.seconds) }
            single { api }
        }
        // koinApplication gives an isolated container that is not registered globally, so
        // instances from different tests share no singletons such as Session.
        koinApplication { modules(base, dataSourceModule, dataModule, deviceListActualModule) }.koin
    }
    private val vm = koin.get<DeviceListViewModel>()

    @AfterTest
    fun tearDown() {
        // The view model's coroutines end before the main dispatcher goes.
        runBlocking { vm.viewModelScope.coroutineContext.job.cancelAndJoin() }
        // The server is closed only after the view model's jobs have ended.
        standIn.close()
        scope.cancel()
        Dispatchers.resetMain()
    }

    /**
     * Returns the first uiState that matches p. StateFlow hands over its current value first, so a
     * state that is already true returns at once; otherwise withTimeout throws after 5 seconds.
     */
    private suspend fun until(p: (DeviceListViewUiState) -> Boolean) = withTimeout(5.seconds) { vm.uiState.first(p) }

    /** Starts discovery and selects the row of devices[i] once the three V2/V3 devices are listed. */
    private suspend fun select(i: Int): DeviceListViewUiState {
        vm.startDiscovering()
        // Three rows are expected because the V1 device is never listed.
        val row = until { it.filteredData.size == 3 }.filteredData.first { it.macAddress == devices[i].mac }
        vm.selectDevice(row)
        return until { it.selectedDeviceExtraData?.uid == row.uid }
    }

    @Test
    fun `the list fills from discovery without V1 and a selected row shows its extra data`() = runBlocking<Unit> {
        val state = select(2)
        // Device 0 is the V1 one, so the other three MACs are expected; the comparison uses sets,
        // so row order does not matter.
        assertEquals(devices.drop(1).map { it.mac }.toSet(), state.allData.map { it.macAddress }.toSet())
        with(state.selectedDeviceExtraData!!) {
            // A V3 reply's settings are encrypted, so discovery knows the server only by its IP.
            assertEquals(listOf("E4P-000103", "127.0.0.43", "E4 Pro", "Rev.4.0", "10.77.0.1"), listOf(serialNumber, ipAddress, deviceModel, hwRevision, serverAddress))
            assertEquals(listOf(5003, 3), listOf(udpPort, replyVersion))
        }
    }

    @Test
    fun `search filters and each column sorts both ways`() = runBlocking<Unit> {
        vm.startDiscovering()
        until { it.filteredData.size == 3 }
        vm.setFilterValue("E2")
        vm.filterDevices()
        assertEquals(setOf("E2-000102", "E2L-000104"), until { it.appliedFilterValue == "E2" }.filteredData.map { it.serialNumber }.toSet())
        vm.setFilterValue("")
        vm.filterDevices()
        until { it.appliedFilterValue == "" && it.filteredData.size == 3 }
        // Ascending device indexes by serial number, MAC and IP.
        listOf(listOf(1, 3, 2), listOf(1, 2, 3), listOf(3, 2, 1)).forEachIndexed { column, order ->
            for (rowOrder in listOf(TableRowOrder.Ascending, TableRowOrder.Descending)) {
                // Worked example for the IP column: devices 1, 2 and 3 have 44, 43 and 42, so
                // ascending order is 3, 2, 1 and descending reverses it.
                val sort = TableRowSort(column, rowOrder)
                vm.setSort(sort)
                val expected = order.map { devices[it].mac }.let { if (rowOrder == TableRowOrder.Ascending) it else it.reversed() }
                // Waiting until sort equals the new value keeps the read from seeing rows from the
                // previous sort.
                assertEquals(expected, until { it.sort == sort }.filteredData.map { it.macAddress })
            }
        }
    }

    @Test
    fun `configure connects a V2 device and hands a V3 device to the connection dialog`() = runBlocking<Unit> {
        val v2 = select(1).selectedDeviceExtraData!!.uid
        vm.connectToKnownDevice(v2)
        until { it.navigationState == DeviceListNavigationState.ConfiguringDevice }
        assertEquals(devices[1].mac, koin.get<Session>().configuration!!.networkConfiguration.macAddress.decodeToString())
        // Clears the configuring state so the V3 check below starts with no navigation.
        vm.dropNavigationState()
        val v3 = select(3).selectedDeviceExtraData!!.uid
        vm.connectToKnownDevice(v3)
        // Read without waiting, so the hand-off to the connection dialog is expected to be set
        // before connectToKnownDevice returns, with no error.
        assertEquals(DeviceListNavigationState.ConnectingToKnownDevice(v3), vm.uiState.value.navigationState)
        assertNull(vm.uiState.value.connectError)
    }
}
