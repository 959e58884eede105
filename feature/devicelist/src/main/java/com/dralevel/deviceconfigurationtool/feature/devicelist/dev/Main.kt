/*
 * Desktop entry point that launches the device list development window.
 */
package com.dralevel.deviceconfigurationtool.feature.devicelist.dev

import androidx.compose.ui.window.application

fun main() = application(content = DevContent.applicationContent)
