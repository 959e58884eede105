/*
 * Implements the application's Logger interface by passing trace, warn and error messages
 * unchanged to a Log4j Kotlin logger, each at the same severity.
 */
package com.dralevel.deviceconfigurationtool.core.util

import com.dralevel.deviceconfiguration.core.api.Logger
import org.apache.logging.log4j.kotlin.KotlinLogger

class LoggerAdapter(private val kotlinLogger: KotlinLogger) : Logger {

    override fun trace(message: String) {
        kotlinLogger.trace(message)
    }

    override fun warn(message: String) {
        kotlinLogger.warn(message)
    }

    override fun error(message: String) {
        kotlinLogger.error(message)
    }
}
