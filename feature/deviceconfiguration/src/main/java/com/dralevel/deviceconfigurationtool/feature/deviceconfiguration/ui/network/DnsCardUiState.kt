/*
 * Tracks the preferred-DNS toggle and the server entries, and decides whether the card changed and
 * whether it is valid.
 */
package com.dralevel.deviceconfigurationtool.feature.deviceconfiguration.ui.network

data class DnsCardUiState(
    val usePreferredDns: Boolean? = null,
    val dnsServerList: List<DnsRecordUiState> = List(MAX_DNS_SERVERS_COUNT) { DnsRecordUiState() }
) {
    // Changes only count unless both sides explicitly disable preferred DNS.
    fun isDirtyComparedTo(other: DnsCardUiState): Boolean {
        // A null or true toggle on either side lets any difference count; for example, false
        // against false with different servers returns false.
        return (usePreferredDns == null || other.usePreferredDns == null || usePreferredDns || other.usePreferredDns)
            && this != other
    }

    fun isValid(): Boolean {
        // When enabled, at least one entry must be non-empty and all entries valid; null or false
        // needs only every entry valid.
        if (usePreferredDns == true) {
            if (!isEmpty() && dnsServerList.all { it.valid }) return true
        } else {
            if (dnsServerList.all { it.valid }) return true
        }
        return false
    }

    fun isEmpty(): Boolean = dnsServerList.all { it.isEmpty() }
}
