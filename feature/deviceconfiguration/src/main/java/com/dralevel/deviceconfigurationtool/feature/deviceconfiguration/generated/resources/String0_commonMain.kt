/*
 * Declares this module's 69 string resources and a collector that registers them all by name. Each
 * resource is a lazily built StringResource that points at a byte range of one shared strings
 * file. Every entry has an empty qualifier set, so the same text is used whatever the locale or
 * theme. Entries are listed in plain code-point name order, and their ranges follow that order
 * back to back: each offset is the previous offset plus the previous size plus one.
 * allStringResources calls the collector once, on its first read, and that call forces every
 * property here to initialise.
 */
@file:OptIn(InternalResourceApi::class)

package com.dralevel.deviceconfigurationtool.feature.deviceconfiguration.generated.resources

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

/**
 * This prefix ends in a slash, so "${MD}values/..." joins without adding one. Res builds the same
 * folder from MODULE plus "/".
 */
private const val MD: String = "composeResources/com.dralevel.deviceconfigurationtool.feature.deviceconfiguration.generated.resources/"

/**
 * This is an extension on the object Res.string with a top-level lazy delegate, so the whole
 * program shares one cached StringResource for it.
 */
public val Res.string.apply: StringResource by lazy {
    // The last two arguments are byte offset and size. apply covers bytes 10 to 30, since 10 + 21
    // = 31, and the next entry starts one byte later, at 32.
    StringResource("string:apply", "apply", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 10, 21),
    ))
}

/**
 * board_revision starts one byte after apply ends and spans bytes 32 to 73.
 */
public val Res.string.board_revision: StringResource by lazy {
    // The id is the key with a "string:" prefix, and the collector uses the same key text for its
    // map entry.
    StringResource("string:board_revision", "board_revision", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 32, 42),
    ))
}

/**
 * cancel is only 22 bytes, so it ends before 97, and change_password begins at 98. Offsets follow
 * name order, not text length.
 */
public val Res.string.cancel: StringResource by lazy {
    StringResource("string:cancel", "cancel", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 75, 22),
    ))
}

public val Res.string.change_password: StringResource by lazy {
    StringResource("string:change_password", "change_password", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 98, 43),
    ))
}

/**
 * The range ends at 142 + 63 = 205, and dns_label at 206 keeps the one-byte gap.
 */
public val Res.string.confirmation_password_label: StringResource by lazy {
    StringResource("string:confirmation_password_label", "confirmation_password_label", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 142, 63),
    ))
}

public val Res.string.dns_label: StringResource by lazy {
    StringResource("string:dns_label", "dns_label", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 206, 33),
    ))
}

/**
 * eth_port_0 and eth_port_1 are both 50 bytes, so their offsets, 240 and 291, differ by exactly
 * 51.
 */
public val Res.string.eth_port_0: StringResource by lazy {
    StringResource("string:eth_port_0", "eth_port_0", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 240, 50),
    ))
}

public val Res.string.eth_port_1: StringResource by lazy {
    StringResource("string:eth_port_1", "eth_port_1", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 291, 50),
    ))
}

/**
 * "_" sorts before letters, so eth_port_1 comes ahead of eth_ports, and this entry starts at 291 +
 * 50 + 1 = 342.
 */
public val Res.string.eth_ports: StringResource by lazy {
    StringResource("string:eth_ports", "eth_ports", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 342, 37),
    ))
}

public val Res.string.hardware_information: StringResource by lazy {
    StringResource("string:hardware_information", "hardware_information", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 380, 56),
    ))
}

/**
 * host_name_label, host_name_placeholder and host_name_supporting sit back to back, at 437, 473
 * (437 + 35 + 1) and 523 (473 + 49 + 1).
 */
public val Res.string.host_name_label: StringResource by lazy {
    StringResource("string:host_name_label", "host_name_label", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 437, 35),
    ))
}

public val Res.string.host_name_placeholder: StringResource by lazy {
    StringResource("string:host_name_placeholder", "host_name_placeholder", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 473, 49),
    ))
}

public val Res.string.host_name_supporting: StringResource by lazy {
    StringResource("string:host_name_supporting", "host_name_supporting", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 523, 80),
    ))
}

public val Res.string.information_tab: StringResource by lazy {
    StringResource("string:information_tab", "information_tab", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 604, 39),
    ))
}

