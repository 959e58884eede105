// Stand-in for the missing protocol library (com.dralevel.deviceconfiguration.core): the wire
// codec, used by the program and by the controller stand-in alike.
//
// Wire layout. Numbers are big-endian; "ip" is 4 bytes, "mac" 6, "port" 2 (unsigned), "digest"
// 16 (an EncryptedPassword), "text" is a 2-byte length and UTF-8, "rest" runs to the packet end.
//
//   header            magic 0x44 0x43 | type (1) | request id (4); a reply repeats its request's id
//   0x01 GetConf      (no body)
//   0x11 GetConfReply.V1  branch (2) | mac | controllerIp | dataPort | mask | gateway | serverIp
//   0x12 GetConfReply.V2  as V1 | capabilities (1) | TLV records
//   0x13 GetConfReply.V3  as V1 | serial number (text, empty = none) | sealed body (rest)
//                         body plaintext: capabilities (1) | TLV records
//   0x21 SetConf.V1   mac | controllerIp | mask | gateway | serverIp | dataPort | old digest | new digest
//   0x22 SetConf.V2   as V1 | TLV records
//   0x23 SetConf.V3   mac | sealed body (rest), sealed with the current password
//                     body plaintext: controllerIp | mask | gateway | serverIp | dataPort |
//                     password to keep (text) | TLV records
//   0x31 SetConfReply.V1, 0x32 SetConfReply.V2   status (1): OK 0, WRONG_PASSWORD 1, ERROR 2
//
//   branch            BranchId position + 1; 0 or an unknown number reads as null
//   capabilities      bit 0 dhcp, 1 serverIpFromDhcp, 2 snmpTraps, 3 snmp, 4 staticDnsServers
//   TLV records       each type (1) | length (2) | value, up to the end; unknown types are skipped:
//                     1 SerialNumber text, 2 SnmpFlags (1: bit 0 staticDnsServers, 1 snmpTraps,
//                     2 snmp, 3 serverIpFromDhcp, 4 networkIpFromDhcp), 3 SnmpUserName,
//                     4 SnmpAuthPassword, 5 SnmpPrivPassword, 6 SnmpTrapAddress (ip),
//                     7 ServerDomainName, 8 DnsServer (ip after ip), 9 HostName, 10 UserClass,
//                     11 VendorClass, 12 EthPorts (1: bit 0 port0Disabled, 1 port1Disabled);
//                     text values are plain UTF-8 (the record gives the length)
//   sealed body       nonce (12) | AES-256-GCM ciphertext and tag; key = SHA-256(nonce + password)
package com.dralevel.deviceconfiguration.core.model

import com.dralevel.deviceconfiguration.core.crypto.DIGEST_SIZE
import com.dralevel.deviceconfiguration.core.crypto.EncryptedPassword
import com.dralevel.deviceconfiguration.core.crypto.open
import com.dralevel.deviceconfiguration.core.crypto.seal
import com.github.michaelbull.result.Result
import com.github.michaelbull.result.runCatching
import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.nio.ByteBuffer
import kotlinx.io.bytestring.ByteString

private const val MAGIC = 0x4443

fun Packet.encode(requestId: Int): ByteArray = buildBytes {
    writeShort(MAGIC)
    writeByte(type)
    writeInt(requestId)
    when (val packet = this@encode) {
        Packet.GetConf -> Unit
        is Packet.GetConfReply -> {
            writeShort((packet.platformId?.ordinal ?: -1) + 1)
            mac(packet.mac)
            ip(packet.controllerIp)
            writeShort(packet.dataPort.toInt())
            ip(packet.mask)
            ip(packet.gateway)
            ip(packet.serverIp)
            when (packet) {
                is Packet.GetConfReply.V1 -> Unit
                is Packet.GetConfReply.V2 -> {
                    capabilities(packet.snmpFlagsCapabilities)
                    records(packet.tlv)
                }
                is Packet.GetConfReply.V3 -> {
                    text(packet.serialNumber?.value.orEmpty())
                    write(packet.body.toByteArray())
                }
            }
        }
        is Packet.SetConf.V1 -> setConf(packet.mac, packet.controllerIp, packet.mask, packet.gateway, packet.serverIp,
            packet.dataPort, packet.oldPassword, packet.newPassword)
        is Packet.SetConf.V2 -> {
            setConf(packet.mac, packet.controllerIp, packet.mask, packet.gateway, packet.serverIp,
                packet.dataPort, packet.oldPassword, packet.newPassword)
            records(packet.tlv)
        }
        is Packet.SetConf.V3 -> {
            mac(packet.mac)
            write(packet.body.toByteArray())
        }
        is Packet.SetConfReply.V1 -> writeByte(packet.result.ordinal)
        is Packet.SetConfReply.V2 -> writeByte(packet.result.ordinal)
    }
}

