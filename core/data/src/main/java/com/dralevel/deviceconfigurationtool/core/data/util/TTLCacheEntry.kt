package com.dralevel.deviceconfigurationtool.core.data.util

import kotlin.time.TimeMark
import kotlin.time.TimeSource

/**
 * A cached value with the moment it was stored, from which its age is measured.
 */
internal class TTLCacheEntry<V>(
    val data: V,
    val mark: TimeMark = TimeSource.Monotonic.markNow(),
)
