@file:OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)

package com.dralevel.deviceconfigurationtool.feature.deviceconfiguration.generated.resources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.FontResource
import org.jetbrains.compose.resources.PluralStringResource
import org.jetbrains.compose.resources.StringArrayResource
import org.jetbrains.compose.resources.StringResource

/**
 * Each collector map is filled once, on first read, by lazy, which is synchronized by default.
 * This drawable map gets no entries, so allDrawableResources is always empty.
 */
private val allDrawableResourcesDelegate: Lazy<MutableMap<String, DrawableResource>> = lazy {
    val map = mutableMapOf<String, DrawableResource>()

    map
}
/**
 * Resource extension to simplify getting drawable resources in `commonMain` source set
 */
public val Res.allDrawableResources: Map<String, DrawableResource> by allDrawableResourcesDelegate

/**
 * The only non-empty collector: the common string collector fills the map before it is first
 * exposed.
 */
private val allStringResourcesDelegate: Lazy<MutableMap<String, StringResource>> = lazy {
    val map = mutableMapOf<String, StringResource>()
    // Initialize string collector for common
    _collectCommonMainString0Resources(map)

    map
}
/**
 * Resource extension to simplify getting string resources in `commonMain` source set
 */
public val Res.allStringResources: Map<String, StringResource> by allStringResourcesDelegate

/**
 * Stays empty, like the plural and font maps below.
 */
private val allStringArrayResourcesDelegate: Lazy<MutableMap<String, StringArrayResource>> = lazy {
    val map = mutableMapOf<String, StringArrayResource>()

    map
}
/**
 * Resource extension to simplify getting string array resources in `commonMain` source set
 */
public val Res.allStringArrayResources: Map<String, StringArrayResource> by allStringArrayResourcesDelegate

private val allPluralStringResourcesDelegate: Lazy<MutableMap<String, PluralStringResource>> = lazy {
    val map = mutableMapOf<String, PluralStringResource>()

    map
}
/**
 * Resource extension to simplify getting plural string resources in `commonMain` source set
 */
public val Res.allPluralStringResources: Map<String, PluralStringResource> by allPluralStringResourcesDelegate

private val allFontResourcesDelegate: Lazy<MutableMap<String, FontResource>> = lazy {
    val map = mutableMapOf<String, FontResource>()

    map
}
/**
 * Resource extension to simplify getting font resources in `commonMain` source set
 */
public val Res.allFontResources: Map<String, FontResource> by allFontResourcesDelegate
