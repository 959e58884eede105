/*
 * Declares this module's six string resources and a collector that registers them by name in a map
 * the caller supplies. Each resource is a lazily built StringResource that points at a byte range
 * of one shared strings file. Each entry's qualifier set is empty, so the same text is used
 * whatever the locale or theme.
 */
@file:OptIn(InternalResourceApi::class)

package com.dralevel.deviceconfigurationtool.feature.devicecertificate.generated.resources

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

/**
 * This is the same folder prefix that Res uses, and it ends in a slash so it joins directly with
 * "values/".
 */
private const val MD: String = "composeResources/com.dralevel.deviceconfigurationtool.feature.devicecertificate.generated.resources/"

public val Res.string.entity_certificate_tab: StringResource by lazy {
    // The last two numbers are the byte offset and size in the file. Entries sit one byte apart:
    // for example, 10 + 54 = 64, and the next entry starts at 65.
    StringResource("string:entity_certificate_tab", "entity_certificate_tab", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 10, 54),
    ))
}

public val Res.string.example_error_body: StringResource by lazy {
    StringResource("string:example_error_body", "example_error_body", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 65, 134),
    ))
}

public val Res.string.example_error_title: StringResource by lazy {
    StringResource("string:example_error_title", "example_error_title", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 200, 79),
    ))
}

public val Res.string.intermediate_certificate_tab: StringResource by lazy {
    StringResource("string:intermediate_certificate_tab", "intermediate_certificate_tab", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 280, 76),
    ))
}

public val Res.string.root_certificate_tab: StringResource by lazy {
    StringResource("string:root_certificate_tab", "root_certificate_tab", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 357, 52),
    ))
}

public val Res.string.title: StringResource by lazy {
    StringResource("string:title", "title", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 410, 41),
    ))
}

/**
 * Reading each property runs its lazy block the first time. put overwrites any existing value
 * under the same name.
 */
@InternalResourceApi
internal fun _collectCommonMainString0Resources(map: MutableMap<String, StringResource>) {
    map.put("entity_certificate_tab", Res.string.entity_certificate_tab)
    map.put("example_error_body", Res.string.example_error_body)
    map.put("example_error_title", Res.string.example_error_title)
    map.put("intermediate_certificate_tab", Res.string.intermediate_certificate_tab)
    map.put("root_certificate_tab", Res.string.root_certificate_tab)
    map.put("title", Res.string.title)
}
