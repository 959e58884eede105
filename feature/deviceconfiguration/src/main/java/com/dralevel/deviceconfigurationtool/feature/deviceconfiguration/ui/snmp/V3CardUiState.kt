/*
 * Editable SNMP v3 card state, with one validity flag per field, which isValid combines.
 */
package com.dralevel.deviceconfigurationtool.feature.deviceconfiguration.ui.snmp

internal data class V3CardUiState(
    val useV3: Boolean = false,
    val userName: String = "",
    val userNameValid: Boolean = false,
    val authPassword: String = "",
    val authPasswordValid: Boolean = false,
    val cipherPassword: String = "",
    val cipherPasswordValid: Boolean = false,
    val serverPort: Int? = null,
    val portValid: Boolean = true,
) {
    /**
     * Two disabled cards give false even when their stored credentials differ.
     */
    fun isDirtyComparedTo(other: V3CardUiState) = (useV3 || other.useV3) && this != other

    /**
     * A disabled card passes; an enabled one needs all four flags true.
     */
    fun isValid(): Boolean {
        return !useV3 || userNameValid && authPasswordValid && cipherPasswordValid && portValid
    }
}
