/*
 * Declares lazily built accessors for the module's string resources, each pointing at an item in
 * one compiled strings file under the module's resource prefix. A collector function registers
 * every accessor under its key in a map the caller passes in.
 */
@file:OptIn(InternalResourceApi::class)

package com.dralevel.deviceconfigurationtool.app.generated.resources

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

/**
 * The same prefix that Res.readBytes and Res.getUri put in front of a path, so all of these reads
 * use that one resource folder.
 */
private const val MD: String = "composeResources/com.dralevel.deviceconfigurationtool.app.generated.resources/"

/**
 * Built on first access and then reused. The empty qualifier set means this single item applies
 * whatever language or platform qualifiers are active.
 */
internal val Res.string.devices_menu_item: StringResource by lazy {
    StringResource("string:devices_menu_item", "devices_menu_item", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 10, 37),
    ))
}

internal val Res.string.failed_to_bind_body: StringResource by lazy {
    StringResource("string:failed_to_bind_body", "failed_to_bind_body", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 48, 239),
    ))
}

internal val Res.string.failed_to_bind_title: StringResource by lazy {
    StringResource("string:failed_to_bind_title", "failed_to_bind_title", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 288, 56),
    ))
}

internal val Res.string.settings_menu_item: StringResource by lazy {
    StringResource("string:settings_menu_item", "settings_menu_item", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 345, 38),
    ))
}

internal val Res.string.title: StringResource by lazy {
    StringResource("string:title", "title", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 384, 49),
    ))
}

/**
 * Each key is the accessor's own name. Putting a key that is already in the map replaces the
 * earlier StringResource.
 */
@InternalResourceApi
internal fun _collectCommonMainString0Resources(map: MutableMap<String, StringResource>) {
    map.put("devices_menu_item", Res.string.devices_menu_item)
    map.put("failed_to_bind_body", Res.string.failed_to_bind_body)
    map.put("failed_to_bind_title", Res.string.failed_to_bind_title)
    map.put("settings_menu_item", Res.string.settings_menu_item)
    map.put("title", Res.string.title)
}
