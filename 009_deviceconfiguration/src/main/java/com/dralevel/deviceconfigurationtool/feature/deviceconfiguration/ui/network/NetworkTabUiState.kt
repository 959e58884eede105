package com.dralevel.deviceconfigurationtool.feature.deviceconfiguration.ui.network

data class NetworkTabUiState(
    val networkCardUiState: NetworkCardUiState = NetworkCardUiState(),
    val serverCardUiState: ServerCardUiState = ServerCardUiState(),
    val dnsCardUiState: DnsCardUiState? = null
) {
    fun isValid(): Boolean {
        val isNetworkCardUiStateValid = networkCardUiState.isValid()
        val isServerCardUiStateValid = serverCardUiState.isValid()
        // A missing DNS card counts as valid, and an explicit false preference skips DNS
        // validation.
        val isDnsCardUiStateValid = dnsCardUiState?.let { dnsCardUiState ->
            // When usePreferredDns is null, DNS follows the network card's DHCP setting.
            dnsCardUiState.usePreferredDns?.let { usePreferredDns ->
                if (usePreferredDns) dnsCardUiState.isValid() else true
            } ?: run {
                if (networkCardUiState.useDhcp) true else dnsCardUiState.isValid()
            }
        } ?: true

        return isNetworkCardUiStateValid && isServerCardUiStateValid && isDnsCardUiStateValid
    }

    fun isDirtyComparedTo(other: NetworkTabUiState): Boolean {
        val areNetworkCardsDirty = this.networkCardUiState.isDirtyComparedTo(other.networkCardUiState)
        val areServerCardsDirty = this.serverCardUiState.isDirtyComparedTo(other.serverCardUiState)
        // When this state has a DNS card, other must have one too or this throws; without one
        // here, DNS never counts as dirty.
        val areDnsCardsDirty = this.dnsCardUiState?.isDirtyComparedTo(other.dnsCardUiState!!) ?: false
        return areNetworkCardsDirty || areServerCardsDirty || areDnsCardsDirty
    }
}
