/*
 * Declares the devicesetup strings as lazy StringResource properties on Res.string, each pointing
 * into one shared strings.commonMain.cvr file, and adds a function that puts them all into a map
 * by key. Each property is built once, on first access, and every later read returns the same
 * instance. Text is resolved through stringResource, as in details, from the item's path and its
 * two numbers.
 */
@file:OptIn(InternalResourceApi::class)

package com.dralevel.deviceconfigurationtool.feature.devicesetup.generated.resources

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

/**
 * Common path prefix; every ResourceItem below appends values/strings.commonMain.cvr to it.
 */
private const val MD: String = "composeResources/com.dralevel.deviceconfigurationtool.feature.devicesetup.generated.resources/"

/**
 * The first argument is "string:" plus the key, and the second is the bare key that the collect
 * function also uses. An empty qualifier set makes the single item apply whatever the locale or
 * other qualifiers are.
 */
public val Res.string.cancel: StringResource by lazy {
    StringResource("string:cancel", "cancel", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 10, 22),
    ))
}

/**
 * The last two ResourceItem arguments are the entry's offset and size in the file. Entries follow
 * in key order, and each offset is the previous offset plus size plus one: 10 + 22 + 1 = 33 here.
 */
public val Res.string.confirmation_label: StringResource by lazy {
    StringResource("string:confirmation_label", "confirmation_label", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 33, 54),
    ))
}

public val Res.string.invalid_password_error_body: StringResource by lazy {
    StringResource("string:invalid_password_error_body", "invalid_password_error_body", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 88, 143),
    ))
}

public val Res.string.invalid_password_error_title: StringResource by lazy {
    StringResource("string:invalid_password_error_title", "invalid_password_error_title", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 232, 68),
    ))
}

public val Res.string.password_label: StringResource by lazy {
    StringResource("string:password_label", "password_label", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 301, 38),
    ))
}

public val Res.string.save: StringResource by lazy {
    StringResource("string:save", "save", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 340, 20),
    ))
}

/**
 * The same rule holds here: 340 + 20 + 1 = 361. Changing any entry's size shifts every offset
 * after it.
 */
public val Res.string.timeout_error_body: StringResource by lazy {
    StringResource("string:timeout_error_body", "timeout_error_body", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 361, 130),
    ))
}

public val Res.string.timeout_error_title: StringResource by lazy {
    StringResource("string:timeout_error_title", "timeout_error_title", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 492, 59),
    ))
}

public val Res.string.title: StringResource by lazy {
    StringResource("string:title", "title", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 552, 49),
    ))
}

public val Res.string.unknown_error_title: StringResource by lazy {
    StringResource("string:unknown_error_title", "unknown_error_title", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 602, 67),
    ))
}

public val Res.string.validation_default_password: StringResource by lazy {
    StringResource("string:validation_default_password", "validation_default_password", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 670, 119),
    ))
}

public val Res.string.validation_empty_password: StringResource by lazy {
    StringResource("string:validation_empty_password", "validation_empty_password", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 790, 61),
    ))
}

public val Res.string.validation_passwords_match: StringResource by lazy {
    StringResource("string:validation_passwords_match", "validation_passwords_match", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 852, 54),
    ))
}

public val Res.string.validation_passwords_mismatch: StringResource by lazy {
    StringResource("string:validation_passwords_mismatch", "validation_passwords_mismatch", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 907, 69),
    ))
}

/**
 * Reads every property, which builds any not yet built, and puts it under its key, giving fourteen
 * entries. put replaces an existing value that has the same key.
 */
@InternalResourceApi
internal fun _collectCommonMainString0Resources(map: MutableMap<String, StringResource>) {
    // Each key equals the StringResource's second argument, so the map and the properties agree.
    map.put("cancel", Res.string.cancel)
    map.put("confirmation_label", Res.string.confirmation_label)
    map.put("invalid_password_error_body", Res.string.invalid_password_error_body)
    map.put("invalid_password_error_title", Res.string.invalid_password_error_title)
    map.put("password_label", Res.string.password_label)
    map.put("save", Res.string.save)
    map.put("timeout_error_body", Res.string.timeout_error_body)
    map.put("timeout_error_title", Res.string.timeout_error_title)
    map.put("title", Res.string.title)
    map.put("unknown_error_title", Res.string.unknown_error_title)
    map.put("validation_default_password", Res.string.validation_default_password)
    map.put("validation_empty_password", Res.string.validation_empty_password)
    map.put("validation_passwords_match", Res.string.validation_passwords_match)
    map.put("validation_passwords_mismatch", Res.string.validation_passwords_mismatch)
}
