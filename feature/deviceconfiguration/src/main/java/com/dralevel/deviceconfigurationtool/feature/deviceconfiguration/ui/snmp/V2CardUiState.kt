/*
 * Editable SNMP v2 card state; a disabled card is always valid, and two disabled cards are never
 * dirty.
 */
package com.dralevel.deviceconfigurationtool.feature.deviceconfiguration.ui.snmp

internal data class V2CardUiState(
    val useV2: Boolean = false,
    val serverIp: String = "",
    val serverIpValid: Boolean = true,
    val serverPort: Int? = null,
) {
    fun isDirtyComparedTo(other: V2CardUiState) = (useV2 || other.useV2) && this != other

    fun isValid(): Boolean {
        return !useV2 || serverIpValid
    }
}
