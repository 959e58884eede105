/*
 * Ports tab state wrapping an optional Ethernet ports card state.
 */
package com.dralevel.deviceconfigurationtool.feature.deviceconfiguration.ui.ports

internal data class PortsTabUiState(
    val ethPortsCardUiState: EthPortsCardUiState? = null,
)
