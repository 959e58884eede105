/*
 * Exposes name-to-resource maps on Res. Each map is declared with the read-only Map type even
 * though it is built as a mutable map. The string map is filled by
 * _collectCommonMainString0Resources, which reads every lazy Res.string property. The first access
 * to allStringResources therefore also creates each StringResource.
 */
package com.dralevel.deviceconfigurationtool.core.ui.generated.resources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.FontResource
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.PluralStringResource
import org.jetbrains.compose.resources.StringArrayResource
import org.jetbrains.compose.resources.StringResource

/**
 * Each map is built on first access and then reused. Only strings are collected, so drawable,
 * array, plural and font lookups find nothing.
 */
@InternalResourceApi
public val Res.allDrawableResources: Map<String, DrawableResource> by lazy {
    mutableMapOf<String, DrawableResource>()
}

@InternalResourceApi
public val Res.allStringResources: Map<String, StringResource> by lazy {
    // apply returns the map itself once the collector has filled it, and that map becomes the
    // lazily held value.
    mutableMapOf<String, StringResource>().apply { _collectCommonMainString0Resources(this) }
}

@InternalResourceApi
public val Res.allStringArrayResources: Map<String, StringArrayResource> by lazy {
    mutableMapOf<String, StringArrayResource>()
}

@InternalResourceApi
public val Res.allPluralStringResources: Map<String, PluralStringResource> by lazy {
    mutableMapOf<String, PluralStringResource>()
}

@InternalResourceApi
public val Res.allFontResources: Map<String, FontResource> by lazy {
    mutableMapOf<String, FontResource>()
}
