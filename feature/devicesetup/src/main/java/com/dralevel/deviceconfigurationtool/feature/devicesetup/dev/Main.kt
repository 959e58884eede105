/*
 * Launches a desktop Compose application showing the device-setup dev content.
 */
package com.dralevel.deviceconfigurationtool.feature.devicesetup.dev

import androidx.compose.ui.window.application

fun main() {
  application(content = DevContent.applicationContent)
}
