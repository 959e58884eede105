/*
 * Converts between the protocol packets exchanged with a device and the app's DeviceConfiguration
 * model in both directions, and turns transport errors and reply statuses into the get and set
 * error types. On the read path a GetConfReply is mapped by protocol version; a V3 reply is
 * decrypted first when a password is given, and undecrypted replies carry a decryptor closure that
 * re-enters decryptIfNeeded later. On the write path toSetConf picks the V1, V2 or encrypted V3
 * packet from the configuration's version field, and the device's SetConfReply is folded into Ok
 * or an error. Server hostnames are resolved to an address through ifDomainNameOrElse, with
 * NULL_IP standing in for domain names.
 */
package com.dralevel.deviceconfigurationtool.core.datasource.util

import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.github.michaelbull.result.get
import com.github.michaelbull.result.map
import com.github.michaelbull.result.mapError
import com.dralevel.deviceconfiguration.core.api.NetworkError
import com.dralevel.deviceconfiguration.core.crypto.encrypt
import com.dralevel.deviceconfiguration.core.model.DecryptedGetConfReplyV3
import com.dralevel.deviceconfiguration.core.model.DecryptedSetConfV3
import com.dralevel.deviceconfiguration.core.model.IpV4Address
import com.dralevel.deviceconfiguration.core.model.Packet
import com.dralevel.deviceconfiguration.core.model.SetConfStatus
import com.dralevel.deviceconfiguration.core.model.decrypt
import com.dralevel.deviceconfiguration.core.model.encodeToIpV4Address
import com.dralevel.deviceconfiguration.core.model.encrypt
import com.dralevel.deviceconfiguration.core.model.toPassword
import com.dralevel.deviceconfiguration.core.model.toPasswordUnsafe
import com.dralevel.deviceconfigurationtool.core.datasource.constraint.NULL_IP
import com.dralevel.deviceconfigurationtool.core.model.DeviceConfiguration
import com.dralevel.deviceconfigurationtool.core.model.DeviceNetworkConfiguration
import com.dralevel.deviceconfigurationtool.core.model.DeviceServerConfiguration
import com.dralevel.deviceconfigurationtool.core.model.GetConfigurationError
import com.dralevel.deviceconfigurationtool.core.model.ProtocolVersion
import com.dralevel.deviceconfigurationtool.core.model.SetConfigurationError

//
// from NetworkError to GetConfigurationError
//

internal fun NetworkError.toGetConfigurationError(): GetConfigurationError =
    when (this) {
        NetworkError.Timeout -> GetConfigurationError.TIMEOUT
        NetworkError.UnresolvedAddress -> GetConfigurationError.INVALID_HOST
        is NetworkError.Unknown -> GetConfigurationError.UNKNOWN
    }

//
// from Packet.GetConfReply to DeviceConfiguration
// and from DecryptedGetConfReplyV3 to DeviceConfiguration
//

internal fun Packet.GetConfReply.decryptIfNeeded(
    discovered: Boolean,
    password: String? = null
): Result<DeviceConfiguration, GetConfigurationError> {
    // Only a V3 reply combined with a password is decrypted; a V1 or V2 reply is mapped as is even
    // when a password is passed. Any error from decrypt, whatever its cause, is reported as
    // INVALID_PASSWORD.
    return if (this is Packet.GetConfReply.V3 && password != null) {
        this.decrypt(password)
            .map { decryptedGetConfReplyV3 -> decryptedGetConfReplyV3.toDeviceConfiguration(discovered) }
            .mapError { GetConfigurationError.INVALID_PASSWORD }
    } else {
        // For a V3 reply without a password this gives only the plain fields, and the result keeps
        // a decryptor so the caller can supply a password later.
        Ok(this.toDeviceConfiguration(discovered))
    }
}

/**
 * The when has no else branch, so each reply version needs its own mapping below.
 */
internal fun Packet.GetConfReply.toDeviceConfiguration(discovered: Boolean): DeviceConfiguration =
    when (this) {
        is Packet.GetConfReply.V1 -> this.toDeviceConfiguration(discovered)
        is Packet.GetConfReply.V2 -> this.toDeviceConfiguration(discovered)
        is Packet.GetConfReply.V3 -> this.toDeviceConfiguration(discovered)
    }

/**
 * V1 replies carry no serial number, TLV data or DHCP flag, so those fields are null and the
 * server is always a plain IP configuration.
 */
private fun Packet.GetConfReply.V1.toDeviceConfiguration(discovered: Boolean): DeviceConfiguration = DeviceConfiguration(
    serialNumber = null,
    version = ProtocolVersion.V1,
    branchId = platformId,
    networkConfiguration = DeviceNetworkConfiguration(
        macAddress = mac,
        ipAddress = controllerIp,
        dataPort = dataPort,
        networkMask = mask,
        networkGateway = gateway,
        dhcpEnabled = null
    ),
    serverConfiguration = DeviceServerConfiguration.IpConfiguration(
        ipAddress = serverIp
    ),
    discovered = discovered,
    decryptor = { password -> decryptIfNeeded(discovered, password) }
)

