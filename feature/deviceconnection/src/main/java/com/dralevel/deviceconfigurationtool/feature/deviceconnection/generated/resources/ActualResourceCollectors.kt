/*
 * Builds name-keyed maps of the module's Compose resources. Each map is built the first time its
 * Res extension property is read, and that same map is returned on later reads. Only the string
 * map gets entries, through a collector function; the drawable, string-array, plural and font maps
 * stay empty.
 */
@file:OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)

package com.dralevel.deviceconfigurationtool.feature.deviceconnection.generated.resources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.FontResource
import org.jetbrains.compose.resources.PluralStringResource
import org.jetbrains.compose.resources.StringArrayResource
import org.jetbrains.compose.resources.StringResource

/**
 * The default synchronized lazy mode means that concurrent first reads build the map only once.
 */
private val allDrawableResourcesDelegate = lazy {
    mutableMapOf<String, DrawableResource>(
    )
}

/**
 * Exposed as a read-only Map, so callers cannot add entries through this type even though the
 * backing map is mutable.
 */
val Res.allDrawableResources: Map<String, DrawableResource>
  get() = allDrawableResourcesDelegate.value

private val allStringResourcesDelegate = lazy {
    mutableMapOf<String, StringResource>().apply {
        // The collector fills the new map in place, so the cached lazy value is the populated map.
        `_collectCommonMainString0Resources`(this)
    }
}

val Res.allStringResources: Map<String, StringResource>
  get() = allStringResourcesDelegate.value

private val allStringArrayResourcesDelegate = lazy {
    mutableMapOf<String, StringArrayResource>(
    )
}

val Res.allStringArrayResources: Map<String, StringArrayResource>
  get() = allStringArrayResourcesDelegate.value

private val allPluralStringResourcesDelegate = lazy {
    mutableMapOf<String, PluralStringResource>(
    )
}

val Res.allPluralStringResources: Map<String, PluralStringResource>
  get() = allPluralStringResourcesDelegate.value

private val allFontResourcesDelegate = lazy {
    mutableMapOf<String, FontResource>(
    )
}

val Res.allFontResources: Map<String, FontResource>
  get() = allFontResourcesDelegate.value
