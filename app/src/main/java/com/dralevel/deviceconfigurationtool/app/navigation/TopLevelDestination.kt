/*
 * Lists the top-level destinations, pairing each graph route class with its icon and label
 * resources. currentTopLevelDestination matches these route classes against the back-stack
 * hierarchy in declaration order, and navigateToTopLevelDestination branches on each entry.
 */
package com.dralevel.deviceconfigurationtool.app.navigation

import com.dralevel.deviceconfigurationtool.app.generated.resources.Res
import com.dralevel.deviceconfigurationtool.app.generated.resources.mr_reader_filled
import com.dralevel.deviceconfigurationtool.app.generated.resources.settings_filled
import com.dralevel.deviceconfigurationtool.app.generated.resources.devices_menu_item
import com.dralevel.deviceconfigurationtool.app.generated.resources.settings_menu_item
import com.dralevel.deviceconfigurationtool.feature.devicelist.navigation.DeviceListGraphRoute
import com.dralevel.deviceconfigurationtool.feature.settings.navigation.SettingsGraphRoute
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.StringResource
import kotlin.reflect.KClass

/**
 * route must be the class a graph is registered under, because matching checks each destination in
 * the hierarchy with hasRoute.
 */
enum class TopLevelDestination(
    val route: KClass<*>,
    val icon: DrawableResource,
    val text: StringResource,
) {
    DeviceList(
        route = DeviceListGraphRoute::class,
        icon = Res.drawable.mr_reader_filled,
        text = Res.string.devices_menu_item,
    ),

    /**
     * Settings is also the target of the device-list graph's settings action in AppNavHost.
     */
    Settings(
        route = SettingsGraphRoute::class,
        icon = Res.drawable.settings_filled,
        text = Res.string.settings_menu_item,
    ),
}