private fun Packet.GetConfReply.V2.toDeviceConfiguration(discovered: Boolean): DeviceConfiguration {
    // dhcpEnabled is read only when the capabilities advertise DHCP. The !! then requires the TLV data
    // to contain SNMP flags, or it throws.
    val tlvData = tlv.toTlvData()
    // The server, SNMP v2 and SNMP v3 sections are built inside with(snmpFlagsCapabilities), so
    // those TLV helpers can consult which features the device advertises; the TLV list is decoded
    // once above and shared by every section.
    return DeviceConfiguration(
        serialNumber = tlvData.serialNumber?.value,
        version = ProtocolVersion.V2,
        branchId = platformId,
        networkConfiguration = DeviceNetworkConfiguration(
            macAddress = mac,
            ipAddress = controllerIp,
            dataPort = dataPort,
            networkMask = mask,
            networkGateway = gateway,
            dhcpEnabled = if (snmpFlagsCapabilities.dhcp) tlvData.snmpFlags!!.networkIpFromDhcp else null
        ),
        serverConfiguration = with(snmpFlagsCapabilities) { tlvData.toServerConfiguration(serverIp) },
        snmpV2Configuration = with(snmpFlagsCapabilities) { tlvData.toSnmpV2Configuration() },
        snmpV3Configuration = with(snmpFlagsCapabilities) { tlvData.toSnmpV3Configuration() },
        discovered = discovered,
        decryptor = { password -> decryptIfNeeded(discovered, password) }
    )
}

/**
 * An undecrypted V3 reply yields only the plain fields and no SNMP, DNS, DHCP or port settings.
 * Calling decryptor with a password decrypts it into the full configuration.
 */
private fun Packet.GetConfReply.V3.toDeviceConfiguration(discovered: Boolean): DeviceConfiguration =
    DeviceConfiguration(
        serialNumber = serialNumber,
        version = ProtocolVersion.V3,
        branchId = platformId,
        networkConfiguration = DeviceNetworkConfiguration(
            macAddress = mac,
            ipAddress = controllerIp,
            dataPort = dataPort,
            networkMask = mask,
            networkGateway = gateway,
            dhcpEnabled = null
        ),
        serverConfiguration = DeviceServerConfiguration.IpConfiguration(
            ipAddress = serverIp
        ),
        discovered = discovered,
        decryptor = { password -> decryptIfNeeded(discovered, password) }
    )

/**
 * This sets no decryptor, unlike the mappings of undecrypted replies.
 */
internal fun DecryptedGetConfReplyV3.toDeviceConfiguration(discovered: Boolean): DeviceConfiguration {
    // Mirrors the V2 mapping, but the decrypted payload also yields DNS, DHCP and Ethernet port
    // settings; DNS is built in the capabilities scope, while DHCP and ports are read from the TLV
    // data alone.
    val tlvData = tlv.toTlvData()
    return DeviceConfiguration(
        serialNumber = tlvData.serialNumber?.value,
        version = ProtocolVersion.V3,
        branchId = platformId,
        networkConfiguration = DeviceNetworkConfiguration(
            macAddress = mac,
            ipAddress = controllerIp,
            dataPort = dataPort,
            networkMask = mask,
            networkGateway = gateway,
            dhcpEnabled = if (snmpFlagsCapabilities.dhcp) tlvData.snmpFlags!!.networkIpFromDhcp else null
        ),
        serverConfiguration = with(snmpFlagsCapabilities) { tlvData.toServerConfiguration(serverIp) },
        snmpV2Configuration = with(snmpFlagsCapabilities) { tlvData.toSnmpV2Configuration() },
        snmpV3Configuration = with(snmpFlagsCapabilities) { tlvData.toSnmpV3Configuration() },
        dnsConfiguration = with(snmpFlagsCapabilities) { tlvData.toDnsConfiguration() },
        dhcpConfiguration = tlvData.toDhcpConfiguration(),
        ethPortsConfiguration = tlvData.toEthPortsConfiguration(),
        discovered = discovered
    )
}

//
// from DeviceConfiguration to Packet.SetConf
//

internal fun DeviceConfiguration.toSetConf(
    currentPassword: String,
    newPassword: String? = null
): Packet.SetConf {
    // The packet format follows the version stored in the configuration, so a configuration read
    // from a V3 reply is written back as an encrypted V3 packet.
    return when (this.version) {
        ProtocolVersion.V1 -> toSetConfV1(currentPassword, newPassword)
        ProtocolVersion.V2 -> toSetConfV2(currentPassword, newPassword)
        ProtocolVersion.V3 -> toSetConfV3(currentPassword, newPassword)
    }
}

//
// from NetworkError to SetConfigurationError
// and from Packet.SetConfReply to Result<Unit, SetConfigurationError>
//

internal fun NetworkError.toSetConfigurationError(): SetConfigurationError =
    when (this) {
        NetworkError.Timeout -> SetConfigurationError.TIMEOUT
        NetworkError.UnresolvedAddress -> SetConfigurationError.INVALID_HOST
        is NetworkError.Unknown -> SetConfigurationError.UNKNOWN
    }

/**
 * Only two reply shapes exist here, V1 and V2; each has its own status enum mapped below.
 */
