// Stand-in for the controllers the program configures (devices, not rebuilt): answers the
// program's requests for each device, over the packet codec of the protocol library stand-in.
package com.dralevel.deviceconfigurationtool.controller

import com.dralevel.deviceconfiguration.core.api.DEVICE_PORT
import com.dralevel.deviceconfiguration.core.channel.DatagramChannel
import com.dralevel.deviceconfiguration.core.crypto.EncryptedPassword
import com.dralevel.deviceconfiguration.core.crypto.encrypt
import com.dralevel.deviceconfiguration.core.model.DecryptedGetConfReplyV3
import com.dralevel.deviceconfiguration.core.model.Packet
import com.dralevel.deviceconfiguration.core.model.SetConfStatus
import com.dralevel.deviceconfiguration.core.model.decodePacket
import com.dralevel.deviceconfiguration.core.model.decodeToString
import com.dralevel.deviceconfiguration.core.model.decrypt
import com.dralevel.deviceconfiguration.core.model.encode
import com.dralevel.deviceconfiguration.core.model.encodeToIpV4Address
import com.dralevel.deviceconfiguration.core.model.encodeToMacAddress
import com.dralevel.deviceconfiguration.core.model.encodeToSerialNumber
import com.dralevel.deviceconfiguration.core.model.encrypt
import com.dralevel.deviceconfiguration.core.model.toPasswordUnsafe
import com.github.michaelbull.result.get
import com.github.michaelbull.result.getOrThrow
import com.github.michaelbull.result.mapBoth
import io.ktor.network.selector.SelectorManager
import io.ktor.network.sockets.InetSocketAddress
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Plays [devices]: each answers on a socket bound to its own address, and all of them answer
 * broadcasts, which a socket bound to 255.255.255.255 receives (unlike one on 0.0.0.0, it gets no
 * unicast meant for an address no device has). Every reply leaves from the device's own socket.
 * Changes and new passwords are kept in memory; a changed IP is reported, but the device keeps
 * listening on its first address.
 */
class ControllerStandIn(devices: List<Device>) {
    /** A V1/V2 SetConf carries only the digest of a new password, so that digest is what is kept. */
    private class State(var device: Device, var digest: EncryptedPassword, val channel: DatagramChannel)

    private val selector = SelectorManager(Dispatchers.IO)
    private val states = devices.associate {
        it.mac.uppercase() to State(it, it.password.toPasswordUnsafe().encrypt(), DatagramChannel(selector))
    }
    private val broadcast = DatagramChannel(selector)

    /** The device's current settings; a V1/V2 device's [Device.password] stays the first one. */
    fun device(mac: String): Device = synchronized(this) { states.getValue(mac.uppercase()).device }

    /** Returns once every socket is bound; the devices answer in [scope] until [close]. */
    suspend fun start(scope: CoroutineScope) {
        states.values.forEach { listen(scope, it.channel, it.device.ip, listOf(it)) }
        listen(scope, broadcast, "255.255.255.255", states.values)
    }

    fun close() {
        states.values.forEach { it.channel.close() }
        broadcast.close()
        selector.close()
    }

    private suspend fun listen(scope: CoroutineScope, channel: DatagramChannel, ip: String, devices: Collection<State>) {
        channel.bind(InetSocketAddress(ip, DEVICE_PORT)).getOrThrow()
        scope.launch {
            runCatching {
                while (true) {
                    val (bytes, from) = channel.receive()
                    val (id, packet) = decodePacket(bytes) ?: run {
                        println("Undecodable packet from $from")
                        continue
                    }
                    devices.forEach { state -> answer(state, packet)?.let { state.channel.send(it.encode(id), from) } }
                }
            }
        }
    }

    private fun answer(state: State, packet: Packet): Packet? = synchronized(this) {
        val device = state.device
        when {
            packet == Packet.GetConf -> device.getConfReply()
            packet !is Packet.SetConf || packet.mac.decodeToString() != device.mac.uppercase() -> null
            packet is Packet.SetConf.V3 -> packet.decrypt(device.password).mapBoth(
                success = {
                    state.device = device.changed(it.controllerIp, it.mask, it.gateway, it.serverIp, it.dataPort, it.tlv)
                        .copy(password = it.password)
                    state.digest = it.password.toPasswordUnsafe().encrypt()
                    Packet.SetConfReply.V2(SetConfStatus.V2.OK)
                },
                failure = { Packet.SetConfReply.V2(SetConfStatus.V2.WRONG_PASSWORD) },
            )
            packet is Packet.SetConf.V1 -> Packet.SetConfReply.V1(
                if (packet.oldPassword != state.digest) SetConfStatus.V1.WRONG_PASSWORD else {
                    state.device = device.changed(packet.controllerIp, packet.mask, packet.gateway, packet.serverIp, packet.dataPort)
                    state.digest = packet.newPassword
                    SetConfStatus.V1.OK
                },
            )
            else -> with(packet as Packet.SetConf.V2) {
                Packet.SetConfReply.V2(
                    if (oldPassword != state.digest) SetConfStatus.V2.WRONG_PASSWORD else {
                        state.device = device.changed(controllerIp, mask, gateway, serverIp, dataPort, tlv)
                        state.digest = newPassword
                        SetConfStatus.V2.OK
                    },
                )
            }
        }
    }
}

private fun Device.getConfReply(): Packet.GetConfReply {
    val mac = mac.encodeToMacAddress()
    val ip = ip.encodeToIpV4Address()
    val port = dataPort.toUShort()
    val mask = mask.encodeToIpV4Address()
    val gateway = gateway.encodeToIpV4Address()
    val server = serverIp.encodeToIpV4Address()
    return when (version) {
        1 -> Packet.GetConfReply.V1(branch, mac, ip, port, mask, gateway, server)
        2 -> Packet.GetConfReply.V2(branch, mac, ip, port, mask, gateway, server, records(), snmpFlagsCapabilities)
        else -> DecryptedGetConfReplyV3(branch, mac, ip, port, mask, gateway, server, records(), snmpFlagsCapabilities)
            .encrypt(password, serialNumber?.encodeToSerialNumber()).get()!!
    }
}
