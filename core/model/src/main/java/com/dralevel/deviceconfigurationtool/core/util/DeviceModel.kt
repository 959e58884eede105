/*
 * Pairs a display model name with its revision text.
 */
package com.dralevel.deviceconfigurationtool.core.util

data class DeviceModel(
    val model: String,
    val revision: String,
)
