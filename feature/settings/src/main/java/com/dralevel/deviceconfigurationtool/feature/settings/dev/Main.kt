/*
 * Launches a Compose Desktop application whose content comes from DevContent.applicationContent.
 */
package com.dralevel.deviceconfigurationtool.feature.settings.dev

import androidx.compose.ui.window.application

fun main() = application(
    content = DevContent.applicationContent,
)