/**
 * At 147 bytes, this is the second largest range in the file. It ends at 644 + 147 = 791, one byte
 * before invalid_password_error_title at 792.
 */
public val Res.string.invalid_password_error_body: StringResource by lazy {
    StringResource("string:invalid_password_error_body", "invalid_password_error_body", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 644, 147),
    ))
}

public val Res.string.invalid_password_error_title: StringResource by lazy {
    StringResource("string:invalid_password_error_title", "invalid_password_error_title", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 792, 56),
    ))
}

public val Res.string.ip_address_label: StringResource by lazy {
    StringResource("string:ip_address_label", "ip_address_label", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 849, 40),
    ))
}

public val Res.string.ip_address_placeholder: StringResource by lazy {
    StringResource("string:ip_address_placeholder", "ip_address_placeholder", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 890, 42),
    ))
}

public val Res.string.mac_address_label: StringResource by lazy {
    StringResource("string:mac_address_label", "mac_address_label", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 933, 41),
    ))
}

public val Res.string.mac_address_placeholder: StringResource by lazy {
    StringResource("string:mac_address_placeholder", "mac_address_placeholder", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 975, 55),
    ))
}

/**
 * model sorts after mac_address_placeholder, so it starts at 975 + 55 + 1 = 1031.
 */
public val Res.string.model: StringResource by lazy {
    StringResource("string:model", "model", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1031, 21),
    ))
}

public val Res.string.network_gateway_label: StringResource by lazy {
    StringResource("string:network_gateway_label", "network_gateway_label", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1053, 41),
    ))
}

public val Res.string.network_gateway_placeholder: StringResource by lazy {
    StringResource("string:network_gateway_placeholder", "network_gateway_placeholder", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1095, 47),
    ))
}

public val Res.string.network_mask_label: StringResource by lazy {
    StringResource("string:network_mask_label", "network_mask_label", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1143, 42),
    ))
}

public val Res.string.network_mask_placeholder: StringResource by lazy {
    StringResource("string:network_mask_placeholder", "network_mask_placeholder", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1186, 52),
    ))
}

/**
 * "m" sorts before "t", so network_tab follows both network_mask entries and starts at 1186 + 52 +
 * 1 = 1239.
 */
public val Res.string.network_tab: StringResource by lazy {
    StringResource("string:network_tab", "network_tab", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1239, 31),
    ))
}

/**
 * "network" sorts before "new" because "t" precedes "w". A size change in any earlier entry would
 * have to shift this offset, and every later one, by the same amount to keep the chain intact.
 */
public val Res.string.new_password_label: StringResource by lazy {
    StringResource("string:new_password_label", "new_password_label", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1271, 42),
    ))
}

/**
 * "o" sorts before "r", so ports_tab, at 1314, precedes preferred_dns_servers.
 */
public val Res.string.ports_tab: StringResource by lazy {
    StringResource("string:ports_tab", "ports_tab", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1314, 25),
    ))
}

public val Res.string.preferred_dns_servers: StringResource by lazy {
    StringResource("string:preferred_dns_servers", "preferred_dns_servers", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1340, 65),
    ))
}

/**
 * preferred_dns_servers_empty is a separate resource with its own range, stored right after
 * preferred_dns_servers: 1340 + 65 + 1 = 1406.
 */
public val Res.string.preferred_dns_servers_empty: StringResource by lazy {
    StringResource("string:preferred_dns_servers_empty", "preferred_dns_servers_empty", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1406, 75),
    ))
}

public val Res.string.server_host_label: StringResource by lazy {
    StringResource("string:server_host_label", "server_host_label", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1482, 41),
    ))
}

public val Res.string.server_host_placeholder: StringResource by lazy {
    StringResource("string:server_host_placeholder", "server_host_placeholder", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1524, 63),
    ))
}

public val Res.string.server_host_supporting: StringResource by lazy {
    StringResource("string:server_host_supporting", "server_host_supporting", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1588, 82),
    ))
}

/**
 * A name that extends another sorts after it, so server_host_supporting (1588, 82 bytes) comes
 * right before this one at 1671.
 */
public val Res.string.server_host_supporting_empty: StringResource by lazy {
    StringResource("string:server_host_supporting_empty", "server_host_supporting_empty", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1671, 80),
    ))
}

