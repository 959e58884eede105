/*
 * Holds the device list screen state in one MutableStateFlow and builds the visible rows from
 * discovered devices by applying the applied filter text and then the chosen column sort.
 * Discovery, filtering and sorting compute a new state from a snapshot and publish it with
 * compareAndSet. If another update landed first, they retry from a fresh snapshot so that no
 * change is lost. Selecting a row fetches its extra data, and each discovery emission fetches it
 * again while that device is still listed. Connecting reads the selected device's extra data and
 * either connects here or hands off through a navigation state, which the screen later clears with
 * dropNavigationState.
 */
package com.dralevel.deviceconfigurationtool.feature.devicelist.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dralevel.designsystem.component.TableRowOrder
import com.dralevel.designsystem.component.TableRowSort
import com.dralevel.deviceconfigurationtool.core.util.IpAddressComparator
import com.dralevel.deviceconfigurationtool.core.util.onError
import com.dralevel.deviceconfigurationtool.core.util.onSuccess
import com.dralevel.deviceconfigurationtool.feature.devicelist.domain.ConnectToDeviceUseCase
import com.dralevel.deviceconfigurationtool.feature.devicelist.domain.GetDeviceBasicDataUseCase
import com.dralevel.deviceconfigurationtool.feature.devicelist.domain.GetDeviceExtraDataUseCase
import com.dralevel.deviceconfigurationtool.feature.devicelist.model.ConnectResult
import com.dralevel.deviceconfigurationtool.feature.devicelist.model.DeviceBasicData
import java.util.Comparator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.flow.updateAndGet
import org.apache.logging.log4j.kotlin.logger

