/*
 * One DNS server entry: its text and a validity flag that defaults to true.
 */
package com.dralevel.deviceconfigurationtool.feature.deviceconfiguration.ui.network

data class DnsRecordUiState(
    val value: String = "",
    val valid: Boolean = true
) {
    fun isEmpty(): Boolean = value.isEmpty()
}