public val Res.string.server_ip_label: StringResource by lazy {
    StringResource("string:server_ip_label", "server_ip_label", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1752, 47),
    ))
}

public val Res.string.server_ip_placeholder: StringResource by lazy {
    StringResource("string:server_ip_placeholder", "server_ip_placeholder", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1800, 41),
    ))
}

public val Res.string.snmp_tab: StringResource by lazy {
    StringResource("string:snmp_tab", "snmp_tab", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1842, 24),
    ))
}

/**
 * This is the largest range here, 194 bytes starting at 1867. It ends at 2061, one byte before
 * timeout_error_title.
 */
public val Res.string.timeout_error_body: StringResource by lazy {
    StringResource("string:timeout_error_body", "timeout_error_body", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 1867, 194),
    ))
}

public val Res.string.timeout_error_title: StringResource by lazy {
    StringResource("string:timeout_error_title", "timeout_error_title", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 2062, 63),
    ))
}

public val Res.string.udp_port_label: StringResource by lazy {
    StringResource("string:udp_port_label", "udp_port_label", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 2126, 34),
    ))
}

public val Res.string.udp_port_placeholder: StringResource by lazy {
    StringResource("string:udp_port_placeholder", "udp_port_placeholder", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 2161, 40),
    ))
}

public val Res.string.unknown_error_title: StringResource by lazy {
    StringResource("string:unknown_error_title", "unknown_error_title", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 2202, 71),
    ))
}

/**
 * unknown_error_title sorts before unknown_value because "e" precedes "v", and 2202 + 71 + 1 =
 * 2274.
 */
public val Res.string.unknown_value: StringResource by lazy {
    StringResource("string:unknown_value", "unknown_value", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 2274, 33),
    ))
}

public val Res.string.use_dhcp: StringResource by lazy {
    StringResource("string:use_dhcp", "use_dhcp", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 2308, 28),
    ))
}

/**
 * use_dhcp, at 2308 with 28 bytes, precedes this entry because it is a prefix of this name: 2308 +
 * 28 + 1 = 2337.
 */
public val Res.string.use_dhcp_for_server: StringResource by lazy {
    StringResource("string:use_dhcp_for_server", "use_dhcp_for_server", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 2337, 63),
    ))
}

/**
 * use_v2 and use_v3 are both 30 bytes, at 2401 and 2432, so their offsets are 31 apart.
 */
public val Res.string.use_v2: StringResource by lazy {
    StringResource("string:use_v2", "use_v2", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 2401, 30),
    ))
}

public val Res.string.use_v3: StringResource by lazy {
    StringResource("string:use_v3", "use_v3", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 2432, 30),
    ))
}

/**
 * Digits sort before letters, so every v2_ and v3_ entry comes ahead of the validation_ and
 * vendor_ entries.
 */
public val Res.string.v2_server_ip_label: StringResource by lazy {
    StringResource("string:v2_server_ip_label", "v2_server_ip_label", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 2463, 58),
    ))
}

public val Res.string.v2_server_ip_placeholder: StringResource by lazy {
    StringResource("string:v2_server_ip_placeholder", "v2_server_ip_placeholder", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 2522, 44),
    ))
}

public val Res.string.v2_server_port_label: StringResource by lazy {
    StringResource("string:v2_server_port_label", "v2_server_port_label", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 2567, 40),
    ))
}

/**
 * v2_server_port_placeholder and v3_server_port_placeholder are both 38 bytes, at 2608 and 2952.
 */
public val Res.string.v2_server_port_placeholder: StringResource by lazy {
    StringResource("string:v2_server_port_placeholder", "v2_server_port_placeholder", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 2608, 38),
    ))
}

public val Res.string.v3_auth_password_label: StringResource by lazy {
    StringResource("string:v3_auth_password_label", "v3_auth_password_label", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 2647, 62),
    ))
}

public val Res.string.v3_auth_password_placeholder: StringResource by lazy {
    StringResource("string:v3_auth_password_placeholder", "v3_auth_password_placeholder", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 2710, 64),
    ))
}

public val Res.string.v3_cipher_password_label: StringResource by lazy {
    StringResource("string:v3_cipher_password_label", "v3_cipher_password_label", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 2775, 72),
    ))
}

