/*
 * Reads four timing settings from a Properties object into a Configuration, with each value taken
 * as whole milliseconds.
 */
package com.dralevel.deviceconfigurationtool.core.util

import java.util.Properties
import kotlin.time.DurationUnit
import kotlin.time.toDuration

private const val DISCOVER_DELAY_KEY = "discoverDelay"

private const val DISCOVER_TTL_KEY = "discoverTtl"

private const val REPLY_TIMEOUT_KEY = "replyTimeout"

private const val INTERFACES_DISCOVER_DELAY_KEY = "interfacesDiscoverDelay"

fun Properties.toConfiguration(): Configuration {
    return Configuration(
        discoverDelay = getDurationMillis(DISCOVER_DELAY_KEY),
        discoverTtl = getDurationMillis(DISCOVER_TTL_KEY),
        replyTimeout = getDurationMillis(REPLY_TIMEOUT_KEY),
        interfacesDiscoverDelay = getDurationMillis(INTERFACES_DISCOVER_DELAY_KEY),
    )
}

/**
 * A missing key or a value that is not a whole Long, such as "1.5", gives null; "250" becomes 250
 * milliseconds, and "-5" a negative duration.
 */
private fun Properties.getDurationMillis(key: String) =
    getProperty(key)?.toLongOrNull()?.toDuration(DurationUnit.MILLISECONDS)
