/*
 * Holds the on/off state of two Ethernet ports for one card.
 */
package com.dralevel.deviceconfigurationtool.feature.deviceconfiguration.ui.ports

internal data class EthPortsCardUiState(
    val port0Enabled: Boolean = false,
    val port1Enabled: Boolean = false,
)