public val Res.string.v3_cipher_password_placeholder: StringResource by lazy {
    StringResource("string:v3_cipher_password_placeholder", "v3_cipher_password_placeholder", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 2848, 66),
    ))
}

public val Res.string.v3_server_port_label: StringResource by lazy {
    StringResource("string:v3_server_port_label", "v3_server_port_label", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 2915, 36),
    ))
}

public val Res.string.v3_server_port_placeholder: StringResource by lazy {
    StringResource("string:v3_server_port_placeholder", "v3_server_port_placeholder", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 2952, 38),
    ))
}

public val Res.string.v3_username_label: StringResource by lazy {
    StringResource("string:v3_username_label", "v3_username_label", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 2991, 37),
    ))
}

public val Res.string.v3_username_placeholder: StringResource by lazy {
    StringResource("string:v3_username_placeholder", "v3_username_placeholder", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 3029, 59),
    ))
}

/**
 * This is one of four entries of 100 bytes or more. It starts at 3029 + 59 + 1 = 3089 and runs to
 * 3195.
 */
public val Res.string.validation_default_password: StringResource by lazy {
    StringResource("string:validation_default_password", "validation_default_password", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 3089, 107),
    ))
}

public val Res.string.validation_empty_password: StringResource by lazy {
    StringResource("string:validation_empty_password", "validation_empty_password", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 3197, 73),
    ))
}

/**
 * validation_passwords_match sorts before validation_passwords_mismatch because "a" precedes "i",
 * and 3271 + 54 + 1 = 3326.
 */
public val Res.string.validation_passwords_match: StringResource by lazy {
    StringResource("string:validation_passwords_match", "validation_passwords_match", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 3271, 54),
    ))
}

public val Res.string.validation_passwords_mismatch: StringResource by lazy {
    StringResource("string:validation_passwords_mismatch", "validation_passwords_mismatch", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 3326, 69),
    ))
}

public val Res.string.vendor_class_label: StringResource by lazy {
    StringResource("string:vendor_class_label", "vendor_class_label", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 3396, 42),
    ))
}

public val Res.string.vendor_class_placeholder: StringResource by lazy {
    StringResource("string:vendor_class_placeholder", "vendor_class_placeholder", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 3439, 56),
    ))
}

public val Res.string.vendor_class_supporting: StringResource by lazy {
    StringResource("string:vendor_class_supporting", "vendor_class_supporting", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 3496, 87),
    ))
}

public val Res.string.vendor_identifier_label: StringResource by lazy {
    StringResource("string:vendor_identifier_label", "vendor_identifier_label", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 3584, 55),
    ))
}

public val Res.string.vendor_identifier_placeholder: StringResource by lazy {
    StringResource("string:vendor_identifier_placeholder", "vendor_identifier_placeholder", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 3640, 69),
    ))
}

/**
 * This is the last entry: 3710 + 100 = 3810, so the file must be at least 3810 bytes long for this
 * range to exist.
 */
public val Res.string.vendor_identifier_supporting: StringResource by lazy {
    StringResource("string:vendor_identifier_supporting", "vendor_identifier_supporting", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 3710, 100),
    ))
}

/**
 * Puts one entry per property, 69 in all, into the caller's map. Each is keyed by the same text as
 * its StringResource key, so a lookup by name returns the same instance as the property.
 */