internal fun Packet.SetConfReply.toResult(): Result<Unit, SetConfigurationError> =
    when (this) {
        is Packet.SetConfReply.V1 -> this.toResult()
        is Packet.SetConfReply.V2 -> this.toResult()
    }

/**
 * Any status other than OK or WRONG_PASSWORD, including ones added later to the enum, becomes
 * UNKNOWN.
 */
private fun Packet.SetConfReply.V1.toResult(): Result<Unit, SetConfigurationError> =
    when (this.result) {
        SetConfStatus.V1.OK -> Ok(Unit)
        SetConfStatus.V1.WRONG_PASSWORD -> Err(SetConfigurationError.INVALID_PASSWORD)
        else -> Err(SetConfigurationError.UNKNOWN)
    }

/**
 * Same mapping as V1 but over the separate SetConfStatus.V2 enum.
 */
private fun Packet.SetConfReply.V2.toResult(): Result<Unit, SetConfigurationError> =
    when (this.result) {
        SetConfStatus.V2.OK -> Ok(Unit)
        SetConfStatus.V2.WRONG_PASSWORD -> Err(SetConfigurationError.INVALID_PASSWORD)
        else -> Err(SetConfigurationError.UNKNOWN)
    }

/**
 * When newPassword is null the current password is sent again as the new one, so the device keeps
 * its password. V1 sends no TLV records, so SNMP and other extended settings are not written, and
 * a configuration without a data port throws at the !!.
 */
private fun DeviceConfiguration.toSetConfV1(
    currentPassword: String,
    newPassword: String? = null
) = Packet.SetConf.V1(
    mac = networkConfiguration.macAddress,
    controllerIp = networkConfiguration.ipAddress,
    mask = networkConfiguration.networkMask,
    gateway = networkConfiguration.networkGateway,
    serverIp = serverConfiguration.toIpV4Address(),
    oldPassword = currentPassword.toPasswordUnsafe().encrypt(),
    newPassword = newPassword?.toPassword()?.encrypt() ?: currentPassword.toPasswordUnsafe()
        .encrypt(),
    dataPort = networkConfiguration.dataPort!!
)

/**
 * Same fields and password handling as V1, plus TLV records rebuilt from the whole configuration,
 * so SNMP and server hostname settings reach the device.
 */
private fun DeviceConfiguration.toSetConfV2(
    currentPassword: String,
    newPassword: String? = null
) = Packet.SetConf.V2(
    mac = networkConfiguration.macAddress,
    controllerIp = networkConfiguration.ipAddress,
    mask = networkConfiguration.networkMask,
    gateway = networkConfiguration.networkGateway,
    serverIp = serverConfiguration.toIpV4Address(),
    oldPassword = currentPassword.toPasswordUnsafe().encrypt(),
    newPassword = newPassword?.toPassword()?.encrypt() ?: currentPassword.toPasswordUnsafe()
        .encrypt(),
    dataPort = networkConfiguration.dataPort!!,
    tlv = this.toTlvData().toTlvRecordList(),
)

/**
 * Builds the plaintext V3 packet, whose password field holds the new password or, if none, the
 * current one, and encrypts it with the current password. Result.get returns null on Err, so a
 * failed encryption throws at the !! instead of returning an error.
 */
@OptIn(ExperimentalUnsignedTypes::class)
private fun DeviceConfiguration.toSetConfV3(
    currentPassword: String,
    newPassword: String? = null
) = DecryptedSetConfV3(
    mac = networkConfiguration.macAddress,
    controllerIp = networkConfiguration.ipAddress,
    mask = networkConfiguration.networkMask,
    gateway = networkConfiguration.networkGateway,
    serverIp = serverConfiguration.toIpV4Address(),
    dataPort = networkConfiguration.dataPort!!,
    password = newPassword ?: currentPassword,
    tlv = this.toTlvData().toTlvRecordList(),
).encrypt(currentPassword).get()!!

//
// dispatch on whether a String is an IpV4Address or a domain name
//

internal inline fun <R> String.ifDomainNameOrElse(
    domainNameBlock: (domainName: String) -> R,
    ipV4AddressBlock: (ipV4Address: IpV4Address) -> R
): R {
    val ipV4Address = try {
        this.encodeToIpV4Address()
    } catch (_: IllegalArgumentException) {
        null
    }

    return if (ipV4Address != null)
        // If R is nullable and ipV4AddressBlock returns null, the same string is handed to
        // domainNameBlock as a fallback, so a caller can reject an address and still treat it as a
        // name.
        ipV4AddressBlock(ipV4Address) ?: domainNameBlock(this)
    else
        domainNameBlock(this)
}

//
// from DeviceServerConfiguration to IpV4Address
//

private fun DeviceServerConfiguration.toIpV4Address(): IpV4Address =
    when (this) {
        is DeviceServerConfiguration.HostnameConfiguration -> this.hostname.ifDomainNameOrElse(
            domainNameBlock = { NULL_IP },
            ipV4AddressBlock = { ipV4Address -> ipV4Address }
        )

        is DeviceServerConfiguration.IpConfiguration -> this.ipAddress
    }
