/*
 * Type-safe route for the settings screen, which starts the settings graph.
 */
package com.dralevel.deviceconfigurationtool.feature.settings.navigation

import kotlinx.serialization.Serializable

@Serializable
internal data object SettingsRoute
