/*
 * Holds the server card's DHCP choice and its server IP and host entries with validity flags, and
 * judges whether edits differ and can be accepted.
 */
package com.dralevel.deviceconfigurationtool.feature.deviceconfiguration.ui.network

data class ServerCardUiState(
    val useDhcpForServer: Boolean = false,
    val serverIp: String? = null,
    val serverIpValid: Boolean = true,
    val serverHost: String? = null,
    val serverHostValid: Boolean = true,
) {
    /**
     * When both states use DHCP, differing IP or host values don't count as dirty; otherwise any
     * differing field does.
     */
    fun isDirtyComparedTo(other: ServerCardUiState) =
        (!this.useDhcpForServer || !other.useDhcpForServer) &&
            this != other

    /**
     * With DHCP on, the IP and host validity flags are ignored.
     */
    fun isValid() = this.useDhcpForServer || (this.serverHostValid && this.serverIpValid)
}
