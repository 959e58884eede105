package com.dralevel.deviceconfigurationtool.core.datasource.util

import com.dralevel.deviceconfiguration.core.model.TlvRecord

/**
 * Each field holds at most one record of its type, and null means that record is absent. A default
 * instance holds no records at all.
 */
data class TlvData(
    val serialNumber: TlvRecord.SerialNumber? = null,
    val snmpFlags: TlvRecord.SnmpFlags? = null,
    val snmpUserName: TlvRecord.SnmpUserName? = null,
    val snmpAuthPassword: TlvRecord.SnmpAuthPassword? = null,
    val snmpPrivPassword: TlvRecord.SnmpPrivPassword? = null,
    val snmpTrapAddress: TlvRecord.SnmpTrapAddress? = null,
    val serverDomainName: TlvRecord.ServerDomainName? = null,
    val dnsServer: TlvRecord.DnsServer? = null,
    val hostName: TlvRecord.HostName? = null,
    val userClass: TlvRecord.UserClass? = null,
    val vendorClass: TlvRecord.VendorClass? = null,
    val ethPorts: TlvRecord.EthPorts? = null
)
