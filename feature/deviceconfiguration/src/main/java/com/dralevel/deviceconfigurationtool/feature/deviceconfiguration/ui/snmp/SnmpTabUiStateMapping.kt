/*
 * Converts the device's SNMP v2 and v3 configuration into the editable card states of the SNMP tab
 * and back again. Loading computes each validity flag from the value the card shows. Merging
 * writes the cards into a copy of the DeviceConfiguration and drops the address and credentials of
 * any disabled version.
 */
package com.dralevel.deviceconfigurationtool.feature.deviceconfiguration.ui.snmp

import com.dralevel.deviceconfiguration.core.model.decodeToString
import com.dralevel.deviceconfiguration.core.model.encodeToIpV4Address
import com.dralevel.deviceconfigurationtool.core.model.DeviceConfiguration
import com.dralevel.deviceconfigurationtool.core.model.DeviceSnmpV2Configuration
import com.dralevel.deviceconfigurationtool.core.model.DeviceSnmpV3Configuration
import com.dralevel.deviceconfigurationtool.core.util.validateIp
import com.dralevel.deviceconfigurationtool.core.util.validateSnmpV3AuthPassword
import com.dralevel.deviceconfigurationtool.core.util.validateSnmpV3CipherPassword
import com.dralevel.deviceconfigurationtool.core.util.validateSnmpV3Username

/**
 * A null ipAddress becomes an empty string, and validity is checked on that same string so the
 * flag matches the field.
 */
internal fun DeviceSnmpV2Configuration.toV2CardUiState(): V2CardUiState {
    return V2CardUiState(
        useV2 = enabled,
        serverIp = ipAddress?.decodeToString() ?: "",
        serverIpValid = validateIp(ipAddress?.decodeToString() ?: ""),
        serverPort = port
            .toInt(),
    )
}

/**
 * Missing credentials become empty strings before validation, and portValid keeps its default of
 * true.
 */
internal fun DeviceSnmpV3Configuration.toV3CardUiState(): V3CardUiState {
    return V3CardUiState(
        useV3 = enabled,
        userName = userName ?: "",
        userNameValid = validateSnmpV3Username(userName ?: ""),
        authPassword = authPassword ?: "",
        authPasswordValid = validateSnmpV3AuthPassword(authPassword ?: ""),
        cipherPassword = privPassword ?: "",
        cipherPasswordValid = validateSnmpV3CipherPassword(privPassword ?: ""),
        serverPort = port
            .toInt(),
    )
}

/**
 * serverPort must not be null here, or the !! throws; a disabled card keeps its port but loses its
 * address.
 */
private fun V2CardUiState.toDeviceSnmpV2Configuration(): DeviceSnmpV2Configuration {
    return DeviceSnmpV2Configuration(
        enabled = useV2,
        ipAddress = if (useV2) serverIp.encodeToIpV4Address() else null,
        port = serverPort!!.toUShort(),
    )
}

/**
 * When useV3 is false, the user name and both passwords become null but the port is still kept.
 */
private fun V3CardUiState.toDeviceSnmpV3Configuration(): DeviceSnmpV3Configuration {
    return DeviceSnmpV3Configuration(
        enabled = useV3,
        userName = if (useV3) userName else null,
        authPassword = if (useV3) authPassword else null,
        privPassword = if (useV3) cipherPassword else null,
        port = serverPort!!.toUShort(),
    )
}

/**
 * Gives null only when neither version is configured; if just one is missing, only its card is
 * null.
 */
internal fun DeviceConfiguration.toSnmpTabUiState() =
    if (snmpV2Configuration != null || snmpV3Configuration != null) {
        SnmpTabUiState(
            v2CardUiState = snmpV2Configuration?.toV2CardUiState(),
            v3CardUiState = snmpV3Configuration?.toV3CardUiState(),
        )
    } else {
        null
    }

/**
 * A null uiState or a null card sets that version's configuration to null rather than keeping the
 * old one.
 */
internal fun DeviceConfiguration.merge(uiState: SnmpTabUiState?) =
    copy(
        snmpV2Configuration = uiState?.v2CardUiState?.toDeviceSnmpV2Configuration(),
        snmpV3Configuration = uiState?.v3CardUiState?.toDeviceSnmpV3Configuration(),
    )
