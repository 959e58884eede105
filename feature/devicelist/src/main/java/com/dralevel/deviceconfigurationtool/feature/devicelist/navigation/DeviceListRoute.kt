/*
 * A serializable singleton with no fields, so it encodes with no arguments to carry.
 */
package com.dralevel.deviceconfigurationtool.feature.devicelist.navigation

import kotlinx.serialization.Serializable

@Serializable
internal data object DeviceListRoute
