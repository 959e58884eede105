package com.dralevel.deviceconfigurationtool.core.util

import androidx.lifecycle.Lifecycle
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.NavHostController
import androidx.navigation.NavOptions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * Navigation controller that can execute interceptNavigation()
 * of current screen's SoftNavigationInterceptor before navigation.
 */
class SoftNavHostController: NavHostController(), AutoCloseable {

    /**
     * Main dispatcher, so interceptors and the navigate or pop that follows them run on the main
     * thread. Once close() cancels this scope, soft calls launch nothing.
     */
    private val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.Main)

    /**
     * Navigates to the specified route. If [soft] is true, interceptNavigation() of
     * current screen's SoftNavigationInterceptor is executed first.
     *
     * To force navigate without interceptNavigation(), [soft] should be false.
     *
     * @param route route for the destination.
     * @param soft [Boolean] False if navigate directly without interception.
     * True if interceptNavigation() will be executed.
     * @param navOptions [NavOptions] special navigation options for this navigate action
     */
    fun <T : Any> navigate(
        route: T,
        soft: Boolean = false,
        navOptions: NavOptions? = null
    ) {
        if (soft) {
            softNavigate(route, navOptions)
        } else {
            // Without soft, this delegates straight to NavController.navigate and completes before
            // returning.
            navigate(route, navOptions)
        }
    }

    /**
     * Pops current screen from backstack if it is resumed. If [soft] is true,
     * interceptNavigation() of current screen's SoftNavigationInterceptor is executed first.
     *
     * To force pop without interceptNavigation(), [soft] should be false.
     *
     * @param soft [Boolean] False if pop directly without interception.
     * True if interceptNavigation() will be executed.
     */
    fun popBackStackWithLifecycle(soft: Boolean = false) {
        val currentState = currentBackStackEntry?.lifecycle?.currentState
        // Pops only a resumed entry, so a repeated back press during a transition is ignored. With
        // no current entry, nothing is popped.
        if (currentState == Lifecycle.State.RESUMED) {
            if (soft) {
                softPopBackStack()
            } else {
                popBackStack()
            }
        }
    }

    /**
     * Executes interceptNavigation() of every SoftNavigationInterceptor
     * of the current screen.
     */
    suspend fun interceptNavigation() {
        // With no current entry, no interceptor runs. Interceptors run one after another, each
        // awaited before the next.
        currentBackStackEntry?.viewModelStore?.let { store ->
            store.keys()
                .filter { key ->
                    store.get(key) is SoftNavigationInterceptor
                }
                .map { key ->
                    store.get(key) as SoftNavigationInterceptor
                }.forEach { viewModel ->
                    viewModel.interceptNavigation()
                }
        }
    }

    /**
     * Dispose interceptor handler.
     */
    override fun close() {
        coroutineScope.cancel()
    }

    /**
     * Executes interceptNavigation() of current screen's SoftNavigationInterceptor
     * and pops current screen from backstack.
     */
    private fun softPopBackStack() {
        // The pop happens only after every interceptor returns. If one throws or the scope is
        // cancelled, the screen stays.
        coroutineScope.launch {
            interceptNavigation()
            popBackStack()
        }
    }

    /**
     * Executes interceptNavigation() of current screen's SoftNavigationInterceptor
     * if the screen is not the same to which we navigate now.
     */
    private fun <T : Any> softNavigate(route: T, navOptions: NavOptions? = null) {
        coroutineScope.launch {
            // If the target route is the current destination or one of its parent graphs,
            // interception is skipped but navigation still happens.
            val sameRoute = currentBackStackEntry?.destination?.hierarchy?.any {
                it.hasRoute(route::class)
            } ?: false
            if (!sameRoute) {
                interceptNavigation()
            }
            navigate(route, navOptions)
        }
    }
}
