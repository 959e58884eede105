/*
 * Starts the Compose desktop application with the shared root content, and defines the handler
 * that logs an uncaught exception as fatal and then ends the process.
 */
package com.dralevel.deviceconfigurationtool.app

import androidx.compose.ui.window.application
import org.apache.logging.log4j.kotlin.logger
import kotlin.system.exitProcess

fun main() = application(content = AppContent.applicationContent)

// Logs any uncaught exception and terminates the JVM
internal fun onException(thread: Thread, throwable: Throwable) {
    logger("Exception Handler").fatal(throwable) { "Uncaught exception in thread ${thread.name}" }
    exitProcess(1)
}
