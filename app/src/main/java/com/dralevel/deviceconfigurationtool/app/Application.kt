/*
 * Starts the application's controllers in a coroutine and publishes its lifecycle through a
 * read-only state flow. start launches work on the caller's scope and moves the state from STOPPED
 * to STARTING. It then invokes the injected StartControllersApi with that same scope, and sets
 * STARTED or FAILED_TO_BIND depending on which result callback runs.
 */
package com.dralevel.deviceconfigurationtool.app

import com.dralevel.deviceconfigurationtool.app.domain.StartControllersApi
import com.dralevel.deviceconfigurationtool.core.util.onError
import com.dralevel.deviceconfigurationtool.core.util.onSuccess
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.apache.logging.log4j.kotlin.KotlinLogger
import org.apache.logging.log4j.kotlin.loggerOf
import kotlin.time.TimeSource

class Application(
    private val startControllersAPI: StartControllersApi,
) {
    private val log: KotlinLogger = loggerOf(Application::class.java)

    private val _state = MutableStateFlow(ApplicationState.STOPPED)
    val state: StateFlow<ApplicationState> = _state.asStateFlow()

    /**
     * Returns immediately, because every state change happens later on the launched coroutine;
     * observers should collect state rather than read it right after calling.
     */
    fun start(scope: CoroutineScope) {
        scope.launch {
            log.info { "Starting application..." }

            // A monotonic mark keeps the logged duration unaffected by wall-clock adjustments.
            val timeMark = TimeSource.Monotonic.markNow()

            _state.update { ApplicationState.STARTING }

            startControllersAPI
                .invoke(scope)
                .onSuccess {
                    _state.update { ApplicationState.STARTED }
                }
                .onError {
                    _state.update { ApplicationState.FAILED_TO_BIND }
                }

            val timeElapsed = timeMark.elapsedNow()

            log.info { "Application started in $timeElapsed" }
        }

    }

}
