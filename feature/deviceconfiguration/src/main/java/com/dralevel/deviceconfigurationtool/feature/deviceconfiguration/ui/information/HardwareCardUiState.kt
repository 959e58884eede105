/*
 * Holds device model and board revision, each null by default.
 */
package com.dralevel.deviceconfigurationtool.feature.deviceconfiguration.ui.information

data class HardwareCardUiState(
    val deviceModel: String? = null,
    val boardRevision: String? = null,
)
