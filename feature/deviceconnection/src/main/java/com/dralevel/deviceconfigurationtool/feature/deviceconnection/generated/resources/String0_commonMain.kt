/*
 * Declares the connection dialog's string resources as lazily built Res.string properties, each
 * pointing at a byte range in one shared strings.commonMain.cvr file, plus a collector that copies
 * all eleven into a map keyed by resource name. Each property builds its StringResource on first
 * read and returns that same object afterwards. The collector reads every property, so calling it
 * forces all of them.
 */
@file:OptIn(InternalResourceApi::class)

package com.dralevel.deviceconfigurationtool.feature.deviceconnection.generated.resources

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

/**
 * Path prefix for every item below; it carries this feature's package name, so the same resource
 * names in other features point at a different file.
 */
private const val MD: String = "composeResources/com.dralevel.deviceconfigurationtool.feature.deviceconnection.generated.resources/"

public val Res.string.cancel: StringResource by lazy {
    // The id carries a "string:" prefix, while the key is the bare name that the collector uses as
    // its map key. The item reads 22 bytes from offset 10, and its empty qualifier set makes it
    // the single default variant.
    StringResource("string:cancel", "cancel", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 10, 22),
    ))
}

/**
 * Starts at 33, one byte past the previous item's end (10 + 22 = 32); every following offset keeps
 * that one-byte gap, so the ranges sit back to back in file order.
 */
public val Res.string.connect: StringResource by lazy {
    StringResource("string:connect", "connect", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 33, 27),
    ))
}

public val Res.string.invalid_password_error_body: StringResource by lazy {
    StringResource("string:invalid_password_error_body", "invalid_password_error_body", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 61, 111),
    ))
}

public val Res.string.invalid_password_error_title: StringResource by lazy {
    StringResource("string:invalid_password_error_title", "invalid_password_error_title", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 173, 60),
    ))
}

public val Res.string.ip_label: StringResource by lazy {
    StringResource("string:ip_label", "ip_label", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 234, 48),
    ))
}

public val Res.string.ip_placeholder: StringResource by lazy {
    StringResource("string:ip_placeholder", "ip_placeholder", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 283, 46),
    ))
}

public val Res.string.password_label: StringResource by lazy {
    StringResource("string:password_label", "password_label", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 330, 34),
    ))
}

/**
 * The longest entry here: 174 bytes starting at 365, ending at 539 just before timeout_error_title
 * starts at 540.
 */
public val Res.string.timeout_error_body: StringResource by lazy {
    StringResource("string:timeout_error_body", "timeout_error_body", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 365, 174),
    ))
}

public val Res.string.timeout_error_title: StringResource by lazy {
    StringResource("string:timeout_error_title", "timeout_error_title", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 540, 59),
    ))
}

public val Res.string.title: StringResource by lazy {
    StringResource("string:title", "title", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 600, 37),
    ))
}

/**
 * Last item in the file: 71 bytes from 638, so the ranges run from offset 10 up to 709.
 */
public val Res.string.unknown_error_title: StringResource by lazy {
    StringResource("string:unknown_error_title", "unknown_error_title", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 638, 71),
    ))
}

/**
 * Fills a map the caller owns; map.put replaces any earlier entry under the same key, so calling
 * it twice still leaves eleven entries. Each key here equals the key argument of its
 * StringResource.
 */
@InternalResourceApi
internal fun _collectCommonMainString0Resources(map: MutableMap<String, StringResource>) {
    map.put("cancel", Res.string.cancel)
    map.put("connect", Res.string.connect)
    map.put("invalid_password_error_body", Res.string.invalid_password_error_body)
    map.put("invalid_password_error_title", Res.string.invalid_password_error_title)
    map.put("ip_label", Res.string.ip_label)
    map.put("ip_placeholder", Res.string.ip_placeholder)
    map.put("password_label", Res.string.password_label)
    map.put("timeout_error_body", Res.string.timeout_error_body)
    map.put("timeout_error_title", Res.string.timeout_error_title)
    map.put("title", Res.string.title)
    map.put("unknown_error_title", Res.string.unknown_error_title)
}
