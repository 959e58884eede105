/*
 * Shows a device screen with a searchable, sortable table of discovered devices on the left and,
 * once a device is selected, a fixed-width details panel with a configure button on the right.
 * DeviceListView collects the view model's UI state and starts or stops discovery as the screen
 * crosses the STARTED lifecycle state. It also turns each one-shot navigation state into a caller
 * callback after clearing that state. Data flows down through SplitView into LeftPanel
 * (SearchPanel, TablePanel) and RightPanel, and every user action flows back up as a view model
 * method reference. Error dialogs for selection and connection failures are drawn after the split
 * view.
 */
package com.dralevel.deviceconfigurationtool.feature.devicelist.ui

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.dralevel.designsystem.component.ButtonSize
import com.dralevel.designsystem.component.ButtonStyle
import com.dralevel.designsystem.component.Button
import com.dralevel.designsystem.component.ErrorDialog
import com.dralevel.designsystem.component.Search
import com.dralevel.designsystem.component.TableRowSort
import com.dralevel.designsystem.component.ParametrizedTable
import com.dralevel.designsystem.theme.SigurTheme
import com.dralevel.deviceconfigurationtool.core.ui.InfoUnit
import com.dralevel.deviceconfigurationtool.feature.devicelist.generated.resources.Res
import com.dralevel.deviceconfigurationtool.feature.devicelist.generated.resources.configure_button
import com.dralevel.deviceconfigurationtool.feature.devicelist.generated.resources.connect_button
import com.dralevel.deviceconfigurationtool.feature.devicelist.generated.resources.info_hw_revision
import com.dralevel.deviceconfigurationtool.feature.devicelist.generated.resources.info_ip_address
import com.dralevel.deviceconfigurationtool.feature.devicelist.generated.resources.info_mac_address
import com.dralevel.deviceconfigurationtool.feature.devicelist.generated.resources.info_model
import com.dralevel.deviceconfigurationtool.feature.devicelist.generated.resources.info_network_gateway
import com.dralevel.deviceconfigurationtool.feature.devicelist.generated.resources.info_network_mask
import com.dralevel.deviceconfigurationtool.feature.devicelist.generated.resources.info_server_address
import com.dralevel.deviceconfigurationtool.feature.devicelist.generated.resources.info_udp_port
import com.dralevel.deviceconfigurationtool.feature.devicelist.generated.resources.unknown_value
import com.dralevel.deviceconfigurationtool.feature.devicelist.model.DeviceBasicData
import com.dralevel.deviceconfigurationtool.feature.devicelist.model.DeviceExtraData
import org.jetbrains.compose.resources.stringResource

/**
 * Stateful entry point: it owns the view model wiring and lifecycle effects, while the private
 * composables below only receive plain values and callbacks.
 */
@Composable
fun DeviceListView(
    viewModel: DeviceListViewModel,
    onRequestUnknownDeviceConnection: () -> Unit,
    onRequestKnownDeviceConnection: (uid: Long) -> Unit,
    onRequestDeviceConfiguration: () -> Unit,
    modifier: Modifier = Modifier
) {
    // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED, so a
    // hidden screen does no UI work on state updates.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()

    // Taken from the extra data rather than the basic row, so it stays null until details for the
    // selected row are present in the state.
    val selectedDeviceUid = uiState.selectedDeviceExtraData?.uid

    // The owner's lifecycle state is observed as Compose state, so a recomposition happens on
    // every lifecycle transition.
    val lifecycleState by LocalLifecycleOwner.current.lifecycle.currentStateFlow.collectAsState()
    // True for STARTED and RESUMED; moving between those two does not change the value, so the
    // effect below is not restarted on focus-only changes.
    val isVisible = lifecycleState.isAtLeast(Lifecycle.State.STARTED)

    // Keyed on visibility, so the effect runs on first composition and then only when visibility
    // flips, for example starting discovery when the screen returns from the background and
    // stopping it when the screen goes to the background.
    LaunchedEffect(isVisible) {
        if (isVisible) viewModel.startDiscovering()
        else viewModel.stopDiscovering()
    }

    val navigationState = uiState.navigationState
    // Treats navigation as a one-shot event: the state is dropped before the callback so it
    // returns to null, and a later recomposition or a return to this screen will not fire the same
    // navigation again.
    LaunchedEffect(navigationState) {
        when (navigationState) {
            is DeviceListNavigationState.ConnectingToUnknownDevice -> {
                viewModel.dropNavigationState()
                onRequestUnknownDeviceConnection()
            }

            is DeviceListNavigationState.ConnectingToKnownDevice -> {
                viewModel.dropNavigationState()
                onRequestKnownDeviceConnection(navigationState.uid)
            }

            is DeviceListNavigationState.ConfiguringDevice -> {
                viewModel.dropNavigationState()
                onRequestDeviceConfiguration()
            }

            // No pending navigation; nothing to do.
            null -> Unit
        }
    }

    // The view model's methods are passed as references; the configure action closes over the uid
    // taken from the current extra data.
    SplitView(
        devicesTableData = uiState.filteredData,
        selectedDeviceBasicData = uiState.selectedDeviceBasicData,
        selectedDeviceExtraData = uiState.selectedDeviceExtraData,
        onSelectDeviceTableData = viewModel::selectDevice,
        onSearchRequest = viewModel::filterDevices,
        onConnectToDevice = viewModel::connectToUnknownDevice,
        onConnectToSelectedDevice = { viewModel.connectToKnownDevice(selectedDeviceUid!!) },
        filterValue = uiState.filterValue,
        onFilterValueChange = viewModel::setFilterValue,
        sort = uiState.sort,
        onSort = viewModel::setSort,
        modifier = modifier.fillMaxSize()
    )

    // Closing a selection error also clears the selection, which removes the details panel that
    // failed to load.
    uiState.selectError?.details()?.also { details ->
        ErrorDialog(
            title = details.message,
            text = details.description,
            onClose = {
                viewModel.clearErrors()
                viewModel.clearSelection()
            }
        )
    }

    // A connection error only clears errors and keeps the selection, so the user can press
    // configure again. Each dialog is composed on its own whenever its error yields details, so
    // both can appear at once.
    uiState.connectError?.details()?.also { details ->
        ErrorDialog(
            title = details.message,
            text = details.description,
            onClose = viewModel::clearErrors
        )
    }
}

