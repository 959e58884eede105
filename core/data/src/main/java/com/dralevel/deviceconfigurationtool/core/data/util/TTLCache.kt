/*
 * Caches values keyed by keySelector and drops entries whose mark has aged past ttl. One Mutex
 * serializes reads and writes, and expiry runs only at the end of putAll, so getAll can return
 * entries older than ttl until the next put.
 */
package com.dralevel.deviceconfigurationtool.core.data.util

import kotlin.time.Duration
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class TTLCache<K, V>(
    private val ttl: Duration,
    private val keySelector: (V) -> K,
) {

    private val cache = mutableMapOf<K, TTLCacheEntry<V>>()
    private val mutex = Mutex()

    internal suspend fun putAll(values: Collection<V>) = mutex.withLock {
        for (value in values) {
            val key = keySelector(value)
            // A key already present, or repeated within values, is overwritten, so the last value
            // wins.
            cache[key] = TTLCacheEntry(data = value)
        }
        removeExpired()
    }

    internal suspend fun getAll(): Collection<V> = mutex.withLock {
        cache.values.map { it.data }
    }

    /**
     * Called only while putAll holds the mutex.
     */
    private fun removeExpired() {
        val iterator = cache.iterator()
        while (iterator.hasNext()) {
            val entry = iterator.next()
            // An entry aged exactly ttl is kept; removal goes through the iterator to avoid
            // concurrent modification.
            if (entry.value.mark.elapsedNow() > ttl) iterator.remove()
        }
    }
}
