// Stand-in for the missing protocol library (com.dralevel.deviceconfiguration.core): the packets
// exchanged with devices. Codec.kt gives their wire layout.
package com.dralevel.deviceconfiguration.core.model

import com.dralevel.deviceconfiguration.core.crypto.EncryptedPassword
import kotlinx.io.bytestring.ByteString

sealed interface Packet {

    /** The configuration request; every device that gets it answers with a [GetConfReply]. */
    data object GetConf : Packet

    sealed interface GetConfReply : Packet {
        /** Null when the device reports a branch this library does not know. */
        val platformId: BranchId?
        val mac: MacAddress
        val controllerIp: IpV4Address
        val dataPort: UShort
        val mask: IpV4Address
        val gateway: IpV4Address
        val serverIp: IpV4Address

        data class V1(
            override val platformId: BranchId?,
            override val mac: MacAddress,
            override val controllerIp: IpV4Address,
            override val dataPort: UShort,
            override val mask: IpV4Address,
            override val gateway: IpV4Address,
            override val serverIp: IpV4Address,
        ) : GetConfReply

        data class V2(
            override val platformId: BranchId?,
            override val mac: MacAddress,
            override val controllerIp: IpV4Address,
            override val dataPort: UShort,
            override val mask: IpV4Address,
            override val gateway: IpV4Address,
            override val serverIp: IpV4Address,
            val tlv: List<TlvRecord>,
            val snmpFlagsCapabilities: SnmpFlagsCapabilities,
        ) : GetConfReply

        /**
         * The TLV records and capabilities travel in [body], encrypted with the device password;
         * [decrypt] opens it.
         */
        data class V3(
            override val platformId: BranchId?,
            override val mac: MacAddress,
            override val controllerIp: IpV4Address,
            override val dataPort: UShort,
            override val mask: IpV4Address,
            override val gateway: IpV4Address,
            override val serverIp: IpV4Address,
            val serialNumber: SerialNumber?,
            val body: ByteString,
        ) : GetConfReply
    }

    /** A device applies it only when [mac] is its own and the password matches. */
    sealed interface SetConf : Packet {
        val mac: MacAddress

        data class V1(
            override val mac: MacAddress,
            val controllerIp: IpV4Address,
            val mask: IpV4Address,
            val gateway: IpV4Address,
            val serverIp: IpV4Address,
            val oldPassword: EncryptedPassword,
            val newPassword: EncryptedPassword,
            val dataPort: UShort,
        ) : SetConf

        data class V2(
            override val mac: MacAddress,
            val controllerIp: IpV4Address,
            val mask: IpV4Address,
            val gateway: IpV4Address,
            val serverIp: IpV4Address,
            val oldPassword: EncryptedPassword,
            val newPassword: EncryptedPassword,
            val dataPort: UShort,
            val tlv: List<TlvRecord>,
        ) : SetConf

        /** Everything but [mac] is in [body], encrypted with the current device password. */
        data class V3(override val mac: MacAddress, val body: ByteString) : SetConf
    }

    /** A V1 SetConf is answered with V1, a V2 or V3 SetConf with V2. */
    sealed interface SetConfReply : Packet {
        data class V1(val result: SetConfStatus.V1) : SetConfReply
        data class V2(val result: SetConfStatus.V2) : SetConfReply
    }
}

sealed interface SetConfStatus {
    enum class V1 : SetConfStatus { OK, WRONG_PASSWORD, ERROR }
    enum class V2 : SetConfStatus { OK, WRONG_PASSWORD, ERROR }
}

/** A [Packet.GetConfReply.V3] with its body opened. */
data class DecryptedGetConfReplyV3(
    val platformId: BranchId?,
    val mac: MacAddress,
    val controllerIp: IpV4Address,
    val dataPort: UShort,
    val mask: IpV4Address,
    val gateway: IpV4Address,
    val serverIp: IpV4Address,
    val tlv: List<TlvRecord>,
    val snmpFlagsCapabilities: SnmpFlagsCapabilities,
)

/** A [Packet.SetConf.V3] before encryption; [password] is the one the device keeps afterwards. */
data class DecryptedSetConfV3(
    val mac: MacAddress,
    val controllerIp: IpV4Address,
    val mask: IpV4Address,
    val gateway: IpV4Address,
    val serverIp: IpV4Address,
    val dataPort: UShort,
    val password: String,
    val tlv: List<TlvRecord>,
)
