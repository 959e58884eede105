/*
 * Describes the server a device uses, given either as an IPv4 address or as a hostname.
 */
package com.dralevel.deviceconfigurationtool.core.model

import com.dralevel.deviceconfiguration.core.model.IpV4Address

sealed interface DeviceServerConfiguration{
    /**
     * Declared on both variants with a null default, so callers read it without checking which
     * variant they hold.
     */
    val dhcpEnabled: Boolean?
    data class IpConfiguration(
        val ipAddress: IpV4Address,
        override val dhcpEnabled: Boolean? = null,
    ) : DeviceServerConfiguration

    data class HostnameConfiguration(
        val hostname: String,
        override val dhcpEnabled: Boolean? = null,
    ) : DeviceServerConfiguration
}
