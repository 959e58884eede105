/*
 * Declares three drawable resources as lazily created extensions on Res.drawable, each holding one
 * SVG item with no qualifiers, and a collector that registers them by name.
 */
@file:OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)

package com.dralevel.deviceconfigurationtool.app.generated.resources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem

/**
 * Shared path prefix; it matches the one Res prepends in readBytes and getUri.
 */
private const val MD: String = "composeResources/com.dralevel.deviceconfigurationtool.app.generated.resources/"

internal val Res.drawable.logo: DrawableResource by lazy { DrawableResource("drawable:logo", setOf(
        ResourceItem(setOf(), "${MD}drawable/logo.svg", -1, -1),
    )) }

internal val Res.drawable.mr_reader_filled: DrawableResource by lazy {
      DrawableResource("drawable:mr_reader_filled", setOf(
        ResourceItem(setOf(), "${MD}drawable/mr_reader_filled.svg", -1, -1),
    ))
}

internal val Res.drawable.settings_filled: DrawableResource by lazy {
      DrawableResource("drawable:settings_filled", setOf(
        ResourceItem(setOf(), "${MD}drawable/settings_filled.svg", -1, -1),
    ))
}

@InternalResourceApi
internal fun _collectCommonMainDrawable0Resources(map: MutableMap<String, DrawableResource>) {
  // Map keys drop the "drawable:" prefix that the resource ids carry.
  map.put("logo", Res.drawable.logo)
  map.put("mr_reader_filled", Res.drawable.mr_reader_filled)
  map.put("settings_filled", Res.drawable.settings_filled)
}
