/*
 * Holds one shared IPv4 address value, parsed from the all-zero dotted string.
 */
package com.dralevel.deviceconfigurationtool.core.datasource.constraint

import com.dralevel.deviceconfiguration.core.model.encodeToIpV4Address
import com.dralevel.deviceconfiguration.core.model.IpV4Address

/**
 * Parsed once when this top-level property initializes, then reused by every reference.
 */
val NULL_IP: IpV4Address = "0.0.0.0".encodeToIpV4Address()
