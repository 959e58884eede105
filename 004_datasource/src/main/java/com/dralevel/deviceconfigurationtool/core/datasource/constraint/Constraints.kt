package com.dralevel.deviceconfigurationtool.core.datasource.constraint

import com.dralevel.deviceconfiguration.core.model.encodeToIpV4Address
import kotlinx.io.bytestring.ByteString

val NULL_IP: ByteString = encodeToIpV4Address("0.0.0.0")
