/*
 * Tab phase, either loading or loaded, and each phase carries data so a baseline always exists.
 */
package com.dralevel.deviceconfigurationtool.core.util

internal sealed interface AbstractTabViewModelState<T> {

    val data: T

    class Loading<T>(override val data: T) : AbstractTabViewModelState<T>

    class Success<T>(override val data: T) : AbstractTabViewModelState<T>
}