/** Yields the request id and the packet, or null when [bytes] is not a packet of this layout. */
fun decodePacket(bytes: ByteArray): Pair<Int, Packet>? = try {
    val buffer = ByteBuffer.wrap(bytes)
    require(buffer.short.toInt() == MAGIC)
    val type = buffer.get().toInt()
    buffer.int to buffer.packet(type)
} catch (_: RuntimeException) {
    null
}

/** Fails (AEADBadTagException) when [password] is not the device's. */
fun Packet.GetConfReply.V3.decrypt(password: String): Result<DecryptedGetConfReplyV3, Throwable> = runCatching {
    val plain = ByteBuffer.wrap(open(password, body))
    val capabilities = plain.capabilities()
    val tlv = plain.records()
    DecryptedGetConfReplyV3(platformId, mac, controllerIp, dataPort, mask, gateway, serverIp, tlv, capabilities)
}

/** Device side: seals the TLV records and capabilities with the device password. */
fun DecryptedGetConfReplyV3.encrypt(
    password: String,
    serialNumber: SerialNumber?,
): Result<Packet.GetConfReply.V3, Throwable> = runCatching {
    val plain = buildBytes {
        capabilities(snmpFlagsCapabilities)
        records(tlv)
    }
    val body = seal(password, plain)
    Packet.GetConfReply.V3(platformId, mac, controllerIp, dataPort, mask, gateway, serverIp, serialNumber, body)
}

/** Seals the packet with the current device [password]; the packet's own password is the one to keep. */
fun DecryptedSetConfV3.encrypt(password: String): Result<Packet.SetConf.V3, Throwable> = runCatching {
    val plain = buildBytes {
        network(controllerIp, mask, gateway, serverIp, dataPort)
        text(this@encrypt.password)
        records(tlv)
    }
    Packet.SetConf.V3(mac, seal(password, plain))
}

/** Device side: opens the packet with the current device password; fails when it is not the sealing one. */
fun Packet.SetConf.V3.decrypt(password: String): Result<DecryptedSetConfV3, Throwable> = runCatching {
    with(ByteBuffer.wrap(open(password, body))) {
        DecryptedSetConfV3(mac, ip(), ip(), ip(), ip(), port(), text(), records())
    }
}

private val Packet.type
    get() = when (this) {
        Packet.GetConf -> 0x01
        is Packet.GetConfReply.V1 -> 0x11
        is Packet.GetConfReply.V2 -> 0x12
        is Packet.GetConfReply.V3 -> 0x13
        is Packet.SetConf.V1 -> 0x21
        is Packet.SetConf.V2 -> 0x22
        is Packet.SetConf.V3 -> 0x23
        is Packet.SetConfReply.V1 -> 0x31
        is Packet.SetConfReply.V2 -> 0x32
    }

private fun ByteBuffer.packet(type: Int): Packet = when (type) {
    0x01 -> Packet.GetConf
    0x11, 0x12, 0x13 -> {
        val platformId = BranchId.entries.getOrNull(short - 1)
        val mac = mac()
        val controllerIp = ip()
        val dataPort = port()
        val mask = ip()
        val gateway = ip()
        val serverIp = ip()
        when (type) {
            0x11 -> Packet.GetConfReply.V1(platformId, mac, controllerIp, dataPort, mask, gateway, serverIp)
            0x12 -> {
                val capabilities = capabilities()
                val tlv = records()
                Packet.GetConfReply.V2(platformId, mac, controllerIp, dataPort, mask, gateway, serverIp, tlv, capabilities)
            }
            else -> Packet.GetConfReply.V3(platformId, mac, controllerIp, dataPort, mask, gateway, serverIp,
                text().ifEmpty { null }?.let(::SerialNumber), ByteString(bytes(remaining())))
        }
    }
    0x21, 0x22 -> {
        val mac = mac()
        val controllerIp = ip()
        val mask = ip()
        val gateway = ip()
        val serverIp = ip()
        val dataPort = port()
        val oldPassword = digest()
        val newPassword = digest()
        if (type == 0x21) {
            Packet.SetConf.V1(mac, controllerIp, mask, gateway, serverIp, oldPassword, newPassword, dataPort)
        } else {
            Packet.SetConf.V2(mac, controllerIp, mask, gateway, serverIp, oldPassword, newPassword, dataPort, records())
        }
    }
    0x23 -> Packet.SetConf.V3(mac(), ByteString(bytes(remaining())))
    0x31 -> Packet.SetConfReply.V1(SetConfStatus.V1.entries[get().toInt()])
    0x32 -> Packet.SetConfReply.V2(SetConfStatus.V2.entries[get().toInt()])
    else -> error("Unknown packet type $type")
}