@InternalResourceApi
internal fun _collectCommonMainString0Resources(map: MutableMap<String, StringResource>) {
    // Reading each Res.string property runs its lazy block the first time, so this call builds
    // every StringResource, and later reads return those same instances.
    map.put("apply", Res.string.apply)
    map.put("board_revision", Res.string.board_revision)
    map.put("cancel", Res.string.cancel)
    map.put("change_password", Res.string.change_password)
    map.put("confirmation_password_label", Res.string.confirmation_password_label)
    map.put("dns_label", Res.string.dns_label)
    map.put("eth_port_0", Res.string.eth_port_0)
    map.put("eth_port_1", Res.string.eth_port_1)
    map.put("eth_ports", Res.string.eth_ports)
    map.put("hardware_information", Res.string.hardware_information)
    map.put("host_name_label", Res.string.host_name_label)
    map.put("host_name_placeholder", Res.string.host_name_placeholder)
    // The order of these puts has no effect on lookups, because every key is distinct and maps to
    // one value.
    map.put("host_name_supporting", Res.string.host_name_supporting)
    map.put("information_tab", Res.string.information_tab)
    map.put("invalid_password_error_body", Res.string.invalid_password_error_body)
    map.put("invalid_password_error_title", Res.string.invalid_password_error_title)
    map.put("ip_address_label", Res.string.ip_address_label)
    map.put("ip_address_placeholder", Res.string.ip_address_placeholder)
    map.put("mac_address_label", Res.string.mac_address_label)
    map.put("mac_address_placeholder", Res.string.mac_address_placeholder)
    map.put("model", Res.string.model)
    map.put("network_gateway_label", Res.string.network_gateway_label)
    map.put("network_gateway_placeholder", Res.string.network_gateway_placeholder)
    map.put("network_mask_label", Res.string.network_mask_label)
    map.put("network_mask_placeholder", Res.string.network_mask_placeholder)
    map.put("network_tab", Res.string.network_tab)
    map.put("new_password_label", Res.string.new_password_label)
    map.put("ports_tab", Res.string.ports_tab)
    map.put("preferred_dns_servers", Res.string.preferred_dns_servers)
    map.put("preferred_dns_servers_empty", Res.string.preferred_dns_servers_empty)
    map.put("server_host_label", Res.string.server_host_label)
    map.put("server_host_placeholder", Res.string.server_host_placeholder)
    map.put("server_host_supporting", Res.string.server_host_supporting)
    map.put("server_host_supporting_empty", Res.string.server_host_supporting_empty)
    map.put("server_ip_label", Res.string.server_ip_label)
    map.put("server_ip_placeholder", Res.string.server_ip_placeholder)
    map.put("snmp_tab", Res.string.snmp_tab)
    map.put("timeout_error_body", Res.string.timeout_error_body)
    map.put("timeout_error_title", Res.string.timeout_error_title)
    map.put("udp_port_label", Res.string.udp_port_label)
    map.put("udp_port_placeholder", Res.string.udp_port_placeholder)
    map.put("unknown_error_title", Res.string.unknown_error_title)
    map.put("unknown_value", Res.string.unknown_value)
    map.put("use_dhcp", Res.string.use_dhcp)
    map.put("use_dhcp_for_server", Res.string.use_dhcp_for_server)
    map.put("use_v2", Res.string.use_v2)
    map.put("use_v3", Res.string.use_v3)
    map.put("v2_server_ip_label", Res.string.v2_server_ip_label)
    map.put("v2_server_ip_placeholder", Res.string.v2_server_ip_placeholder)
    map.put("v2_server_port_label", Res.string.v2_server_port_label)
    map.put("v2_server_port_placeholder", Res.string.v2_server_port_placeholder)
    map.put("v3_auth_password_label", Res.string.v3_auth_password_label)
    map.put("v3_auth_password_placeholder", Res.string.v3_auth_password_placeholder)
    map.put("v3_cipher_password_label", Res.string.v3_cipher_password_label)
    map.put("v3_cipher_password_placeholder", Res.string.v3_cipher_password_placeholder)
    map.put("v3_server_port_label", Res.string.v3_server_port_label)
    map.put("v3_server_port_placeholder", Res.string.v3_server_port_placeholder)
    map.put("v3_username_label", Res.string.v3_username_label)
    map.put("v3_username_placeholder", Res.string.v3_username_placeholder)
    map.put("validation_default_password", Res.string.validation_default_password)
    map.put("validation_empty_password", Res.string.validation_empty_password)
    map.put("validation_passwords_match", Res.string.validation_passwords_match)
    map.put("validation_passwords_mismatch", Res.string.validation_passwords_mismatch)
    map.put("vendor_class_label", Res.string.vendor_class_label)
    map.put("vendor_class_placeholder", Res.string.vendor_class_placeholder)
    map.put("vendor_class_supporting", Res.string.vendor_class_supporting)
    map.put("vendor_identifier_label", Res.string.vendor_identifier_label)
    map.put("vendor_identifier_placeholder", Res.string.vendor_identifier_placeholder)
    // put replaces any existing value for a key, so calling this again on the same map leaves the
    // same 69 entries.
    map.put("vendor_identifier_supporting", Res.string.vendor_identifier_supporting)
}
