package com.dralevel.deviceconfigurationtool.feature.deviceconfiguration.ui

import kotlinx.coroutines.CoroutineScope

// Coroutine body that runs the apply callback once.
internal class ApplyCoroutineAction(private val onApply: () -> Unit) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // onApply runs on the launching scope's dispatcher; an exception from it fails the
        // coroutine.
        onApply()
    }
}
