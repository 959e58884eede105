/*
 * Models a device's DNS server list as one of two variants, each checking its address count
 * against MAX_DNS_COUNT when it is built, so no instance holds more servers than that.
 */
package com.dralevel.deviceconfigurationtool.core.model

import com.dralevel.deviceconfiguration.core.model.IpV4Address
import com.dralevel.deviceconfigurationtool.core.constraint.MAX_DNS_COUNT

/**
 * Both variants throw IllegalArgumentException at construction for more than 4 addresses. An empty
 * list is accepted.
 */
sealed interface DeviceDnsConfiguration {
    val ipAddresses: List<IpV4Address>

    data class Default(override val ipAddresses: List<IpV4Address>) : DeviceDnsConfiguration {
        init {
            require(ipAddresses.size <= MAX_DNS_COUNT) { "Maximum supported DNS servers count is 4, actual is ${ipAddresses.size}" }
        }
    }
    
    /**
     * The override flag is stored alongside the addresses and plays no part in the size check.
     */
    data class Enhanced(val override: Boolean, override val ipAddresses: List<IpV4Address>) :
        DeviceDnsConfiguration {
        init {
            require(ipAddresses.size <= MAX_DNS_COUNT) { "Maximum supported DNS servers count is 4, actual is ${ipAddresses.size}" }
        }
    }
}
