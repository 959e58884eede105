/*
 * Either a Success value or an Error value; Nothing on the other side fits either into any Result.
 */
package com.dralevel.deviceconfigurationtool.core.util

sealed interface Result<out R, out E> {
    data class Success<out R>(val data: R) : Result<R, Nothing>
    data class Error<out E>(val error: E) : Result<Nothing, E>
}
