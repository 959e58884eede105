/*
 * Defines a five-second duration named as the configuration flow's stop timeout.
 */
package com.dralevel.deviceconfigurationtool.core.data.constraint

import kotlin.time.Duration.Companion.seconds

val CONFIGURATION_FLOW_STOP_TIMEOUT = 5.seconds
