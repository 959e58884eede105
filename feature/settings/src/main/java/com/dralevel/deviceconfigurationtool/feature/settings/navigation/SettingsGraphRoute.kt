package com.dralevel.deviceconfigurationtool.feature.settings.navigation

import kotlinx.serialization.Serializable

/**
 * Route of the settings navigation graph
 */
@Serializable
data object SettingsGraphRoute
