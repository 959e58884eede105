/*
 * Declares the module's single drawable, an SVG under the module's composeResources folder, and
 * registers it with the drawable lookup map.
 */
@file:OptIn(InternalResourceApi::class)

package com.dralevel.deviceconfigurationtool.feature.settings.generated.resources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem

@InternalResourceApi
internal fun _collectCommonMainDrawable0Resources(map: MutableMap<String, DrawableResource>) {
  // The key matches the id without its "drawable:" prefix.
  map.put("arrow_link", Res.drawable.arrow_link)
}

/**
 * This prefix must match the one that Res uses when reading bytes.
 */
private const val MD: String = "composeResources/com.dralevel.deviceconfigurationtool.feature.settings.generated.resources/"

internal val Res.drawable.arrow_link: DrawableResource by lazy {
      DrawableResource(
      id = "drawable:arrow_link",
    items = setOf(
          ResourceItem(setOf(), "${MD}drawable/arrow_link.svg", -1, -1),
        ),
      )
    }
