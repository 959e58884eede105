/*
 * Tests the mappers between DeviceConfiguration and the protocol packets, checking outcomes rather
 * than internals. A V3 configuration is turned into a SetConf, decrypted as the device would see
 * it, echoed back as an encrypted reply and read again. The V2 test checks how a server address
 * and an unchanged password travel. The other tests check how DNS records depend on the capability
 * flags, and how replies and network errors map to error values. Both fixtures are shared and
 * never changed; tests derive variants with copy.
 */
package com.dralevel.deviceconfigurationtool.core.datasource.util

import com.dralevel.deviceconfiguration.core.api.NetworkError
import com.dralevel.deviceconfiguration.core.model.BranchId
import com.dralevel.deviceconfiguration.core.model.DecryptedGetConfReplyV3
import com.dralevel.deviceconfiguration.core.model.Packet
import com.dralevel.deviceconfiguration.core.model.SetConfStatus
import com.dralevel.deviceconfiguration.core.model.SnmpFlagsCapabilities
import com.dralevel.deviceconfiguration.core.model.TlvRecord
import com.dralevel.deviceconfiguration.core.model.decrypt
import com.dralevel.deviceconfiguration.core.model.encodeToIpV4Address
import com.dralevel.deviceconfiguration.core.model.encodeToMacAddress
import com.dralevel.deviceconfiguration.core.model.encodeToSerialNumber
import com.dralevel.deviceconfiguration.core.model.encrypt
import com.dralevel.deviceconfigurationtool.core.model.DeviceConfiguration
import com.dralevel.deviceconfigurationtool.core.model.DeviceDhcpConfiguration
import com.dralevel.deviceconfigurationtool.core.model.DeviceDnsConfiguration
import com.dralevel.deviceconfigurationtool.core.model.DeviceEthPortsConfiguration
import com.dralevel.deviceconfigurationtool.core.model.DeviceNetworkConfiguration
import com.dralevel.deviceconfigurationtool.core.model.DeviceServerConfiguration
import com.dralevel.deviceconfigurationtool.core.model.DeviceSnmpV2Configuration
import com.dralevel.deviceconfigurationtool.core.model.DeviceSnmpV3Configuration
import com.dralevel.deviceconfigurationtool.core.model.GetConfigurationError
import com.dralevel.deviceconfigurationtool.core.model.ProtocolVersion
import com.dralevel.deviceconfigurationtool.core.model.SetConfigurationError
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.get
import com.github.michaelbull.result.getOrThrow
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertIs
import kotlin.test.assertNull
import kotlin.test.assertTrue

class MappersTest {

    /**
     * Every capability flag is on. The DNS test turns off staticDnsServers to show that this flag
     * alone changes the result.
     */
    private val all = SnmpFlagsCapabilities(dhcp = true, serverIpFromDhcp = true, snmpTraps = true, snmp = true, staticDnsServers = true)

    /**
     * The fixture sets every section to a non-default value, so a field lost on the round trip
     * fails the equality checks: a static IP with dhcpEnabled false, a hostname server, both SNMP
     * versions enabled, enhanced DNS and port 1 disabled.
     */
    private val v3 = DeviceConfiguration(
        version = ProtocolVersion.V3,
        discovered = false,
        serialNumber = "E4R30-0042".encodeToSerialNumber(),
        branchId = BranchId.E4_R30,
        networkConfiguration = DeviceNetworkConfiguration(
            macAddress = "00:1A:2B:3C:4D:5E".encodeToMacAddress(),
            dhcpEnabled = false,
            ipAddress = "10.0.0.20".encodeToIpV4Address(),
            dataPort = 3305u,
            networkMask = "255.255.255.0".encodeToIpV4Address(),
            networkGateway = "10.0.0.1".encodeToIpV4Address(),
        ),
        serverConfiguration = DeviceServerConfiguration.HostnameConfiguration("server.local", dhcpEnabled = true),
        snmpV2Configuration = DeviceSnmpV2Configuration(true, "10.0.0.2".encodeToIpV4Address()),
        snmpV3Configuration = DeviceSnmpV3Configuration(true, "admin", "authpass", "privpass"),
        dnsConfiguration = DeviceDnsConfiguration.Enhanced(true, listOf("8.8.8.8".encodeToIpV4Address())),
        dhcpConfiguration = DeviceDhcpConfiguration("door-1", "vendor", "user"),
        ethPortsConfiguration = DeviceEthPortsConfiguration(port0Disabled = false, port1Disabled = true),
    )

