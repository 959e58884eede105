/*
 * Declares one lazily created StringResource per key as an extension on Res.string. Each points to
 * a single byte range in one shared values file. _collectCommonMainString0Resources then registers
 * all of these resources under their bare keys for allStringResources. Reading a property,
 * directly or through the collector, builds its resource once and reuses it afterwards.
 */
@file:OptIn(InternalResourceApi::class)

package com.dralevel.deviceconfigurationtool.core.ui.generated.resources

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

/**
 * Every resource path begins with this directory. Changing it moves all entries at once, and none
 * of them point at a file elsewhere.
 */
private const val MD: String = "composeResources/com.dralevel.deviceconfigurationtool.core.ui.generated.resources/"

/**
 * Each resource gets the id "string:" plus the key, the key itself, and one ResourceItem. That
 * item has no qualifiers, the file path, an offset and a size. Here bytes 10 to 58 are read, 49 in
 * all. Each later entry starts one past the previous end: 10 + 49 = 59, so the next starts at 60.
 * A string whose length changes shifts the offsets of every entry after it.
 */
public val Res.string.basic_information: StringResource by lazy {
    StringResource("string:basic_information", "basic_information", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 10, 49),
    ))
}

public val Res.string.basic_information_algorithm: StringResource by lazy {
    StringResource("string:basic_information_algorithm", "basic_information_algorithm", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 60, 63),
    ))
}

public val Res.string.basic_information_serial_number: StringResource by lazy {
    StringResource("string:basic_information_serial_number", "basic_information_serial_number", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 124, 59),
    ))
}

public val Res.string.basic_information_version: StringResource by lazy {
    StringResource("string:basic_information_version", "basic_information_version", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 184, 45),
    ))
}

public val Res.string.confirmation_dialog_apply: StringResource by lazy {
    StringResource("string:confirmation_dialog_apply", "confirmation_dialog_apply", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 230, 41),
    ))
}

public val Res.string.confirmation_dialog_cancel: StringResource by lazy {
    StringResource("string:confirmation_dialog_cancel", "confirmation_dialog_cancel", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 272, 42),
    ))
}

public val Res.string.confirmation_dialog_title: StringResource by lazy {
    StringResource("string:confirmation_dialog_title", "confirmation_dialog_title", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 315, 61),
    ))
}

public val Res.string.issuer: StringResource by lazy {
    StringResource("string:issuer", "issuer", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 377, 22),
    ))
}

public val Res.string.public_key: StringResource by lazy {
    StringResource("string:public_key", "public_key", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 400, 34),
    ))
}

public val Res.string.public_key_algorithm: StringResource by lazy {
    StringResource("string:public_key_algorithm", "public_key_algorithm", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 435, 40),
    ))
}

public val Res.string.public_key_algorithm_rsa: StringResource by lazy {
    StringResource("string:public_key_algorithm_rsa", "public_key_algorithm_rsa", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 476, 60),
    ))
}

public val Res.string.public_key_exponent: StringResource by lazy {
    StringResource("string:public_key_exponent", "public_key_exponent", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 537, 39),
    ))
}

public val Res.string.public_key_modulus: StringResource by lazy {
    StringResource("string:public_key_modulus", "public_key_modulus", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 577, 38),
    ))
}

public val Res.string.signature: StringResource by lazy {
    StringResource("string:signature", "signature", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 616, 29),
    ))
}

public val Res.string.signature_value: StringResource by lazy {
    StringResource("string:signature_value", "signature_value", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 646, 31),
    ))
}

public val Res.string.subject: StringResource by lazy {
    StringResource("string:subject", "subject", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 678, 27),
    ))
}

public val Res.string.subject_alternative_names: StringResource by lazy {
    StringResource("string:subject_alternative_names", "subject_alternative_names", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 706, 69),
    ))
}

public val Res.string.subject_alternative_names_dns: StringResource by lazy {
    StringResource("string:subject_alternative_names_dns", "subject_alternative_names_dns", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 776, 49),
    ))
}

public val Res.string.suspend_navigation_dialog_cancel: StringResource by lazy {
    StringResource("string:suspend_navigation_dialog_cancel", "suspend_navigation_dialog_cancel", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 826, 48),
    ))
}

public val Res.string.suspend_navigation_dialog_continue: StringResource by lazy {
    StringResource("string:suspend_navigation_dialog_continue", "suspend_navigation_dialog_continue", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 875, 54),
    ))
}

public val Res.string.suspend_navigation_dialog_title: StringResource by lazy {
    // This is the longest entry, 107 bytes from offset 930. It ends at 1036, so the next entry
    // starts at 1038.
    StringResource("string:suspend_navigation_dialog_title", "suspend_navigation_dialog_title", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 930, 107),
    ))
}

public val Res.string.validity_period: StringResource by lazy {
    StringResource("string:validity_period", "validity_period", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1038, 43),
    ))
}

public val Res.string.validity_period_not_after: StringResource by lazy {
    StringResource("string:validity_period_not_after", "validity_period_not_after", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1082, 45),
    ))
}

public val Res.string.validity_period_not_before: StringResource by lazy {
    // The last range runs from 1128 for 50 bytes, ending at 1177.
    StringResource("string:validity_period_not_before", "validity_period_not_before", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1128, 50),
    ))
}

@InternalResourceApi
internal fun _collectCommonMainString0Resources(map: MutableMap<String, StringResource>) {
    // Each put reads a lazy property, which creates its StringResource on the first call.
    map.put("basic_information", Res.string.basic_information)
    map.put("basic_information_algorithm", Res.string.basic_information_algorithm)
    map.put("basic_information_serial_number", Res.string.basic_information_serial_number)
    map.put("basic_information_version", Res.string.basic_information_version)
    map.put("confirmation_dialog_apply", Res.string.confirmation_dialog_apply)
    map.put("confirmation_dialog_cancel", Res.string.confirmation_dialog_cancel)
    map.put("confirmation_dialog_title", Res.string.confirmation_dialog_title)
    map.put("issuer", Res.string.issuer)
    map.put("public_key", Res.string.public_key)
    map.put("public_key_algorithm", Res.string.public_key_algorithm)
    map.put("public_key_algorithm_rsa", Res.string.public_key_algorithm_rsa)
    map.put("public_key_exponent", Res.string.public_key_exponent)
    map.put("public_key_modulus", Res.string.public_key_modulus)
    map.put("signature", Res.string.signature)
    map.put("signature_value", Res.string.signature_value)
    map.put("subject", Res.string.subject)
    map.put("subject_alternative_names", Res.string.subject_alternative_names)
    map.put("subject_alternative_names_dns", Res.string.subject_alternative_names_dns)
    map.put("suspend_navigation_dialog_cancel", Res.string.suspend_navigation_dialog_cancel)
    map.put("suspend_navigation_dialog_continue", Res.string.suspend_navigation_dialog_continue)
    map.put("suspend_navigation_dialog_title", Res.string.suspend_navigation_dialog_title)
    map.put("validity_period", Res.string.validity_period)
    map.put("validity_period_not_after", Res.string.validity_period_not_after)
    map.put("validity_period_not_before", Res.string.validity_period_not_before)
}
