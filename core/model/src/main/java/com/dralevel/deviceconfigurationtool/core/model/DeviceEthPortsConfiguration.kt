/*
 * Holds two flags, marking port 0 and port 1 as disabled.
 */
package com.dralevel.deviceconfigurationtool.core.model

data class DeviceEthPortsConfiguration(
    val port0Disabled: Boolean,
    val port1Disabled: Boolean,
)
