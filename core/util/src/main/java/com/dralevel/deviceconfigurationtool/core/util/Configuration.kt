/*
 * Holds optional discovery and reply timing durations; null leaves a value unset.
 */
package com.dralevel.deviceconfigurationtool.core.util

import kotlin.time.Duration

data class Configuration(
  val discoverDelay: Duration? = null,
  val discoverTtl: Duration? = null,
  val replyTimeout: Duration? = null,
  val interfacesDiscoverDelay: Duration? = null,
)
