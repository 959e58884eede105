/*
 * Starts a Compose desktop application that runs DevContent's application content.
 */
package com.dralevel.deviceconfigurationtool.feature.deviceconfiguration.dev

import androidx.compose.ui.window.application

fun main() {
    application(content = DevContent.applicationContent)
}
