/*
 * Serializable navigation key with no arguments for the device setup dialog.
 */
package com.dralevel.deviceconfigurationtool.feature.devicesetup.navigation

import kotlinx.serialization.Serializable

@Serializable
data object DeviceSetupRoute
