/*
 * Keeps one lazily built map per resource kind and exposes each, read-only, as an extension
 * property on Res. The string map is filled by _collectCommonMainString0Resources on first read;
 * the drawable, array, plural and font maps are created empty.
 */
package com.dralevel.deviceconfigurationtool.feature.devicecertificate.generated.resources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.FontResource
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.PluralStringResource
import org.jetbrains.compose.resources.StringArrayResource
import org.jetbrains.compose.resources.StringResource

private val allDrawableResourcesMap =
  lazy { mutableMapOf<String, DrawableResource>() }

/**
 * The apply block runs once, inside the lazy initializer, so the collector fills the map on the
 * first read of allStringResources.
 */
@InternalResourceApi
private val allStringResourcesMap = lazy {
  mutableMapOf<String, StringResource>().apply {
    _collectCommonMainString0Resources(this)
  }
}

private val allStringArrayResourcesMap =
  lazy { mutableMapOf<String, StringArrayResource>() }

private val allPluralStringResourcesMap =
  lazy { mutableMapOf<String, PluralStringResource>() }

private val allFontResourcesMap = lazy { mutableMapOf<String, FontResource>() }

@InternalResourceApi
public val Res.allDrawableResources: Map<String, DrawableResource> by allDrawableResourcesMap

@InternalResourceApi
public val Res.allStringResources: Map<String, StringResource>
  by allStringResourcesMap

@InternalResourceApi
public val Res.allStringArrayResources: Map<String, StringArrayResource>
  by allStringArrayResourcesMap

@InternalResourceApi
public val Res.allPluralStringResources: Map<String, PluralStringResource>
  by allPluralStringResourcesMap

@InternalResourceApi
public val Res.allFontResources: Map<String, FontResource> by allFontResourcesMap
