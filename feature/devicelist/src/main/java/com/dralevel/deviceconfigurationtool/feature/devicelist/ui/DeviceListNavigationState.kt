/*
 * A sealed set of states for the device list: connecting to an unknown or known device, or
 * configuring one.
 */
package com.dralevel.deviceconfigurationtool.feature.devicelist.ui

internal sealed interface DeviceListNavigationState {
    data object ConnectingToUnknownDevice: DeviceListNavigationState

    /**
     * Only this state carries data: the device's uid.
     */
    data class ConnectingToKnownDevice(val uid: Long): DeviceListNavigationState

    data object ConfiguringDevice: DeviceListNavigationState
}
