/*
 * Checks how DeviceListViewModel keeps its selection when the discovered list changes and when
 * extra data arrives late. The use cases are objects under the test's control: discovery is a
 * MutableStateFlow the test reassigns, and each extra-data request suspends on a per-uid
 * CompletableDeferred until the test completes it. The test therefore sets the timing, completing
 * answers before or after a selection and then waiting on uiState or pausing to check that nothing
 * changed.
 */
package com.dralevel.deviceconfigurationtool.feature.devicelist.ui

import androidx.lifecycle.viewModelScope
import com.dralevel.deviceconfigurationtool.core.util.Result
import com.dralevel.deviceconfigurationtool.feature.devicelist.domain.ConnectToDeviceUseCase
import com.dralevel.deviceconfigurationtool.feature.devicelist.domain.GetDeviceBasicDataUseCase
import com.dralevel.deviceconfigurationtool.feature.devicelist.domain.GetDeviceExtraDataUseCase
import com.dralevel.deviceconfigurationtool.feature.devicelist.model.DeviceBasicData
import com.dralevel.deviceconfigurationtool.feature.devicelist.model.DeviceExtraData
import com.dralevel.deviceconfigurationtool.feature.devicelist.model.GetDiscoveredDeviceError
import kotlin.test.AfterTest
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.job
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import kotlinx.coroutines.withTimeout

/** The selection while discovery lists change and extra data arrives when the test lets it. */
@Suppress("DEPRECATION")
class DeviceListSelectionTest {
    private val rows = listOf(DeviceBasicData(1, "E2-000102", "00:1A:2B:00:01:02", "127.0.0.42"), DeviceBasicData(2, "E4P-000103", "00:1A:2B:00:01:03", "127.0.0.43"))
    private val discovery = MutableStateFlow(rows)
    /**
     * Holds one pending answer per uid. A completed answer stays completed, so every later request
     * for that uid gets the same result at once.
     */
    private val answers = mutableMapOf<Long, CompletableDeferred<Result<DeviceExtraData, GetDiscoveredDeviceError>>>()
    /**
     * getOrPut under the lock gives the test and the view model the same deferred, whichever asks
     * first.
     */
    private fun answer(uid: Long) = synchronized(answers) { answers.getOrPut(uid) { CompletableDeferred() } }
    /**
     * Copies uid, serial number, MAC and IP from the row, so assertions can match extra data to
     * its row by uid.
     */
    private fun extra(row: DeviceBasicData) = Result.Success(DeviceExtraData(row.uid, row.serialNumber, row.macAddress, row.ipAddress, null, null, 5000, "255.255.255.0", "127.0.0.1", "127.0.0.1", 3))

    private val vm = run {
        Dispatchers.setMain(Dispatchers.Unconfined)
        // Connecting is never expected here; a call would throw IllegalStateException from error.
        DeviceListViewModel(
            object : GetDeviceBasicDataUseCase { override fun invoke() = discovery },
            object : GetDeviceExtraDataUseCase { override suspend fun invoke(uid: Long) = answer(uid).await() },
            object : ConnectToDeviceUseCase { override suspend fun invoke(uid: Long) = error("no connect here") },
        )
    }

    @AfterTest
    fun tearDown() {
        runBlocking { vm.viewModelScope.coroutineContext.job.cancelAndJoin() }
        Dispatchers.resetMain()
    }

    private suspend fun until(p: (DeviceListViewUiState) -> Boolean) = withTimeout(5.seconds) { vm.uiState.first(p) }

    @Test
    fun `a listed row stays selected while its extra data is still loading`() = runBlocking<Unit> {
        vm.startDiscovering()
        until { it.filteredData == rows }
        vm.selectDevice(rows[0])
        // Reordering the list must not drop a selection whose extra data has not arrived, since
        // nothing completes answer(1) in this test.
        discovery.value = rows.reversed()
        assertEquals(rows[0], until { it.allData == rows.reversed() }.selectedDeviceBasicData)
    }

    @Test
    fun `a row outside the filtered table neither selects nor loads`() = runBlocking<Unit> {
        answer(1).complete(extra(rows[0]))
        answer(2).complete(extra(rows[1]))
        vm.startDiscovering()
        until { it.filteredData == rows }
        // "E2-" matches only rows[0]'s serial number, so rows[1] is left out of the filtered
        // table.
        vm.setFilterValue("E2-")
        vm.filterDevices()
        until { it.appliedFilterValue == "E2-" }
        vm.selectDevice(rows[0])
        until { it.selectedDeviceExtraData?.uid == 1L }
        vm.selectDevice(rows[1])
        // The pause gives the view model time to act on the ignored selection before the state is
        // read.
        delay(200)
        assertEquals(listOf(1L, 1L), vm.uiState.value.let { listOf(it.selectedDeviceBasicData?.uid, it.selectedDeviceExtraData?.uid) })
    }

    @Test
    fun `a refresh of the previous row that ends late keeps the new row's extra data`() = runBlocking<Unit> {
        answer(1).complete(extra(rows[0]))
        vm.startDiscovering()
        until { it.filteredData == rows }
        vm.selectDevice(rows[0])
        until { it.selectedDeviceExtraData?.uid == 1L }
        // The next discovery refreshes row 1 and waits for its answer.
        val lateRefresh = CompletableDeferred<Result<DeviceExtraData, GetDiscoveredDeviceError>>().also { answers[1] = it }
        discovery.value = rows.reversed()
        until { it.allData == rows.reversed() }
        vm.selectDevice(rows[1])
        answer(2).complete(extra(rows[1]))
        until { it.selectedDeviceExtraData?.uid == 2L }
        // The old row's answer completes only after row 2's extra data is shown, so a late reply
        // must not overwrite the newer selection.
        lateRefresh.complete(extra(rows[0]))
        delay(200)
        assertEquals(listOf(2L, 2L), vm.uiState.value.let { listOf(it.selectedDeviceBasicData?.uid, it.selectedDeviceExtraData?.uid) })
    }
}
