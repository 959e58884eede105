/*
 * Checks the validation functions at their boundaries: password pair results, IPv4, MAC and port
 * formats, byte and character limits, numeric IP ordering, and how Properties become a
 * configuration.
 */
package com.dralevel.deviceconfigurationtool.core.util

import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFalse
import kotlin.test.assertTrue

class ValidationTest {

    @Test
    fun `password pairs are refused when default, empty or mismatched`() {
        // The default check comes before the empty and mismatch checks, so an equal pair reaches
        // PASSWORDS_MATCH only when it is neither default nor empty.
        assertEquals(PasswordsValidationResult.DEFAULT_PASSWORD, validatePasswords("SIGUR", "SIGUR"))
        assertEquals(PasswordsValidationResult.EMPTY_PASSWORD, validatePasswords("", ""))
        assertEquals(PasswordsValidationResult.PASSWORDS_MISMATCH, validatePasswords("secret1", "secret2"))
        assertTrue(validatePasswords("secret1", "secret1").isValid())
        assertFalse(PasswordsValidationResult.DEFAULT_PASSWORD.isValid())
    }

    @Test
    fun `addresses and ports are checked against their ranges`() {
        assertTrue(validateIp("192.168.0.255"))
        assertFalse(validateIp("256.1.1.1"))
        // Three groups fail because the pattern needs exactly four.
        assertFalse(validateIp("10.0.0"))
        assertTrue(validateMac("00:1a:2B:3c:4D:5e") && validateMac("00-1A-2B-3C-4D-5E"))
        assertFalse(validateMac("001A2B3C4D5E"))
        // While typing, only ':' is admitted, though validateMac also accepts '-'.
        assertTrue(filterMac("00:1A") && !filterMac("00-1A"))
        // Each edge of the port range is tried on both sides, plus a non-number.
        assertEquals(listOf(false, true, true, false, false), listOf("0", "1", "65535", "65536", "x").map(::validatePort))
        assertTrue(filterPort(""))
    }

    @Test
    fun `text limits count characters or UTF-8 bytes`() {
        assertTrue(validateHostName("я".repeat(124)))
        assertFalse(validateHostName("я".repeat(125)))
        assertFalse(validateHost(" "))
        assertFalse(validateSnmpV3Username(""))
        // 31 characters pass validation while 32 are refused by the filter, so the username limit
        // lies between them.
        assertTrue(validateSnmpV3Username("u".repeat(31)) && !filterSnmpV3UserName("u".repeat(32)))
        // Sixteen characters already exceed the password limit, even for the filter.
        assertFalse(filterPassword("p".repeat(16)))
    }

    @Test
    fun `IP addresses sort by value, not by text`() {
        val sorted = listOf("10.0.0.1", "9.255.255.255", "192.168.0.2", "192.168.0.10").sortedWith(IpAddressComparator)
        assertEquals(listOf("9.255.255.255", "10.0.0.1", "192.168.0.2", "192.168.0.10"), sorted)
    }

    @Test
    fun `configuration reads whole milliseconds and drops anything else`() {
        // Only whole milliseconds are read: "1500" becomes 1.5 s, "1.5s" becomes null, and a key
        // that is never set stays null.
        val properties = java.util.Properties().apply {
            setProperty("discoverDelay", "1500")
            setProperty("discoverTtl", "1.5s")
            setProperty("replyTimeout", "200")
        }
        val configuration = properties.toConfiguration()
        assertEquals(kotlin.time.Duration.parse("1.5s"), configuration.discoverDelay)
        assertEquals(null, configuration.discoverTtl)
        assertEquals(kotlin.time.Duration.parse("200ms"), configuration.replyTimeout)
        assertEquals(null, configuration.interfacesDiscoverDelay)
    }
}
