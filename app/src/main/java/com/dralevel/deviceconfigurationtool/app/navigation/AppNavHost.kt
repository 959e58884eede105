/*
 * Builds the app's navigation host from the device-list and settings graphs and provides helpers
 * to find and switch top-level destinations. The device-list graph's settings action goes through
 * navigateToTopLevelDestination, so it uses the same pop-and-restore options as any other
 * top-level switch.
 */
package com.dralevel.deviceconfigurationtool.app.navigation

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.navOptions
import com.dralevel.deviceconfigurationtool.core.util.SoftNavHostController
import com.dralevel.deviceconfigurationtool.feature.devicelist.navigation.deviceListGraph
import com.dralevel.deviceconfigurationtool.feature.devicelist.navigation.navigateToDeviceListGraph
import com.dralevel.deviceconfigurationtool.feature.settings.navigation.navigateToSettingsGraph
import com.dralevel.deviceconfigurationtool.feature.settings.navigation.settingsGraph
import kotlin.reflect.KClass

@Composable
fun AppNavHost(
    startDestination: KClass<*>,
    navController: SoftNavHostController,
    modifier: Modifier = Modifier,
) {
    NavHost(
        navController = navController,
        startDestination = startDestination,
        modifier = modifier,
    ) {
        // The lambda lets the device-list graph open Settings as a top-level switch instead of
        // pushing it onto the current stack.
        deviceListGraph(
            { navController.navigateToTopLevelDestination(TopLevelDestination.Settings) },
            navController
        )
        settingsGraph(navController)
    }
}

@Composable
fun SoftNavHostController.currentTopLevelDestination(): TopLevelDestination? {
    // Reading the back stack as state makes callers recompose on each navigation, and hierarchy
    // walks from the screen up through its parent graphs, so a nested screen still matches its
    // graph's route.
    val hierarchy = currentBackStackEntryAsState().value?.destination?.hierarchy

    // Gives null before any entry exists or when no graph matches, and if several match, enum
    // order picks the first.
    return TopLevelDestination.entries.firstOrNull { destination ->
        hierarchy?.any { it.hasRoute(destination.route) } == true
    }
}

fun SoftNavHostController.navigateToTopLevelDestination(
    destination: TopLevelDestination,
    soft: Boolean = true,
) {
    // Popping to the start destination with saveState, then restoring, keeps each top-level
    // section's own back stack across switches.
    val topLevelNavOptions = navOptions {
        // Pop up to the start destination of the graph, saving its state
        popUpTo(graph.findStartDestination().id) {
            saveState = true
        }
        // Avoid multiple copies of the same destination
        launchSingleTop = true
        // Restore previously saved state
        restoreState = true
    }

    // The when is exhaustive over the enum, so a new entry needs a branch here.
    when (destination) {
        TopLevelDestination.DeviceList -> navigateToDeviceListGraph(
            soft,
            topLevelNavOptions
        )

        TopLevelDestination.Settings -> navigateToSettingsGraph(
            soft,
            topLevelNavOptions
        )
    }
}