    @Test
    fun `a V3 configuration goes out encrypted and comes back whole with the new password only`() {
        // assertIs both checks that a V3 configuration yields the V3 packet variant and casts to
        // it, so the encrypted fields can be read.
        val setConf = assertIs<Packet.SetConf.V3>(v3.toSetConf("old", "new"))
        // The packet opens with the old password, which is what the device still holds at this
        // point. The new password then appears inside the decrypted contents.
        val received = setConf.decrypt("old").getOrThrow()
        assertEquals("new", received.password)
        // The reply is built from the fields the device received and is encrypted with the new
        // password and the serial number. This shows that nothing in the configuration is lost or
        // altered on the way out.
        val reply = with(received) {
            DecryptedGetConfReplyV3(v3.branchId, mac, controllerIp, dataPort, mask, gateway, serverIp, tlv, all)
        }.encrypt("new", v3.serialNumber).getOrThrow()

        // With the new password the reply decrypts to exactly the original configuration. The old
        // password, which the device no longer holds, gives INVALID_PASSWORD instead of a partial
        // result.
        assertEquals(Ok(v3), reply.decryptIfNeeded(discovered = false, password = "new"))
        assertEquals(Err(GetConfigurationError.INVALID_PASSWORD), reply.decryptIfNeeded(false, "old"))
        // Undecrypted, only the plain fields show, and the decryptor opens the rest.
        val plain = reply.toDeviceConfiguration(discovered = true)
        // SNMPv3 settings sit in the encrypted part, so they are absent until decryption.
        assertNull(plain.snmpV3Configuration)
        // The decryptor is non-null for this encrypted reply. It keeps the discovered flag given
        // to toDeviceConfiguration, which is true here, and the other fields come back equal to
        // v3.
        assertEquals(v3.copy(discovered = true), plain.decryptor!!("new").get())
    }

    @Test
    fun `a V2 server given as an address travels as the IP with an empty domain`() {
        val v2 = v3.copy(
            version = ProtocolVersion.V2,
            serverConfiguration = DeviceServerConfiguration.HostnameConfiguration("10.0.0.5", dhcpEnabled = false),
        )
        val setConf = assertIs<Packet.SetConf.V2>(v2.toSetConf("old"))
        // The address text is carried in the serverIp field rather than as a name.
        assertEquals("10.0.0.5".encodeToIpV4Address(), setConf.serverIp)
        // Without a new password the current one goes out as both old and new.
        assertEquals(setConf.oldPassword, setConf.newPassword)
        // The domain record is still sent, but with an empty name, so the device sees no hostname
        // next to the IP.
        assertTrue(TlvRecord.ServerDomainName("") in setConf.tlv)

        // A V2 reply is not encrypted, so echoing the sent fields is enough to read them back
        // directly.
        val reply = with(setConf) {
            Packet.GetConfReply.V2(v2.branchId, mac, controllerIp, dataPort, mask, gateway, serverIp, tlv, all)
        }
        val read = reply.toDeviceConfiguration(discovered = true)
        // Reading back turns the serverIp into the same HostnameConfiguration, with the IP as text
        // and dhcpEnabled false.
        assertEquals(v2.serverConfiguration, read.serverConfiguration)
        // V2 still carries the SNMPv3 settings, and they survive the unencrypted round trip.
        assertEquals(v2.snmpV3Configuration, read.snmpV3Configuration)
    }

    @Test
    fun `unset DNS entries are dropped and only enhanced DNS keeps the override`() {
        val dns = TlvData(
            snmpFlags = TlvRecord.SnmpFlags(true, false, false, false, false),
            dnsServer = TlvRecord.DnsServer(listOf("1.1.1.1".encodeToIpV4Address(), "0.0.0.0".encodeToIpV4Address())),
        )
        val addresses = listOf("1.1.1.1".encodeToIpV4Address())
        // toDnsConfiguration takes the capabilities as a context receiver. With staticDnsServers
        // on, the result is Enhanced with the override flag true.
        assertEquals(DeviceDnsConfiguration.Enhanced(true, addresses), with(all) { dns.toDnsConfiguration() })
        // With staticDnsServers off, the same addresses come back as Default, with no override
        // flag.
        assertEquals(DeviceDnsConfiguration.Default(addresses), with(all.copy(staticDnsServers = false)) { dns.toDnsConfiguration() })
    }

    @Test
    fun `replies and network errors map to their errors`() {
        // V1 OK maps to Ok(Unit). WRONG_PASSWORD maps to INVALID_PASSWORD, and the generic ERROR
        // maps to UNKNOWN.
        assertEquals(Ok(Unit), Packet.SetConfReply.V1(SetConfStatus.V1.OK).toResult())
        assertEquals(Err(SetConfigurationError.INVALID_PASSWORD), Packet.SetConfReply.V2(SetConfStatus.V2.WRONG_PASSWORD).toResult())
        assertEquals(Err(SetConfigurationError.UNKNOWN), Packet.SetConfReply.V2(SetConfStatus.V2.ERROR).toResult())
        // An address that cannot be resolved counts as a bad host for reading, and a timeout keeps
        // its own error for writing.
        assertEquals(GetConfigurationError.INVALID_HOST, NetworkError.UnresolvedAddress.toGetConfigurationError())
        assertEquals(SetConfigurationError.TIMEOUT, NetworkError.Timeout.toSetConfigurationError())
    }
}
