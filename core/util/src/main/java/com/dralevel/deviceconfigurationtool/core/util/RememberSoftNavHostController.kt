/*
 * Builds a SoftNavHostController and registers graph, composable and dialog navigators on its
 * provider before returning it. Because creation runs inside remember, recompositions reuse the
 * same controller instead of building a new one.
 */
package com.dralevel.deviceconfigurationtool.core.util

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavGraphNavigator
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.DialogNavigator
import androidx.navigation.plusAssign

/**
 * Creates and remember SoftNavHostController.
 */
@Composable
fun rememberSoftNavHostController(): SoftNavHostController = remember {
    createNavController()
}

/**
 * Creates SoftNavHostController with graph, compose and dialog navigators.
 */
private fun createNavController(): SoftNavHostController {
    val result = SoftNavHostController()
    // NavGraphNavigator gets the same provider so it can find the navigators registered next when
    // it enters a graph's start destination.
    result.navigatorProvider += NavGraphNavigator(result.navigatorProvider)
    result.navigatorProvider += ComposeNavigator()
    result.navigatorProvider += DialogNavigator()
    return result
}