class DeviceListViewModel(
  private val getDeviceBasicDataUseCase: GetDeviceBasicDataUseCase,
  private val getDeviceExtraDataUseCase: GetDeviceExtraDataUseCase,
  private val connectToDeviceUseCase: ConnectToDeviceUseCase,
) : ViewModel() {
  /**
   * Filtering, sorting and searching run here through withContext, which keeps list work off the
   * dispatcher of the calling coroutine.
   */
  private val cpuDispatcher = Dispatchers.Default
  private val log = logger()

  /**
   * Keys are TableRowSort.columnIndex values. sortRowsImpl uses getValue, so any index other than
   * 0, 1 or 2 throws NoSuchElementException. The IP column uses IpAddressComparator instead of
   * plain string order.
   */
  private val columnIndexToComparator = mapOf<Int, Comparator<DeviceBasicData>>(
    0 to compareBy(DeviceBasicData::serialNumber),
    1 to compareBy(DeviceBasicData::macAddress),
    2 to Comparator.comparing(DeviceBasicData::ipAddress, IpAddressComparator)
  )
  /**
   * Keeping these handles lets a new request of the same kind cancel the earlier one, or lets a
   * later call stop it.
   */
  private var filterJob: Job? = null
  private var selectJob: Job? = null
  private var discoverJob: Job? = null
  private var connectJob: Job? = null

  private val _uiState = MutableStateFlow(DeviceListViewUiState())
  internal val uiState: StateFlow<DeviceListViewUiState>
    get() = _uiState.asStateFlow()

  /**
   * Stop automatically update the data of discovered devices
   */
  internal fun stopDiscovering() {
    discoverJob?.cancel()
  }

  /**
   * Start automatically update the data of discovered devices
   */
  internal fun startDiscovering() {
    // Each emitted list rebuilds filteredData from scratch with the applied filter and sort, so
    // the table follows discovery without losing the user's view settings.
    discoverJob = viewModelScope.launch {
      getDeviceBasicDataUseCase.invoke().collect { devices ->
        log.trace { "New device list: $devices. " }
        // compareAndSet fails when another update, such as a select or sort, changed the state
        // between the read and the write. The loop then recomputes from the newer value.
        while (true) {
          // Get new UI state
          val currentUiState = _uiState.value
          log.trace { "Current state: $currentUiState" }
          val filteredRows = if (currentUiState.appliedFilterValue.isNotBlank()) {
            filterImpl(devices, currentUiState.appliedFilterValue)
          } else {
            devices
          }
          log.trace { "Filtered devices: $filteredRows" }

          // With Default order the rows stay in discovery order and no sort pass runs.
          val rows = if (currentUiState.sort.rowOrder != TableRowOrder.Default) {
            sortRowsImpl(filteredRows, currentUiState.sort)
          } else {
            filteredRows
          }
          log.trace { "Sorted devices: $rows" }

          // The selection is looked up again by uid so that it refers to the fresh object. If the
          // device vanished or no longer matches the filter, the selection becomes null.
          val selectedRow = currentUiState.selectedDeviceBasicData?.let { selectedDevice ->
            findImpl(rows) {
              it.uid == selectedDevice.uid
            }
          }
          log.trace { "Selected device basic data: $selectedRow" }
          // allData keeps the unfiltered list so that filterDevices can filter again without
          // waiting for discovery.
          val updatedUiState = currentUiState.copy(
            selectedDeviceBasicData = selectedRow,
            allData = devices,
            filteredData = rows
          )
          // Update UI state
          val updated = _uiState.compareAndSet(currentUiState, updatedUiState)
          if (updated) {
            // Select data updated successfully
            // If selected device is in discovery list, then refresh its data
            _uiState.value.selectedDeviceBasicData?.uid?.let { uid ->
              if (devices.any { it.uid == uid }) {
                refreshSelectedDeviceExtraData(uid)
              }
            }

            break
          }
        }
      }
    }
  }

  /**
   * Only success is handled. A failed refresh leaves the earlier extra data and sets no
   * selectError, unlike selectDevice.
   */
  private suspend fun refreshSelectedDeviceExtraData(selectedUidToRefresh: Long) {
    getDeviceExtraDataUseCase.invoke(selectedUidToRefresh).onSuccess { extraData ->
      // A refresh that ends after another row was selected leaves the new selection's data alone.
      _uiState.update {
        if (it.selectedDeviceBasicData?.uid != selectedUidToRefresh) it else it.copy(selectedDeviceExtraData = extraData)
      }
    }
  }

  /**
   * Mark the row as selected
   */
  internal fun selectDevice(tableData: DeviceBasicData) {
    // Only a row that is currently in filteredData can be selected. The check uses equals, so a
    // copy whose fields differ from the listed row is rejected.
    val updatedUiState = _uiState.updateAndGet {
      if (it.filteredData.contains(tableData)) {
        it.copy(selectedDeviceBasicData = tableData)
      } else {
        it
      }
    }

    // Returns early when the row was not selected.
    if (updatedUiState.selectedDeviceBasicData != tableData) {
      return
    }

    // Cancelling connectJob stops a connection to the previous selection. Cancelling selectJob
    // keeps an older fetch from overwriting the new row's extra data.
    connectJob?.cancel()
    selectJob?.cancel()
    selectJob = viewModelScope.launch {
      getDeviceExtraDataUseCase.invoke(tableData.uid)
        .onSuccess { extraData ->
          _uiState.update { it.copy(selectedDeviceExtraData = extraData) }
        }
        .onError { error ->
          _uiState.update {
            // Clearing the extra data stops connectToKnownDevice from going ahead with data from
            // the previous device. selectError stays set until clearErrors.
            it.copy(selectedDeviceExtraData = null, selectError = error)
          }
        }
    }
  }

  /**
   * Clear errors to dismiss it's dialogs
   */
  internal fun clearErrors() {
    _uiState.update {
      it.copy(selectError = null, connectError = null)
    }
  }

  /**
   * Clear selection of device and its device extra data
   */
  internal fun clearSelection() {
    _uiState.update {
      it.copy(selectedDeviceBasicData = null, selectedDeviceExtraData = null)
    }
  }

  /**
   * Only stores the typed text. The table is not filtered again until filterDevices copies it into
   * appliedFilterValue.
   */
  internal fun setFilterValue(filterValue: String) {
    _uiState.update {
      it.copy(filterValue = filterValue)
    }
  }

  /**
   * Filter devices table by entered filterValue
   */
  internal fun filterDevices() {
    filterJob?.cancel()
    filterJob = viewModelScope.launch {
      while (true) {
        val currentUiState = _uiState.value

        val filteredRows = filterImpl(
          rows = currentUiState.allData,
          filter = currentUiState.filterValue
        )
        // The rows keep the active sort.
        val rows = sortRowsImpl(rows = filteredRows, sort = currentUiState.sort)

        // Applying a filter always drops the selection and its extra data, even when the selected
        // row would still match.
        val updatedUiState = currentUiState.copy(
          selectedDeviceBasicData = null,
          selectedDeviceExtraData = null,
          appliedFilterValue = currentUiState.filterValue,
          filteredData = rows
        )

        val updated = _uiState.compareAndSet(currentUiState, updatedUiState)
        if (updated) {
          break
        }
      }
    }
  }

  /**
   * Sort devices table by specified sort
   */
  internal fun setSort(sort: TableRowSort) {
    // Sorts the current filteredData in place. With Default, sortRowsImpl returns the list
    // unchanged, so switching from Ascending back to Default keeps the ascending order until the
    // next discovery emission or filterDevices rebuilds the rows from allData.
    viewModelScope.launch {
      while (true) {
        val currentUiState = _uiState.value
        val rows = sortRowsImpl(rows = currentUiState.filteredData, sort = sort)

        val updatedUiState = currentUiState.copy(
          filteredData = rows,
          sort = sort
        )

        val updated = _uiState.compareAndSet(currentUiState, updatedUiState)
        if (updated) {
          break
        }
      }
    }
  }

  /**
   * Cancels any pending connect and leaves the connection to whatever handles
   * ConnectingToUnknownDevice.
   */
  internal fun connectToUnknownDevice() {
    connectJob?.cancel()
    _uiState.update {
      it.copy(navigationState = DeviceListNavigationState.ConnectingToUnknownDevice)
    }
  }

  internal fun connectToKnownDevice(uid: Long) {
    connectJob?.cancel()
    // Reads the extra data rather than the basic row, so connecting needs extra data loaded for
    // this exact uid.
    val selectedDevice = _uiState.value.selectedDeviceExtraData

    if (selectedDevice == null || selectedDevice.uid != uid) {
      log.debug {
        "Selected device changed while connecting to device $uid. Current device: $selectedDevice"
      }
      return
    }
    // For replyVersion 2, the connection is made here and the state moves to ConfiguringDevice.
    // For 3, it is handed off through ConnectingToKnownDevice. Any other value does nothing.
    when (selectedDevice.replyVersion) {
      2 -> {
        connectJob = viewModelScope.launch {
          connectToDeviceUseCase.invoke(uid).onSuccess {
            // A success carrying any ConnectResult other than CONNECTED throws
            // IllegalStateException from check.
            check(it == ConnectResult.CONNECTED)
            _uiState.update {
              it.copy(navigationState = DeviceListNavigationState.ConfiguringDevice)
            }
          }.onError { error ->
            _uiState.update {
              it.copy(connectError = error)
            }
          }
        }
      }

      3 -> {
        _uiState.update {
          it.copy(navigationState = DeviceListNavigationState.ConnectingToKnownDevice(uid))
        }
      }
    }
  }

  /**
   * Clearing the state once the screen has acted on it keeps the same navigation from firing
   * again.
   */
  internal fun dropNavigationState() {
    _uiState.update {
      it.copy(navigationState = null)
    }
  }

  private suspend fun sortRowsImpl(
    rows: List<DeviceBasicData>,
    sort: TableRowSort
  ) = withContext(cpuDispatcher) {
    val comparator = columnIndexToComparator.getValue(sort.columnIndex)
    when (sort.rowOrder) {
      TableRowOrder.Ascending -> rows.sortedWith(comparator)
      // Descending sorts ascending and then reverses. Rows with equal keys therefore come out in
      // the opposite relative order to the ascending result.
      TableRowOrder.Descending -> rows.sortedWith(comparator).reversed()
      TableRowOrder.Default -> rows
    }
  }

  private suspend fun filterImpl(
    rows: List<DeviceBasicData>,
    filter: String
  ) = withContext(cpuDispatcher) {
    // filterDevices calls this without checking the filter first, so a blank filter there returns
    // every row.
    if (filter.isBlank()) {
      return@withContext rows
    }
    // Case-sensitive substring match on any of the three fields. For example, "192.168" keeps
    // every row whose IP contains it, but "AB" does not match a MAC written as "ab".
    rows.asSequence().filter { row ->
      row.serialNumber.contains(filter)
          || row.ipAddress.contains(filter)
          || row.macAddress.contains(filter)
    }.toList()
  }

  /**
   * Returns the first row that satisfies the predicate, or null when none does or the list is
   * empty.
   */
  private suspend fun findImpl(
    rows: List<DeviceBasicData>,
    predicate: (DeviceBasicData) -> Boolean
  ): DeviceBasicData? {
    return withContext(cpuDispatcher) {
      rows.firstOrNull(predicate)
    }
  }
}
