/*
 * Builds the desktop app's main window: a centered window with a fixed starting size, a title and
 * an icon, holding a row with a side menu and the navigation host. MainWindow owns the window and
 * its minimum size, and MainWindowLayout fills its content. The layout shares one
 * SoftNavHostController three ways: it reads the current top-level destination for the menu, sends
 * menu clicks back through the controller, and passes the controller to AppNavHost, which shows
 * the route. The controller is closed when the layout leaves composition, so it must not be used
 * after that.
 */
package com.dralevel.deviceconfigurationtool.app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Window
import androidx.compose.ui.window.WindowPosition
import androidx.compose.ui.window.rememberWindowState

import com.dralevel.designsystem.component.ParametrizedSideMenu
import com.dralevel.designsystem.theme.SigurTheme
import com.dralevel.deviceconfigurationtool.app.generated.resources.Res
import com.dralevel.deviceconfigurationtool.app.generated.resources.logo
import com.dralevel.deviceconfigurationtool.app.generated.resources.title
import com.dralevel.deviceconfigurationtool.app.navigation.AppNavHost
import com.dralevel.deviceconfigurationtool.app.navigation.TopLevelDestination
import com.dralevel.deviceconfigurationtool.app.navigation.currentTopLevelDestination
import com.dralevel.deviceconfigurationtool.app.navigation.navigateToTopLevelDestination
import com.dralevel.deviceconfigurationtool.core.util.SoftNavHostController

import java.awt.Dimension

import kotlin.math.roundToInt

import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource

@Composable
@Suppress("LongMethod")
fun MainWindow(
    navController: SoftNavHostController,
    onCloseRequest: () -> Unit,
) {
    // Kept as dp values so the same numbers can set both the starting window size and the AWT
    // minimum size below.
    val width = 1125.dp
    val height = 900.dp
    val size = DpSize(width, height)

    Window(
        onCloseRequest = onCloseRequest,
        state = rememberWindowState(
            position = WindowPosition(Alignment.Center),
            size = size,
        ),
        title = stringResource(Res.string.title),
        icon = painterResource(Res.drawable.logo),
    ) {
        // The initial window size is also the smallest one allowed
        LaunchedEffect(Unit) {
            // Dimension gets the raw dp numbers, rounded, with no density scaling, so 1125.dp
            // becomes 1125 and 900.dp becomes 900.
            window.minimumSize = Dimension(
                width.value.roundToInt(),
                height.value.roundToInt(),
            )
        }

        MainWindowLayout(
            modifier = Modifier.fillMaxSize(),
            navController = navController,
        )
    }
}

@Composable
@Suppress("LongMethod")
private fun MainWindowLayout(
    navController: SoftNavHostController,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier
            .background(SigurTheme.mainColors.fillingsBackgroundBG),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // Only its route is used, as the host's first screen.
        val startDestination = TopLevelDestination.DeviceList
        val topLevelDestinations = TopLevelDestination.entries
        // Read again on each recomposition, so the menu follows navigation done anywhere through
        // this controller.
        val currentDestination = navController.currentTopLevelDestination()

        // The menu takes a list of groups, so the destinations are wrapped as one group.
        ParametrizedSideMenu(
            destinations = listOf(topLevelDestinations),
            currentDestination = currentDestination,
            navigateToDestination = { destination ->
                navController.navigateToTopLevelDestination(destination)
            },
            menuItemsIcons = TopLevelDestination::icon,
            menuItemsTitle = TopLevelDestination::text,
        )

        // weight(1f) gives the host all the row width the menu leaves free.
        AppNavHost(
            modifier = Modifier.fillMaxHeight().weight(1f),
            startDestination = startDestination.route,
            navController = navController,
        )

        // Keyed on the controller, so a new controller also disposes and closes the old one.
        DisposableEffect(navController) {
            onDispose {
                navController.close()
            }
        }
    }
}
