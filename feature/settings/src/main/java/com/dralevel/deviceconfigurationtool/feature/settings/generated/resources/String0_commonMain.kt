/*
 * Declares the settings strings as lazily built StringResource values and registers them by name
 * in a map. Each value points at one item in the commonMain .cvr file under MD. Nothing is read
 * from the file here. Filling the map reads every property, which builds each lazy value.
 */
@file:OptIn(InternalResourceApi::class)

package com.dralevel.deviceconfigurationtool.feature.settings.generated.resources

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

/**
 * Every item path below adds values/strings.commonMain.cvr to this prefix.
 */
private const val MD: String = "composeResources/com.dralevel.deviceconfigurationtool.feature.settings.generated.resources/"

/**
 * The empty qualifier set makes this the default variant for any locale or theme. The two numbers
 * are the item's offset and size in the .cvr file, so 10 and 63 cover bytes 10 to 72.
 */
internal val Res.string.about_certificate_chain: StringResource by lazy {
    StringResource("string:about_certificate_chain", "about_certificate_chain", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 10, 63),
    ))
}

/**
 * Every item starts two past the previous item's end. About_certificate_chain ends at byte 72, so
 * apply starts at 74; apply covers 74 to 94, so cancel starts at 96. This holds for all eighteen
 * items.
 */
internal val Res.string.apply: StringResource by lazy {
    StringResource("string:apply", "apply", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 74, 21),
    ))
}

internal val Res.string.cancel: StringResource by lazy {
    StringResource("string:cancel", "cancel", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 96, 22),
    ))
}

internal val Res.string.certificate_and_key: StringResource by lazy {
    StringResource("string:certificate_and_key", "certificate_and_key", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 119, 63),
    ))
}

internal val Res.string.certificate_and_key_file_picker_title: StringResource by lazy {
    StringResource("string:certificate_and_key_file_picker_title", "certificate_and_key_file_picker_title", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 183, 97),
    ))
}

internal val Res.string.certificate_chain: StringResource by lazy {
    StringResource("string:certificate_chain", "certificate_chain", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 281, 49),
    ))
}

internal val Res.string.certificate_chain_file_picker_title: StringResource by lazy {
    StringResource("string:certificate_chain_file_picker_title", "certificate_chain_file_picker_title", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 331, 91),
    ))
}

internal val Res.string.certificate_expiration_date: StringResource by lazy {
    StringResource("string:certificate_expiration_date", "certificate_expiration_date", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 423, 55),
    ))
}

internal val Res.string.certificate_extra_information: StringResource by lazy {
    StringResource("string:certificate_extra_information", "certificate_extra_information", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 479, 61),
    ))
}

internal val Res.string.certificate_issuer: StringResource by lazy {
    StringResource("string:certificate_issuer", "certificate_issuer", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 541, 34),
    ))
}

internal val Res.string.certificate_serial_number: StringResource by lazy {
    StringResource("string:certificate_serial_number", "certificate_serial_number", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 576, 53),
    ))
}

internal val Res.string.certificate_subject: StringResource by lazy {
    StringResource("string:certificate_subject", "certificate_subject", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 630, 39),
    ))
}

internal val Res.string.delete_all: StringResource by lazy {
    StringResource("string:delete_all", "delete_all", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 670, 34),
    ))
}

/**
 * In every entry the id is "string:" followed by the name, and the name is the same text as the
 * property.
 */
internal val Res.string.example_error_body: StringResource by lazy {
    StringResource("string:example_error_body", "example_error_body", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 705, 110),
    ))
}

internal val Res.string.example_error_title: StringResource by lazy {
    StringResource("string:example_error_title", "example_error_title", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 816, 55),
    ))
}

internal val Res.string.title: StringResource by lazy {
    StringResource("string:title", "title", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 872, 25),
    ))
}

/**
 * The longest item: 182 bytes from offset 898, ending at byte 1079.
 */
internal val Res.string.upload_utility_certificate_warning: StringResource by lazy {
    StringResource("string:upload_utility_certificate_warning", "upload_utility_certificate_warning", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 898, 182),
    ))
}

/**
 * The last item covers bytes 1081 to 1136.
 */
internal val Res.string.utility_certificates: StringResource by lazy {
    StringResource("string:utility_certificates", "utility_certificates", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1081, 56),
    ))
}

/**
 * Puts each string of this file into the map under its bare name, without the "string:" prefix. An
 * entry already under that name is replaced.
 */
@InternalResourceApi
internal fun _collectCommonMainString0Resources(map: MutableMap<String, StringResource>) {
    // Reading each property here builds its lazy value, so after this call all eighteen exist.
    map.put("about_certificate_chain", Res.string.about_certificate_chain)
    map.put("apply", Res.string.apply)
    map.put("cancel", Res.string.cancel)
    map.put("certificate_and_key", Res.string.certificate_and_key)
    map.put("certificate_and_key_file_picker_title", Res.string.certificate_and_key_file_picker_title)
    map.put("certificate_chain", Res.string.certificate_chain)
    map.put("certificate_chain_file_picker_title", Res.string.certificate_chain_file_picker_title)
    map.put("certificate_expiration_date", Res.string.certificate_expiration_date)
    map.put("certificate_extra_information", Res.string.certificate_extra_information)
    map.put("certificate_issuer", Res.string.certificate_issuer)
    map.put("certificate_serial_number", Res.string.certificate_serial_number)
    map.put("certificate_subject", Res.string.certificate_subject)
    map.put("delete_all", Res.string.delete_all)
    map.put("example_error_body", Res.string.example_error_body)
    map.put("example_error_title", Res.string.example_error_title)
    map.put("title", Res.string.title)
    map.put("upload_utility_certificate_warning", Res.string.upload_utility_certificate_warning)
    map.put("utility_certificates", Res.string.utility_certificates)
}
