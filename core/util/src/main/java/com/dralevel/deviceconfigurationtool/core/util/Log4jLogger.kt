/*
 * Lets Koin write its internal log through a Log4j logger named "[Koin]". When the object is
 * built, Koin's threshold is set from that Log4j logger's level. display then sends each message
 * to the Log4j method of the matching severity.
 */
package com.dralevel.deviceconfigurationtool.core.util

import org.apache.logging.log4j.Level
import org.apache.logging.log4j.LogManager
import org.koin.core.logger.Logger

class Log4jLogger : Logger() {

    private val logger = LogManager.getLogger("[Koin]")

    init {
        // TRACE and ALL both become DEBUG and FATAL becomes ERROR, while OFF and any unknown level
        // turn Koin logging off with NONE.
        level = when (logger.level) {
            Level.ALL -> org.koin.core.logger.Level.DEBUG
            Level.TRACE -> org.koin.core.logger.Level.DEBUG
            Level.DEBUG -> org.koin.core.logger.Level.DEBUG
            Level.INFO -> org.koin.core.logger.Level.INFO
            Level.WARN -> org.koin.core.logger.Level.WARNING
            Level.ERROR, Level.FATAL -> org.koin.core.logger.Level.ERROR
            Level.OFF -> org.koin.core.logger.Level.NONE
            else -> org.koin.core.logger.Level.NONE
        }
    }

    override fun display(level: org.koin.core.logger.Level, msg: String) {
        when (level) {
            org.koin.core.logger.Level.DEBUG -> logger.debug(msg)
            org.koin.core.logger.Level.INFO -> logger.info(msg)
            org.koin.core.logger.Level.WARNING -> logger.warn(msg)
            org.koin.core.logger.Level.ERROR -> logger.error(msg)
            // NONE is a threshold, not a message severity, so nothing is written.
            org.koin.core.logger.Level.NONE -> {}
        }
    }
}
