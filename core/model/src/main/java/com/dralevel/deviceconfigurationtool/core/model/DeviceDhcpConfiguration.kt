/*
 * Plain holder of three DHCP identification strings, none of them nullable.
 */
package com.dralevel.deviceconfigurationtool.core.model

data class DeviceDhcpConfiguration(
    val hostName: String,
    val vendorClass: String,
    val userClass: String,
)