/**
 * Row layout: the left panel takes all width left over by the 8 dp gap and the details panel.
 */
@Composable
private fun SplitView(
    devicesTableData: List<DeviceBasicData>,
    selectedDeviceBasicData: DeviceBasicData?,
    selectedDeviceExtraData: DeviceExtraData?,
    onSelectDeviceTableData: (DeviceBasicData) -> Unit,
    onSearchRequest: () -> Unit,
    onConnectToDevice: () -> Unit,
    onConnectToSelectedDevice: () -> Unit,
    filterValue: String,
    onFilterValueChange: (String) -> Unit,
    sort: TableRowSort?,
    onSort: (TableRowSort) -> Unit,
    modifier: Modifier
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        LeftPanel(
            devices = devicesTableData,
            filterValue = filterValue,
            onFilterValueChange = onFilterValueChange,
            selectedDevice = selectedDeviceBasicData,
            onSelectDevice = onSelectDeviceTableData,
            onSearchRequest = onSearchRequest,
            onConnectToDevice = onConnectToDevice,
            sort = sort,
            onSort = onSort,
            modifier = Modifier.weight(1f)
        )
        // The animation target is the selected uid, not the whole object. Selecting another
        // device, or going from no selection to one, animates; new data for the same uid swaps in
        // without a transition.
        AnimatedContent(targetState = selectedDeviceExtraData?.uid) {
            // With no extra data the content is empty, so the right panel disappears and the left
            // panel widens to fill the row.
            selectedDeviceExtraData?.also { deviceExtraData ->
                RightPanel(
                    device = deviceExtraData,
                    onConnectToSelectedDevice = onConnectToSelectedDevice,
                    modifier = Modifier.width(320.dp)
                )
            }
        }
    }
}

/**
 * The top-rounded clip and surface background are shared by the search bar and the table.
 */
@Composable
private fun LeftPanel(
    devices: List<DeviceBasicData>,
    filterValue: String,
    onFilterValueChange: (String) -> Unit,
    selectedDevice: DeviceBasicData?,
    onSelectDevice: (DeviceBasicData) -> Unit,
    onSearchRequest: () -> Unit,
    onConnectToDevice: () -> Unit,
    sort: TableRowSort?,
    onSort: (TableRowSort) -> Unit,
    modifier: Modifier
) {
    Column(
        modifier = modifier
            .clip(SigurTheme.shapes.mediumUpSide)
            .background(SigurTheme.mainColors.fillingsBackgroundSurface),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        SearchPanel(
            filterValue = filterValue,
            onFilterValueChange = onFilterValueChange,
            onSearchRequest = onSearchRequest,
            onConnectToDevice = onConnectToDevice,
            modifier = Modifier
                .fillMaxWidth()
        )
        // weight(1f) lets the table fill the height left below the search bar and the 16 dp gap.
        TablePanel(
            devices = devices,
            selectedDevice = selectedDevice,
            onSelectDevice = onSelectDevice,
            sort = sort,
            onSort = onSort,
            modifier = Modifier.weight(1f)
        )
    }
}

