/*
 * SNMP tab state made of optional v2 and v3 card states, checked for validity and for unsaved
 * edits.
 */
package com.dralevel.deviceconfigurationtool.feature.deviceconfiguration.ui.snmp

internal data class SnmpTabUiState(
    val v2CardUiState: V2CardUiState? = null,
    val v3CardUiState: V3CardUiState? = null,
) {

    /**
     * Elvis binds tighter than &&, so a missing card counts as valid and every present card must
     * be valid.
     */
    fun isValid(): Boolean = v2CardUiState?.isValid() ?: true && v3CardUiState?.isValid() ?: true

    fun isDirtyComparedTo(other: SnmpTabUiState): Boolean {
        // A card missing from this state counts as unchanged; a change in either card makes the
        // tab dirty.
        val isV2CardDirty: Boolean = v2CardUiState?.isDirtyComparedTo(other.v2CardUiState!!) ?: false
        val isV3CardDirty: Boolean = v3CardUiState?.isDirtyComparedTo(other.v3CardUiState!!) ?: false

        return isV2CardDirty || isV3CardDirty
    }
}
