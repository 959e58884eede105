/*
 * Declares a field-less serializable singleton, usable as an argument-free route key.
 */
package com.dralevel.deviceconfigurationtool.feature.devicelist.navigation

import kotlinx.serialization.Serializable

/**
 * Serialization lets a type-safe navigation library encode this object.
 */
@Serializable
data object DeviceListGraphRoute
