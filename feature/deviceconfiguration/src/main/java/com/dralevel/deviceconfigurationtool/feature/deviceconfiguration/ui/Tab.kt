/*
 * Names four tabs: network, information, SNMP and ports.
 */
package com.dralevel.deviceconfigurationtool.feature.deviceconfiguration.ui

enum class Tab {
    NETWORK,
    INFORMATION,
    SNMP,
    PORTS,
}
