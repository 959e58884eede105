package com.dralevel.deviceconfigurationtool.core.data.util

import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.runBlocking

class TTLCacheTest {

    @Test
    fun `entries expire after their TTL, on the next insert only`() = runBlocking {
        val cache = TTLCache<Char, String>(100.milliseconds) { it.first() }
        cache.putAll(listOf("a1", "b1"))
        cache.putAll(listOf("a2"))
        assertEquals(setOf("a2", "b1"), cache.getAll().toSet())
        Thread.sleep(150)
        assertEquals(setOf("a2", "b1"), cache.getAll().toSet())
        cache.putAll(listOf("c1"))
        assertEquals(listOf("c1"), cache.getAll().toList())
    }
}
