/*
 * Outcome of a save that carries the new draft; only Success also replaces the baseline.
 */
package com.dralevel.deviceconfigurationtool.core.util

internal sealed interface AbstractTabViewModelSaveResult<T> {

    val data: T

    data class Success<T>(override val data: T) : AbstractTabViewModelSaveResult<T>

    data class Error<T>(override val data: T) : AbstractTabViewModelSaveResult<T>
}
