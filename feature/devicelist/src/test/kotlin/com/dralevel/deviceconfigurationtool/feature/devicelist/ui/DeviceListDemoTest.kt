/*
 * Runs DeviceListViewModel on deviceListDemoModule alone, so discovery and extra data come from
 * the demo source with no network. Main is set to Unconfined before the view model is created and
 * is reset in tearDown after its jobs are cancelled.
 */
package com.dralevel.deviceconfigurationtool.feature.devicelist.ui

import androidx.lifecycle.viewModelScope
import com.dralevel.deviceconfigurationtool.feature.devicelist.di.deviceListDemoModule
import kotlin.test.AfterTest
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.job
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import kotlinx.coroutines.withTimeout
import org.koin.dsl.koinApplication

/** The list as the demo launcher wires it (no DEMO_ERRORS, no DEMO_DELAY). */
class DeviceListDemoTest {
    private val vm = run {
        Dispatchers.setMain(Dispatchers.Unconfined)
        koinApplication { modules(deviceListDemoModule) }.koin.get<DeviceListViewModel>()
    }

    /**
     * Allows 20 seconds, longer than the 5 used by the tests on ControllerStandIn.
     */
    private suspend fun until(p: (DeviceListViewUiState) -> Boolean) = withTimeout(20.seconds) { vm.uiState.first(p) }

    @AfterTest
    fun tearDown() {
        // The view model's coroutines end before the main dispatcher goes.
        runBlocking { vm.viewModelScope.coroutineContext.job.cancelAndJoin() }
        Dispatchers.resetMain()
    }

    @Test
    fun `the list fills from discovery and a selected row shows its extra data`() = runBlocking<Unit> {
        vm.startDiscovering()
        val row = until { it.filteredData.isNotEmpty() }.filteredData.first()
        vm.selectDevice(row)
        // The demo answers with any entry of its file, whatever the row.
        until { it.selectedDeviceExtraData != null }
    }

    @Test
    fun `an applied search keeps filtering later discoveries`() = runBlocking<Unit> {
        // The filter is applied before discovery starts, so this checks that rows arriving later
        // are filtered too.
        vm.setFilterValue("192.168.")
        vm.filterDevices()
        vm.startDiscovering()
        // Waits until some listed device lies outside 192.168., so the filter has something to
        // exclude. filteredData must then equal allData's matches in the same order.
        val state = until { s -> s.filteredData.isNotEmpty() && s.allData.any { "192.168." !in it.ipAddress } }
        assertEquals(state.allData.filter { "192.168." in it.ipAddress }, state.filteredData)
    }
}
