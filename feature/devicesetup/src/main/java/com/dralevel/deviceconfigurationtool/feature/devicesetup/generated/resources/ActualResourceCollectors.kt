/*
 * Builds, on first access, the lookup maps from key to resource for each kind of Compose resource
 * held by Res. Each map is created once by lazy and then cached. Only the string map gets entries,
 * by passing it to _collectCommonMainString0Resources; the drawable, string-array, plural and font
 * maps stay empty.
 */
package com.dralevel.deviceconfigurationtool.feature.devicesetup.generated.resources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.FontResource
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.PluralStringResource
import org.jetbrains.compose.resources.StringArrayResource
import org.jetbrains.compose.resources.StringResource

@InternalResourceApi
internal val Res.allDrawableResources: Map<String, DrawableResource> by lazy {
  mutableMapOf<String, DrawableResource>()
}

@InternalResourceApi
internal val Res.allStringResources: Map<String, StringResource> by lazy {
  // The map is built mutable so the collector can add entries through apply, but callers only see
  // a read-only Map.
  mutableMapOf<String, StringResource>().apply { _collectCommonMainString0Resources(this) }
}

@InternalResourceApi
internal val Res.allStringArrayResources: Map<String, StringArrayResource> by lazy {
  mutableMapOf<String, StringArrayResource>()
}

@InternalResourceApi
internal val Res.allPluralStringResources: Map<String, PluralStringResource> by lazy {
  mutableMapOf<String, PluralStringResource>()
}

@InternalResourceApi
internal val Res.allFontResources: Map<String, FontResource> by lazy {
  mutableMapOf<String, FontResource>()
}
