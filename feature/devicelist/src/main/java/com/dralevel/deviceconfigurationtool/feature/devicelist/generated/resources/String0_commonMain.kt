/*
 * Declares the device list's string resources as Res.string extension properties in this feature's
 * resources package. Each is a lazily built StringResource reading one byte range of a single
 * strings.commonMain.cvr file. A property builds its object on first read and hands back that same
 * object afterwards. The collector at the end reads all eighteen properties in turn, forcing each
 * one, and stores them in the caller's map under their bare names.
 */
@file:OptIn(InternalResourceApi::class)

package com.dralevel.deviceconfigurationtool.feature.devicelist.generated.resources

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

/**
 * Same constant name as in the connection feature, but the prefix holds this package name, so the
 * two features read separate files.
 */
private const val MD: String = "composeResources/com.dralevel.deviceconfigurationtool.feature.devicelist.generated.resources/"

public val Res.string.configure_button: StringResource by lazy {
    // Reads 36 bytes from offset 10; the empty qualifier set makes this the only, default item for
    // the key.
    StringResource("string:configure_button", "configure_button", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 10, 36),
    ))
}

public val Res.string.connect_button: StringResource by lazy {
    // Offset 47 is one past the previous end (10 + 36 = 46). Every later offset keeps that
    // one-byte gap, so the ranges sit back to back in file order.
    StringResource("string:connect_button", "connect_button", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 47, 62),
    ))
}

public val Res.string.header: StringResource by lazy {
    StringResource("string:header", "header", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 110, 26),
    ))
}

public val Res.string.info_hw_revision: StringResource by lazy {
    StringResource("string:info_hw_revision", "info_hw_revision", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 137, 48),
    ))
}

public val Res.string.info_ip_address: StringResource by lazy {
    StringResource("string:info_ip_address", "info_ip_address", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 186, 39),
    ))
}

public val Res.string.info_mac_address: StringResource by lazy {
    StringResource("string:info_mac_address", "info_mac_address", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 226, 40),
    ))
}

public val Res.string.info_model: StringResource by lazy {
    StringResource("string:info_model", "info_model", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 267, 26),
    ))
}

public val Res.string.info_network_gateway: StringResource by lazy {
    StringResource("string:info_network_gateway", "info_network_gateway", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 294, 40),
    ))
}

public val Res.string.info_network_mask: StringResource by lazy {
    StringResource("string:info_network_mask", "info_network_mask", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 335, 41),
    ))
}

public val Res.string.info_server_address: StringResource by lazy {
    StringResource("string:info_server_address", "info_server_address", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 377, 47),
    ))
}

public val Res.string.info_udp_port: StringResource by lazy {
    StringResource("string:info_udp_port", "info_udp_port", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 425, 33),
    ))
}

/**
 * The table_ entries follow the info_ ones because keys are laid out alphabetically, which is also
 * the order of their offsets.
 */
public val Res.string.table_ip_address: StringResource by lazy {
    StringResource("string:table_ip_address", "table_ip_address", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 459, 40),
    ))
}

public val Res.string.table_mac_address: StringResource by lazy {
    StringResource("string:table_mac_address", "table_mac_address", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 500, 41),
    ))
}

public val Res.string.table_serial_number: StringResource by lazy {
    StringResource("string:table_serial_number", "table_serial_number", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 542, 47),
    ))
}

public val Res.string.timeout_error_body: StringResource by lazy {
    // Same key as timeout_error_body in the connection feature, but 150 bytes here against 174
    // there, so the two texts differ.
    StringResource("string:timeout_error_body", "timeout_error_body", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 590, 150),
    ))
}

public val Res.string.timeout_error_title: StringResource by lazy {
    StringResource("string:timeout_error_title", "timeout_error_title", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 741, 59),
    ))
}

public val Res.string.unknown_error_title: StringResource by lazy {
    StringResource("string:unknown_error_title", "unknown_error_title", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 801, 71),
    ))
}

public val Res.string.unknown_value: StringResource by lazy {
    // Last item: 33 bytes from 873, so the ranges end at offset 906.
    StringResource("string:unknown_value", "unknown_value", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 873, 33),
    ))
}

/**
 * Shares its name with the connection feature's collector but lives in a different package, so
 * each feature's collector call resolves to its own function.
 */
@InternalResourceApi
internal fun _collectCommonMainString0Resources(map: MutableMap<String, StringResource>) {
    // map.put replaces any earlier value under the key, so repeated calls still leave eighteen
    // entries. Each key equals the key given to its StringResource.
    map.put("configure_button", Res.string.configure_button)
    map.put("connect_button", Res.string.connect_button)
    map.put("header", Res.string.header)
    map.put("info_hw_revision", Res.string.info_hw_revision)
    map.put("info_ip_address", Res.string.info_ip_address)
    map.put("info_mac_address", Res.string.info_mac_address)
    map.put("info_model", Res.string.info_model)
    map.put("info_network_gateway", Res.string.info_network_gateway)
    map.put("info_network_mask", Res.string.info_network_mask)
    map.put("info_server_address", Res.string.info_server_address)
    map.put("info_udp_port", Res.string.info_udp_port)
    map.put("table_ip_address", Res.string.table_ip_address)
    map.put("table_mac_address", Res.string.table_mac_address)
    map.put("table_serial_number", Res.string.table_serial_number)
    map.put("timeout_error_body", Res.string.timeout_error_body)
    map.put("timeout_error_title", Res.string.timeout_error_title)
    map.put("unknown_error_title", Res.string.unknown_error_title)
    // Reading Res.string.unknown_value here builds it if nothing has read it yet.
    map.put("unknown_value", Res.string.unknown_value)
}
