/*
 * Holds the firmware card's three editable DHCP text fields, each paired with its own validity
 * flag.
 */
package com.dralevel.deviceconfigurationtool.feature.deviceconfiguration.ui.information

data class FirmwareCardUiState(
    val hostName: String = "",
    val hostNameValid: Boolean = true,
    val vendorIdentifier: String = "",
    val vendorIdentifierValid: Boolean = true,
    val vendorClass: String = "",
    val vendorClassValid: Boolean = true,
) {
    /**
     * Compares only the three texts, so a change to a validity flag alone is not dirty.
     */
    fun isDirtyComparedTo(other: FirmwareCardUiState): Boolean {
        return hostName != other.hostName ||
                vendorIdentifier != other.vendorIdentifier ||
                vendorClass != other.vendorClass
    }

    /**
     * Flags default to true, so an untouched card is valid.
     */
    fun isValid(): Boolean {
        return hostNameValid && vendorIdentifierValid && vendorClassValid
    }
}
