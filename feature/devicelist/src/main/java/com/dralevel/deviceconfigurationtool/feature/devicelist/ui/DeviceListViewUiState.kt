/*
 * Holds the immutable state for the device list view: the selected device, filter text, full and
 * filtered rows, and sort order, together with error and navigation values.
 */
package com.dralevel.deviceconfigurationtool.feature.devicelist.ui

import com.dralevel.designsystem.component.TableRowSort
import com.dralevel.deviceconfigurationtool.feature.devicelist.model.ConnectError
import com.dralevel.deviceconfigurationtool.feature.devicelist.model.DeviceBasicData
import com.dralevel.deviceconfigurationtool.feature.devicelist.model.DeviceExtraData
import com.dralevel.deviceconfigurationtool.feature.devicelist.model.GetDiscoveredDeviceError

internal data class DeviceListViewUiState(
    val selectedDeviceBasicData: DeviceBasicData? = null,
    val selectedDeviceExtraData: DeviceExtraData? = null,
    val filterValue: String = "",
    val appliedFilterValue: String = "",
    val allData: List<DeviceBasicData> = emptyList(),
    val filteredData: List<DeviceBasicData> = emptyList(),
    val sort: TableRowSort = TableRowSort.default(),
    // Error and navigation state
    val selectError: GetDiscoveredDeviceError? = null,
    val connectError: ConnectError? = null,
    val navigationState: DeviceListNavigationState? = null,
)
