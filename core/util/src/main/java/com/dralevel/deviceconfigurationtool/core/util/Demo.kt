/*
 * Reads demo-mode settings from environment variables once, on first use of the object, and
 * exposes them as flags, optional values and suspending pauses. Later changes to the environment
 * have no effect on a running process.
 */
package com.dralevel.deviceconfigurationtool.core.util

import kotlin.random.Random
import kotlinx.coroutines.delay

@Suppress("MemberVisibilityCanBePrivate", "unused", "ReplaceGetOrSet")
object Demo {
    private val demoVar = System.getenv("DEMO")
    private val errorsVar = System.getenv("DEMO_ERRORS")
    private val delayVar = System.getenv("DEMO_DELAY")
    private val serialNumberVar = System.getenv("DEMO_SERIALNUMBER")
    private val hostNameVar = System.getenv("DEMO_HOSTNAME")
    private val changesDelayVar = System.getenv("DEMO_CHANGES_DELAY")
    private val progressDelayVar = System.getenv("DEMO_PROGRESS_DELAY")
    private val progressStepVar = System.getenv("DEMO_PROGRESS_STEP")

    /**
     * Only the exact lowercase string "true" enables demo mode; if the variable is unset or holds
     * any other value, demo mode is off.
     */
    fun enabled(): Boolean = demoVar == "true"

    // With DEMO_ERRORS=true operations fail at random
    fun success(): Boolean = when (errorsVar) {
        "true" -> Random.nextBoolean()
        else -> true
    }

    fun serialNumber(): String? = serialNumberVar

    fun hostName(): String? = hostNameVar

    /**
     * Falls back to 0.1 when DEMO_PROGRESS_STEP is unset or not a valid float.
     */
    fun progressStep(): Float = progressStepVar?.toFloatOrNull() ?: 0.1f

    suspend fun delay() {
        // Skips the pause when DEMO_DELAY is unset or not a whole number, unlike the two delays
        // below, which fall back to fixed defaults.
        delayVar?.toLongOrNull()?.let { delay(it) }
    }

    suspend fun changesDelay() {
        delay(changesDelayVar?.toLongOrNull() ?: 1500L)
    }

    suspend fun progressDelay() {
        delay(progressDelayVar?.toLongOrNull() ?: 500L)
    }
}
