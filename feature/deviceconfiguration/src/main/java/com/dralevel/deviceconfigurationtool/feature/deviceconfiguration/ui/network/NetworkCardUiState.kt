/*
 * Holds the network card's form fields with per-field validity flags, and decides whether the card
 * has edits worth saving and whether it may be submitted.
 */
package com.dralevel.deviceconfigurationtool.feature.deviceconfiguration.ui.network

data class NetworkCardUiState(
    val useDhcp: Boolean = false,
    val macAddress: String = "",
    val ipAddress: String = "",
    val ipAddressValid: Boolean = true,
    val udpPort: Int? = 0,
    val udpPortValid: Boolean = true,
    val networkMask: String = "",
    val networkMaskValid: Boolean = true,
    val networkGateway: String = "",
    val networkGatewayValid: Boolean = true
) {
    /**
     * When both states use DHCP this returns false, even if other fields differ: with useDhcp true
     * on both sides and different ipAddress values, the first clause is false.
     */
    fun isDirtyComparedTo(other: NetworkCardUiState): Boolean {
        return (this.useDhcp != other.useDhcp || !this.useDhcp) && this != other
    }

    // MAC address is not part of the validation
    fun isValid(): Boolean {
        // Because && binds tighter than ||, DHCP alone makes the card valid and the four flags are
        // checked only when DHCP is off.
        return this.useDhcp ||
                this.ipAddressValid &&
                this.udpPortValid &&
                this.networkMaskValid &&
                this.networkGatewayValid
    }
}
