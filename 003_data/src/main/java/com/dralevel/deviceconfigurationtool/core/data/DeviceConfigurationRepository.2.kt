package com.dralevel.deviceconfigurationtool.core.data

import com.dralevel.deviceconfigurationtool.core.model.DeviceConfiguration

/**
 * Identifies a configuration by its network MAC address; configurations with the same MAC share a
 * key.
 */
private fun DeviceConfiguration.key() =
    networkConfiguration.macAddress
