/*
 * Sorts dotted IPv4 strings by numeric value rather than as text.
 */
package com.dralevel.deviceconfigurationtool.core.util

object IpAddressComparator : Comparator<String> {
    override fun compare(o1: String, o2: String): Int {
        val firstIp = ipToLong(o1)
        val secondIp = ipToLong(o2)
        return firstIp.compareTo(secondIp)
    }

    private fun ipToLong(ip: String): Long {
        // Packs the four octets into one Long, so a second octet of 9 sorts before 10; input
        // without four numeric parts throws.
        val octets = ip.split(".").map { it.toLong() }
        return (octets[0] shl 24) or
                (octets[1] shl 16) or
                (octets[2] shl 8) or
                octets[3]
    }
}
