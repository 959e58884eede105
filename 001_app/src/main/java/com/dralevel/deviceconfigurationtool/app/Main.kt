package com.dralevel.deviceconfigurationtool.app

import androidx.compose.ui.window.Window
import androidx.compose.ui.window.application
import com.dralevel.deviceconfigurationtool.app.di.appActualModule
import org.apache.logging.log4j.kotlin.logger
import org.koin.compose.KoinApplication
import kotlin.system.exitProcess

fun main() {
    application {
        // Any uncaught exception on any thread is logged as fatal and ends the process with exit
        // status 1.
        Thread.setDefaultUncaughtExceptionHandler(::onException)

        Window(
            onCloseRequest = ::exitApplication,
            title = "Device Configuration Tool",
        ) {
            // Koin starts inside the window's composition, so dependencies resolve only within
            // App's tree.
            KoinApplication(
                application = {
                    modules(appActualModule)
                }
            ) {
                App(AppPlatform.Desktop)

            }
        }
    }
}

// Logs any uncaught exception and terminates the JVM
private fun onException(thread: Thread, throwable: Throwable) {
    logger("Exception Handler").fatal(throwable) { "Uncaught exception in thread ${thread.name}" }
    exitProcess(1)
}