private fun ByteBuffer.records(): List<TlvRecord> = buildList {
    while (hasRemaining()) {
        val type = get().toInt()
        val value = ByteBuffer.wrap(bytes(short.toInt() and 0xFFFF))
        val text = value.array().decodeToString()
        val flags = if (value.hasRemaining()) value.get(0).toInt() else 0
        when (type) {
            1 -> add(TlvRecord.SerialNumber(SerialNumber(text)))
            2 -> add(TlvRecord.SnmpFlags(flags.bit(0), flags.bit(1), flags.bit(2), flags.bit(3), flags.bit(4)))
            3 -> add(TlvRecord.SnmpUserName(text))
            4 -> add(TlvRecord.SnmpAuthPassword(text))
            5 -> add(TlvRecord.SnmpPrivPassword(text))
            6 -> add(TlvRecord.SnmpTrapAddress(value.ip()))
            7 -> add(TlvRecord.ServerDomainName(text))
            8 -> add(TlvRecord.DnsServer(List(value.remaining() / 4) { value.ip() }))
            9 -> add(TlvRecord.HostName(text))
            10 -> add(TlvRecord.UserClass(text))
            11 -> add(TlvRecord.VendorClass(text))
            12 -> add(TlvRecord.EthPorts(flags.bit(0), flags.bit(1)))
        }
    }
}

private fun DataOutputStream.records(records: List<TlvRecord>) = records.forEach { record ->
    val (type, value) = when (record) {
        is TlvRecord.SerialNumber -> 1 to record.value.value.encodeToByteArray()
        is TlvRecord.SnmpFlags -> 2 to with(record) {
            flags(staticDnsServers, snmpTraps, snmp, serverIpFromDhcp, networkIpFromDhcp)
        }
        is TlvRecord.SnmpUserName -> 3 to record.value.encodeToByteArray()
        is TlvRecord.SnmpAuthPassword -> 4 to record.value.encodeToByteArray()
        is TlvRecord.SnmpPrivPassword -> 5 to record.value.encodeToByteArray()
        is TlvRecord.SnmpTrapAddress -> 6 to record.value.value.toByteArray()
        is TlvRecord.ServerDomainName -> 7 to record.value.encodeToByteArray()
        is TlvRecord.DnsServer -> 8 to record.value.flatMap { it.value.toByteArray().asList() }.toByteArray()
        is TlvRecord.HostName -> 9 to record.value.encodeToByteArray()
        is TlvRecord.UserClass -> 10 to record.value.encodeToByteArray()
        is TlvRecord.VendorClass -> 11 to record.value.encodeToByteArray()
        is TlvRecord.EthPorts -> 12 to flags(record.port0Disabled, record.port1Disabled)
    }
    writeByte(type)
    writeShort(value.size)
    write(value)
}

private fun DataOutputStream.setConf(
    mac: MacAddress,
    controllerIp: IpV4Address,
    mask: IpV4Address,
    gateway: IpV4Address,
    serverIp: IpV4Address,
    dataPort: UShort,
    oldPassword: EncryptedPassword,
    newPassword: EncryptedPassword,
) {
    mac(mac)
    network(controllerIp, mask, gateway, serverIp, dataPort)
    write(oldPassword.value.toByteArray())
    write(newPassword.value.toByteArray())
}

private fun DataOutputStream.network(
    controllerIp: IpV4Address,
    mask: IpV4Address,
    gateway: IpV4Address,
    serverIp: IpV4Address,
    dataPort: UShort,
) {
    ip(controllerIp)
    ip(mask)
    ip(gateway)
    ip(serverIp)
    writeShort(dataPort.toInt())
}

private fun DataOutputStream.capabilities(capabilities: SnmpFlagsCapabilities) = with(capabilities) {
    write(flags(dhcp, serverIpFromDhcp, snmpTraps, snmp, staticDnsServers))
}

private fun ByteBuffer.capabilities() = get().toInt().let {
    SnmpFlagsCapabilities(it.bit(0), it.bit(1), it.bit(2), it.bit(3), it.bit(4))
}

private fun DataOutputStream.ip(address: IpV4Address) = write(address.value.toByteArray())
private fun DataOutputStream.mac(address: MacAddress) = write(address.value.toByteArray())
private fun DataOutputStream.text(text: String) = text.encodeToByteArray().let {
    writeShort(it.size)
    write(it)
}

private fun ByteBuffer.bytes(size: Int) = ByteArray(size).also { get(it) }
private fun ByteBuffer.ip() = IpV4Address(ByteString(bytes(4)))
private fun ByteBuffer.mac() = MacAddress(ByteString(bytes(6)))
private fun ByteBuffer.port() = short.toUShort()
private fun ByteBuffer.digest() = EncryptedPassword(ByteString(bytes(DIGEST_SIZE)))
private fun ByteBuffer.text() = bytes(short.toInt() and 0xFFFF).decodeToString()

private fun flags(vararg flags: Boolean) =
    byteArrayOf(flags.foldIndexed(0) { index, bits, flag -> if (flag) bits or (1 shl index) else bits }.toByte())

private fun Int.bit(index: Int) = this shr index and 1 == 1

private fun buildBytes(block: DataOutputStream.() -> Unit): ByteArray =
    ByteArrayOutputStream().also { DataOutputStream(it).block() }.toByteArray()
