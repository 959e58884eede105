/*
 * Entry point that runs the device certificate window as a desktop application.
 */
package com.dralevel.deviceconfigurationtool.feature.devicecertificate.dev

import androidx.compose.ui.window.application

fun main() = application(content = DevContent.applicationContent)