/**
 * Holds the filter field and a connect button that does not depend on the current selection.
 */
@Composable
private fun SearchPanel(
    filterValue: String,
    onFilterValueChange: (String) -> Unit,
    onSearchRequest: () -> Unit,
    onConnectToDevice: () -> Unit,
    modifier: Modifier
) {
    // SpaceBetween keeps the 200 dp search field at the left edge and the 314 dp button at the
    // right edge, however wide the panel is.
    Row(
        modifier = modifier
            .padding(20.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Typing only updates the stored filter value. The list is filtered when the field raises
        // its search request, and that call takes no arguments, so the view model must read the
        // value it has stored.
        Search(
            modifier = Modifier
                .width(200.dp),
            value = filterValue,
            onValueChange = { onFilterValueChange(it) },
            onSearchRequest = onSearchRequest
        )
        // Starts the unknown-device connection flow; the result comes back as navigation state.
        Button(
            modifier = Modifier
                .height(32.dp)
                .width(314.dp)
                .border(1.dp, SigurTheme.mainColors.accentOrange, SigurTheme.shapes.small),
            style = ButtonStyle.Tonal,
            size = ButtonSize.S32,
            onClick = onConnectToDevice,
            text = stringResource(Res.string.connect_button)
        )
    }
}

/**
 * The columns come from DeviceTable. The row equal to selectedDevice is highlighted, and header
 * sort clicks report the new TableRowSort through onSort.
 */
@Composable
private fun TablePanel(
    devices: List<DeviceBasicData>,
    selectedDevice: DeviceBasicData?,
    onSelectDevice: (DeviceBasicData) -> Unit,
    sort: TableRowSort?,
    onSort: (TableRowSort) -> Unit,
    modifier: Modifier,
) {
    ParametrizedTable(
        modifier = modifier,
        data = devices,
        selectedData = selectedDevice,
        onRowSelected = onSelectDevice,
        showHeader = true,
        sort = sort,
        onSort = onSort,
        columns = DeviceTable.columns
    )
}

/**
 * Rendered only when extra data exists. The 320 dp width passed in overrides fillMaxWidth, because
 * the width modifier comes first in the chain.
 */
@Composable
private fun RightPanel(
    device: DeviceExtraData,
    onConnectToSelectedDevice: () -> Unit,
    modifier: Modifier
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clip(SigurTheme.shapes.medium)
            .background(SigurTheme.mainColors.fillingsBackgroundSurface)
            .padding(start = 20.dp, top = 12.dp, end = 20.dp, bottom = 20.dp),
        verticalArrangement = Arrangement.spacedBy(24.dp)
    ) {

        Column(
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // Model and hardware revision are nullable and fall back to the localized unknown
            // text; the other fields are shown exactly as given.
            InfoUnit(
                title = stringResource(Res.string.info_model),
                data = device.deviceModel ?: stringResource(Res.string.unknown_value)
            )
            InfoUnit(
                title = stringResource(Res.string.info_hw_revision),
                data = device.hwRevision ?: stringResource(Res.string.unknown_value)
            )
            InfoUnit(
                title = stringResource(Res.string.info_mac_address),
                data = device.macAddress
            )
            InfoUnit(
                title = stringResource(Res.string.info_ip_address),
                data = device.ipAddress
            )
            // The port is numeric, so it is converted to text for display.
            InfoUnit(
                title = stringResource(Res.string.info_udp_port),
                data = device.udpPort.toString()
            )
            InfoUnit(
                title = stringResource(Res.string.info_network_mask),
                data = device.networkMask
            )
            InfoUnit(
                title = stringResource(Res.string.info_network_gateway),
                data = device.networkGateway
            )
            InfoUnit(
                title = stringResource(Res.string.info_server_address),
                data = device.serverAddress
            )
        }

        // Configure triggers the known-device connection with the selected uid, which then
        // navigates through ConnectingToKnownDevice.
        Button(
            modifier = Modifier
                .height(40.dp)
                .fillMaxWidth()
                .border(1.dp, SigurTheme.mainColors.accentOrange, SigurTheme.shapes.small),
            style = ButtonStyle.Tonal,
            size = ButtonSize.S40,
            onClick = onConnectToSelectedDevice,
            text = stringResource(Res.string.configure_button)
        )
    }
}
