// Stand-in for the missing protocol library (com.dralevel.deviceconfiguration.core): the timings
// of ControllersApi.
package com.dralevel.deviceconfiguration.core.api

import kotlin.time.Duration

/**
 * A broadcast discovery collects replies for [discoverDelay]; any other request waits up to
 * [replyTimeout] for its reply.
 */
data class Configuration(
    val discoverDelay: Duration,
    val replyTimeout: Duration,
)
