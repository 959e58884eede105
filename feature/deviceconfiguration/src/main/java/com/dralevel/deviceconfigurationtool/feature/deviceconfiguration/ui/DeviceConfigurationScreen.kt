/*
 * Shows a device's configuration as tabs (network, information, and SNMP and ports when their
 * state exists) and lets the user edit and apply it through DeviceConfigurationViewModel. Each
 * tab's state flow is collected and compared with the view model's default copy of that tab. Those
 * comparisons decide whether the action bar appears, and together with the validity checks they
 * decide whether Apply is enabled. Apply first asks for a password through the view model. The
 * view model's uiState flow then picks the overlay: an error dialog, the success callback, a
 * navigation guard, or the password prompt.
 */
package com.dralevel.deviceconfigurationtool.feature.deviceconfiguration.ui

import androidx.compose.foundation.ScrollbarStyle
import androidx.compose.foundation.VerticalScrollbar
import androidx.compose.foundation.background
import androidx.compose.foundation.hoverable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsHoveredAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.rememberScrollbarAdapter
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.dralevel.designsystem.component.ActionBar
import com.dralevel.designsystem.component.ActionBarVariant
import com.dralevel.designsystem.component.ErrorDialog
import com.dralevel.designsystem.component.ParametrizedTabbedPane
import com.dralevel.designsystem.theme.SigurTheme
import com.dralevel.deviceconfigurationtool.core.model.SetConfigurationError
import com.dralevel.deviceconfigurationtool.core.ui.ConfirmationDialog
import com.dralevel.deviceconfigurationtool.core.ui.Screen
import com.dralevel.deviceconfigurationtool.core.ui.SuspendNavigationDialog
import com.dralevel.deviceconfigurationtool.core.util.ErrorDetails
import com.dralevel.deviceconfigurationtool.feature.deviceconfiguration.generated.resources.Res
import com.dralevel.deviceconfigurationtool.feature.deviceconfiguration.generated.resources.apply
import com.dralevel.deviceconfigurationtool.feature.deviceconfiguration.generated.resources.cancel
import com.dralevel.deviceconfigurationtool.feature.deviceconfiguration.generated.resources.information_tab
import com.dralevel.deviceconfigurationtool.feature.deviceconfiguration.generated.resources.invalid_password_error_body
import com.dralevel.deviceconfigurationtool.feature.deviceconfiguration.generated.resources.invalid_password_error_title
import com.dralevel.deviceconfigurationtool.feature.deviceconfiguration.generated.resources.network_tab
import com.dralevel.deviceconfigurationtool.feature.deviceconfiguration.generated.resources.ports_tab
import com.dralevel.deviceconfigurationtool.feature.deviceconfiguration.generated.resources.snmp_tab
import com.dralevel.deviceconfigurationtool.feature.deviceconfiguration.generated.resources.timeout_error_body
import com.dralevel.deviceconfigurationtool.feature.deviceconfiguration.generated.resources.timeout_error_title
import com.dralevel.deviceconfigurationtool.feature.deviceconfiguration.generated.resources.unknown_error_title
import com.dralevel.deviceconfigurationtool.feature.deviceconfiguration.ui.information.InformationTabView
import com.dralevel.deviceconfigurationtool.feature.deviceconfiguration.ui.network.NetworkTabView
import com.dralevel.deviceconfigurationtool.feature.deviceconfiguration.ui.ports.PortsTabView
import com.dralevel.deviceconfigurationtool.feature.deviceconfiguration.ui.ports.isDirtyComparedTo
import com.dralevel.deviceconfigurationtool.feature.deviceconfiguration.ui.snmp.SnmpTabView
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.viewmodel.koinViewModel

/**
 * Screen entry point: showUpButton and onNavigateBack go to the Screen scaffold, and onApply is
 * called when uiState reaches ApplySuccess. By default the view model comes from Koin.
 */
