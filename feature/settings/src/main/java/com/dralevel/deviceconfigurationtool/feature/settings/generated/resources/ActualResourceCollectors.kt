/*
 * Exposes lazily built maps from resource name to resource, one per resource kind, as extension
 * properties on Res. Each map starts empty and is filled once, on first access, by passing it to
 * the matching collector function. The string-array, plural and font maps have no collector, so
 * they stay empty.
 */
package com.dralevel.deviceconfigurationtool.feature.settings.generated.resources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.FontResource
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.PluralStringResource
import org.jetbrains.compose.resources.StringArrayResource
import org.jetbrains.compose.resources.StringResource

@OptIn(InternalResourceApi::class)
internal val Res.allDrawableResources: Map<String, DrawableResource> by lazy {
  mutableMapOf<String, DrawableResource>().apply {
    // The collector adds entries keyed by name, such as "arrow_link" for Res.drawable.arrow_link.
    _collectCommonMainDrawable0Resources(this)
  }
}

@OptIn(InternalResourceApi::class)
internal val Res.allStringResources: Map<String, StringResource> by lazy {
  mutableMapOf<String, StringResource>().apply {
    _collectCommonMainString0Resources(this)
  }
}

@OptIn(InternalResourceApi::class)
internal val Res.allStringArrayResources: Map<String, StringArrayResource> by lazy {
  mutableMapOf<String, StringArrayResource>().apply {
  }
}

@OptIn(InternalResourceApi::class)
internal val Res.allPluralStringResources: Map<String, PluralStringResource> by lazy {
  mutableMapOf<String, PluralStringResource>().apply {
  }
}

@OptIn(InternalResourceApi::class)
internal val Res.allFontResources: Map<String, FontResource> by lazy {
  mutableMapOf<String, FontResource>().apply {
  }
}
