package com.dralevel.deviceconfigurationtool.feature.devicelist.dev

import androidx.compose.ui.window.application

/**
 * Blocks until exitApplication is called, and then main returns.
 */
public fun main(): Unit = application(content = ComposableSingletons.applicationContent)