@Composable
internal fun DeviceConfigurationScreen(
    showUpButton: Boolean,
    onNavigateBack: () -> Unit,
    onApply: () -> Unit,
    modifier: Modifier = Modifier,
    viewModel: DeviceConfigurationViewModel = koinViewModel()
) {
    // Arguments are positional: title, modifier, back callback and up-button flag. The trailing
    // lambda is the screen body.
    Screen(
        viewModel.title,
        modifier,
        onNavigateBack,
        showUpButton,
    ) {
        // Each collectAsState recomposes the body when its flow emits. The SNMP and ports states
        // are nullable and decide whether those tabs exist.
        val networkTabUiState by viewModel.networkTabUiState.collectAsState()
        val infoTabUiState by viewModel.informationTabUiState.collectAsState()
        val snmpTabUiState by viewModel.snmpTabUiState.collectAsState()
        val portsTabUiState by viewModel.portsTabUiState.collectAsState()

        // Dirtiness is measured against the view model's defaults, not by tracking edits. A field
        // changed and then changed back counts as clean again, so the action bar disappears.
        val isNetworkTabReallyDirty = networkTabUiState.isDirtyComparedTo(viewModel.defaultNetworkTabUiState)
        val isInfoTabReallyDirty = infoTabUiState.isDirtyComparedTo(viewModel.defaultInformationTabUiState)

        // A null SNMP state counts as not dirty. When the state is non-null, this needs
        // defaultSnmpTabUiState to be non-null too, or the !! throws.
        val isSnmpTabReallyDirty = snmpTabUiState
            ?.isDirtyComparedTo(viewModel.defaultSnmpTabUiState!!)
            ?: false

        // Same rule as SNMP: an absent ports state is clean, and a present one needs a non-null
        // default.
        val isPortsTabReallyDirty = portsTabUiState
            ?.isDirtyComparedTo(viewModel.defaultPortsTabUiState!!)
            ?: false

        // The ports tab has no validity check, and an absent SNMP tab counts as valid.
        val isNetworkTabValid = networkTabUiState.isValid()
        val isInfoTabValid = infoTabUiState.isValid()
        val isSnmpTabValid = snmpTabUiState?.isValid() ?: true

        // Apply needs at least one dirty tab and no invalid tab. Example: network edited and
        // valid, information unchanged but valid, SNMP absent (valid) gives enabled. If the
        // information tab is invalid, Apply is disabled even though network is dirty.
        val isApplyButtonEnabled = (isNetworkTabReallyDirty || isInfoTabReallyDirty || isSnmpTabReallyDirty || isPortsTabReallyDirty) &&
                isNetworkTabValid &&
                isInfoTabValid &&
                isSnmpTabValid

        /* Current tab */
        val currentTabs = buildList {
            // Tab order is fixed. Optional tabs are appended only when their state exists, e.g.
            // [NETWORK, INFORMATION, PORTS] when SNMP state is null.
            add(Tab.NETWORK)
            add(Tab.INFORMATION)
            if (snmpTabUiState != null) add(Tab.SNMP)
            if (portsTabUiState != null) add(Tab.PORTS)
        }
        // The selection lives in the view model, and onItemSelect writes the chosen tab back
        // there, so the pane always shows what the view model holds.
        val currentTab = viewModel.currentTab

        // Clip comes before background so the rounded top corners cut the surface colour. Padding
        // comes last so the 14 dp gap sits inside the coloured area.
        val tabModifier = Modifier.clip(SigurTheme.shapes.mediumUpSide)
            .background(SigurTheme.mainColors.fillingsBackgroundSurface)
            .padding(top = 14.dp)

        // The content lambda runs for the selected tab. Each tab gets its own scroll state, hover
        // source and action bar from the block below.
        ParametrizedTabbedPane(
            items = currentTabs,
            selected = currentTab,
            onItemSelect = { viewModel.currentTab = it },
            modifier = tabModifier,
            tabName = { it.toLocalString() }
        ) { tab ->
            Column(
                verticalArrangement = Arrangement.SpaceBetween,
                horizontalAlignment = Alignment.Start,
            ) {
                // One scroll state is shared by the tab view's verticalScroll and the scrollbar
                // adapter, so the thumb follows the content.
                val stateVertical = rememberScrollState()
                // Hover over the content box is tracked so the scrollbar is drawn only while the
                // pointer is over it.
                val interactionSource = remember { MutableInteractionSource() }
                val isHovered by interactionSource.collectIsHoveredAsState()
                // weight(1F) gives this box all height left after the action bar, so the bar stays
                // at the bottom while only the tab content scrolls.
                Box(
                    modifier = Modifier
                        .weight(1F)
                        .fillMaxWidth()
                        .hoverable(interactionSource)
                ) {
                    // The when covers every Tab constant. Each tab view renders its collected
                    // state and reports each edit through a view model setter.
                    when (tab) {
                        Tab.NETWORK -> NetworkTabView(
                            uiState = networkTabUiState,
                            onSetDhcpEnabled = viewModel::setUseDhcp,
                            onSetIpAddress = viewModel::setIpAddress,
                            onSetUdpPort = viewModel::setUdpPort,
                            onSetNetworkMask = viewModel::setNetworkMask,
                            onSetNetworkGateway = viewModel::setNetworkGateway,
                            onSetUseDhcpForServer = viewModel::setUseDhcpForServer,
                            onSetServerIp = viewModel::setServerIp,
                            onSetServerHost = viewModel::setServerHost,
                            onSetStaticDns = viewModel::setUsePreferredDns,
                            onSetDnsServer = viewModel::setDnsServer,
                            modifier = Modifier
                                .fillMaxHeight()
                                .verticalScroll(stateVertical)
                        )

                        // The information tab also carries the new and confirmation password
                        // fields, which take part in this tab's isValid and dirtiness checks.
                        Tab.INFORMATION -> InformationTabView(
                            uiState = infoTabUiState,
                            onSetHostName = viewModel::setHostName,
                            onSetVendorIdentifier = viewModel::setVendorIdentifier,
                            onSetVendorClass = viewModel::setVendorClass,
                            onSetNewPassword = viewModel::setNewPassword,
                            onSetConfirmationPassword = viewModel::setConfirmationPassword,
                            modifier = Modifier
                                .fillMaxHeight()
                                .verticalScroll(stateVertical)
                        )

                        // The !! relies on SNMP being in currentTabs only when snmpTabUiState is
                        // non-null.
                        Tab.SNMP -> SnmpTabView(
                            uiState = snmpTabUiState!!,
                            onSetUseV2 = viewModel::setUseSnmpV2,
                            onSetServerIp = viewModel::setSnmpV2ServerIp,
                            onSetUseV3 = viewModel::setUseSnmpV3,
                            onSetUserName = viewModel::setSnmpV3UserName,
                            onSetAuthPassword = viewModel::setSnmpV3AuthPassword,
                            onSetCipherPassword = viewModel::setSnmpV3CipherPassword,
                            modifier = Modifier
                                .fillMaxHeight()
                                .verticalScroll(stateVertical)
                        )

                        // As with SNMP, PORTS is offered only when portsTabUiState is non-null,
                        // which keeps this !! from throwing.
                        Tab.PORTS -> PortsTabView(
                            uiState = portsTabUiState!!,
                            onSetUsePort0 = viewModel::setUseEthPort0,
                            onSetUsePort1 = viewModel::setUseEthPort1,
                            modifier = Modifier
                                .fillMaxHeight()
                                .verticalScroll(stateVertical)
                        )
                    }

                    // The scrollbar overlays the right edge of the content and is animated in and
                    // out with the hover state.
                    androidx.compose.animation.AnimatedVisibility(
                        visible = isHovered,
                        modifier = Modifier.align(Alignment.CenterEnd)
                    ) {
                        // Hover and unhover colours are equal and hoverDurationMillis is 0, so the
                        // thumb looks the same whether or not it is hovered.
                        val style = ScrollbarStyle(
                            minimalHeight = 16.dp,
                            thickness = 6.dp,
                            shape = RoundedCornerShape(3.dp),
                            hoverDurationMillis = 0,
                            unhoverColor = SigurTheme.mainColors.bordersDefault,
                            hoverColor = SigurTheme.mainColors.bordersDefault,
                        )
                        // The adapter wraps the same stateVertical used by the tab view, so
                        // dragging the thumb scrolls the content.
                        VerticalScrollbar(
                            adapter = rememberScrollbarAdapter(stateVertical),
                            style = style
                        )
                    }
                }

                // The bar is shown whenever any tab differs from its default, even if Apply is
                // disabled by an invalid tab. Apply calls requestPassword instead of applying
                // directly, and Cancel calls the view model's cancel.
                if (isNetworkTabReallyDirty || isInfoTabReallyDirty || isSnmpTabReallyDirty || isPortsTabReallyDirty) {
                    ActionBar(
                        primaryButtonText = stringResource(Res.string.apply),
                        isPrimaryClickEnabled = isApplyButtonEnabled,
                        onPrimaryClick = viewModel::requestPassword,
                        onSecondaryClick = viewModel::cancel,
                        secondaryButtonText = stringResource(Res.string.cancel),
                        modifier = Modifier.fillMaxWidth(),
                        variant = ActionBarVariant.AccentBorder,
                    )
                }
            }
        }

        // Overlays are chosen from the view model's uiState and composed after the tabbed pane.
        // The Form state adds nothing.
        when (val state = viewModel.uiState.collectAsState().value) {
            is DeviceConfigurationUiState.ApplyError -> {
                // Turns the error enum into localized title and body text through the private
                // details helper.
                val errorDetails = state.error.details()

                ErrorDialog(
                    title = errorDetails.message,
                    text = errorDetails.description,
                    onClose = viewModel::closeErrorDialog
                )
            }

            DeviceConfigurationUiState.ApplySuccess -> {
                // Keyed on Unit, the effect calls onApply once when this branch enters
                // composition, not on every recomposition.
                LaunchedEffect(Unit) {
                    onApply()
                }
            }

            is DeviceConfigurationUiState.Form -> {

            }
            is DeviceConfigurationUiState.InterceptingNavigation -> {
                // Leaving is guarded only when some tab differs from its default, using the same
                // dirty test as the action bar.
                if (isNetworkTabReallyDirty || isInfoTabReallyDirty || isSnmpTabReallyDirty || isPortsTabReallyDirty) {
                    SuspendNavigationDialog(
                        onCancel = viewModel::cancelNavigation,
                        onContinue = viewModel::continueNavigation
                    )
                } else {
                    // Nothing to lose, let the navigation through
                    LaunchedEffect(Unit) {
                        // continueNavigation runs inside an effect, so the view model call happens
                        // after composition rather than during it.
                        viewModel.continueNavigation()
                    }
                }
            }

            is DeviceConfigurationUiState.PasswordForm -> {
                // Password prompt shown before applying. Closing it returns to the form with the
                // edits kept, and confirming applies with the entered text.
                ConfirmationDialog(
                    password = state.password,
                    passwordValid = true,
                    error = state.wrongPassword,
                    supportingText = if (!state.wrongPassword) {
                        // No supporting text unless the last attempt was flagged as a wrong
                        // password. passwordValid is always true here, and only the error flag
                        // marks the field.
                        null
                    } else {
                        // A wrong password reuses the error dialog's title string as the field's
                        // supporting text.
                        stringResource(Res.string.invalid_password_error_title)
                    },
                    enabled = state.enabled,
                    onSetPassword = viewModel::setCurrentPassword,
                    onClose = viewModel::closePasswordForm,
                    onContinue = { viewModel.apply(state.password.text) }
                )
            }
        }
    }
}

/**
 * Marked Composable because stringResource is. TIMEOUT and INVALID_PASSWORD get a title and a
 * body, and any other value gets only the generic unknown-error title.
 */
@Composable
private fun SetConfigurationError.details(): ErrorDetails {
    return when(this) {
        SetConfigurationError.TIMEOUT -> ErrorDetails(
            message = stringResource(Res.string.timeout_error_title),
            description = stringResource(Res.string.timeout_error_body),
        )

        SetConfigurationError.INVALID_PASSWORD -> ErrorDetails(
            message = stringResource(Res.string.invalid_password_error_title),
            description = stringResource(Res.string.invalid_password_error_body),
        )

        else -> ErrorDetails(
            message = stringResource(Res.string.unknown_error_title),
        )
    }
}

/**
 * Maps each tab to its localized label. The when lists every constant, so adding a Tab value makes
 * this fail to compile until it gets a label.
 */
@Composable
private fun Tab.toLocalString(): String {
    return when(this) {
        Tab.NETWORK -> stringResource(Res.string.network_tab)
        Tab.INFORMATION -> stringResource(Res.string.information_tab)
        Tab.SNMP -> stringResource(Res.string.snmp_tab)
        Tab.PORTS -> stringResource(Res.string.ports_tab)
    }
}
