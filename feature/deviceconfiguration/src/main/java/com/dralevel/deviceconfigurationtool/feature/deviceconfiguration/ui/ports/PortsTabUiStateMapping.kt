/*
 * Converts between the device's Ethernet port configuration, which stores disabled flags, and the
 * tab's UI state, which stores enabled flags. It also compares UI states to detect unsaved edits.
 * A configuration is turned into UI state for editing, compared against the original to find
 * changes, then merged back into the configuration.
 */
package com.dralevel.deviceconfigurationtool.feature.deviceconfiguration.ui.ports

import com.dralevel.deviceconfigurationtool.core.model.DeviceConfiguration
import com.dralevel.deviceconfigurationtool.core.model.DeviceEthPortsConfiguration

/**
 * Dirty means at least one field differs, judged by data class equality.
 */
private fun EthPortsCardUiState.isDirtyComparedTo(other: EthPortsCardUiState): Boolean {
    return this != other
}

internal fun PortsTabUiState.isDirtyComparedTo(other: PortsTabUiState): Boolean {
    // Returns false when this state has no Ethernet card; otherwise it compares this card against
    // the other state's card.
    return ethPortsCardUiState?.isDirtyComparedTo(other.ethPortsCardUiState!!) ?: false
}

/**
 * Each flag is inverted, so port0Disabled true gives port0Enabled false.
 */
private fun DeviceEthPortsConfiguration.toEthPortsCardUiState(): EthPortsCardUiState {
    return EthPortsCardUiState(
        port0Enabled = !this.port0Disabled,
        port1Enabled = !this.port1Disabled,
    )
}

internal fun DeviceConfiguration.toPortsTabUiState(): PortsTabUiState? {
    val ethPortsCardUiState = ethPortsConfiguration?.toEthPortsCardUiState()

    // Yields null when the configuration has no Ethernet ports section.
    return ethPortsCardUiState?.let { PortsTabUiState(ethPortsCardUiState = it) }
}

private fun EthPortsCardUiState.toEthPortsConfiguration(): DeviceEthPortsConfiguration {
    return DeviceEthPortsConfiguration(
        port0Disabled = !this.port0Enabled,
        port1Disabled = !this.port1Enabled,
    )
}

/**
 * Replaces only the Ethernet ports section; a null state or a null card sets that section to null.
 */
internal fun DeviceConfiguration.merge(uiState: PortsTabUiState?): DeviceConfiguration {
    return copy(
        ethPortsConfiguration = uiState?.ethPortsCardUiState?.toEthPortsConfiguration(),
    )
}
