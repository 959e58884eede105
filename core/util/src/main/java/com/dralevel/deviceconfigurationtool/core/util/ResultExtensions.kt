/*
 * Adds chaining helpers to Result that come in pairs, one for the success side and one for the
 * error side; each helper leaves the other side's value unchanged. Callbacks only look at the
 * value. The check helpers throw IllegalStateException when their predicate is false. The ensure
 * helpers unwrap one side and need a handler for the other side that never returns. The map,
 * flatMap and ignore helpers rewrite one side.
 */
package com.dralevel.deviceconfigurationtool.core.util

import kotlin.contracts.ExperimentalContracts
import kotlin.contracts.contract

@OptIn(ExperimentalContracts::class)
inline fun <T, E> Result<T, E>.onSuccess(action: (T) -> Unit): Result<T, E> {
    contract {
        // This contract holds because an Error skips the action and a Success calls it once; it
        // lets callers set captured vals inside the lambda.
        callsInPlace(action, kotlin.contracts.InvocationKind.AT_MOST_ONCE)
    }
    return when (this) {
        is Result.Error -> this
        is Result.Success -> {
            action(this.data)
            this
        }
    }
}

@OptIn(ExperimentalContracts::class)
inline fun <T, E> Result<T, E>.checkSuccess(predicate: (T) -> Boolean): Result<T, E> {
    contract {
        callsInPlace(predicate, kotlin.contracts.InvocationKind.AT_MOST_ONCE)
    }
    return when (this) {
        is Result.Error -> this
        is Result.Success -> {
            // A false predicate makes check throw IllegalStateException with the message Check
            // failed; a true one returns the same instance.
            check(predicate(this.data)) { "Check failed." }
            this
        }
    }
}

@OptIn(ExperimentalContracts::class)
inline fun <T, E> Result<T, E>.ensureSuccess(onError: (E) -> Nothing): T {
    contract {
        callsInPlace(onError, kotlin.contracts.InvocationKind.AT_MOST_ONCE)
    }
    // onError returns Nothing, so it must throw; that is why the Error branch can be typed as T
    // and the call yields a plain value.
    return when (this) {
        is Result.Success -> this.data
        is Result.Error -> onError(this.error)
    }
}

@OptIn(ExperimentalContracts::class)
inline fun <T, E, R> Result<T, E>.mapSuccess(function: (T) -> R): Result<R, E> {
    contract {
        callsInPlace(function, kotlin.contracts.InvocationKind.AT_MOST_ONCE)
    }
    // The Error is rewrapped with the same value under the new success type R, and the function is
    // not called for it.
    return when (this) {
        is Result.Error -> Result.Error(this.error)
        is Result.Success -> Result.Success(function(this.data))
    }
}

@OptIn(ExperimentalContracts::class)
inline fun <T, E, R> Result<T, E>.flatMapSuccess(function: (T) -> Result<R, E>): Result<R, E> {
    contract {
        callsInPlace(function, kotlin.contracts.InvocationKind.AT_MOST_ONCE)
    }

    return when (this) {
        is Result.Error -> Result.Error(this.error)
        is Result.Success -> {
            // The inner Result's value is copied into a fresh wrapper: Success(2) with a function
            // returning Error(e) gives Error(e).
            when (val internalResult = function(this.data)) {
                is Result.Error -> Result.Error(internalResult.error)
                is Result.Success -> Result.Success(internalResult.data)
            }
        }
    }
}

/**
 * Keeps only the outcome: Success(42) becomes Success(Unit), while an Error keeps its error value.
 */
fun <T, E> Result<T, E>.ignoreResult(): Result<Unit, E> {
    return when (this) {
        is Result.Error -> Result.Error(this.error)
        is Result.Success -> Result.Success(Unit)
    }
}

@OptIn(ExperimentalContracts::class)
inline fun <T, E> Result<T, E>.onError(action: (E) -> Unit): Result<T, E> {
    contract {
        callsInPlace(action, kotlin.contracts.InvocationKind.AT_MOST_ONCE)
    }
    return when (this) {
        is Result.Error -> {
            action(this.error)
            this
        }

        is Result.Success -> this
    }
}

@OptIn(ExperimentalContracts::class)
inline fun <T, E> Result<T, E>.checkError(predicate: (E) -> Boolean): Result<T, E> {
    contract {
        callsInPlace(predicate, kotlin.contracts.InvocationKind.AT_MOST_ONCE)
    }
    return when (this) {
        is Result.Error -> {
            // Works like checkSuccess on the error value; a Success never calls the predicate.
            check(predicate(this.error)) { "Check failed." }
            this
        }

        is Result.Success -> this
    }
}

@OptIn(ExperimentalContracts::class)
inline fun <T, E> Result<T, E>.ensureError(onSuccess: (T) -> Nothing): E {
    contract {
        callsInPlace(onSuccess, kotlin.contracts.InvocationKind.AT_MOST_ONCE)
    }
    return when (this) {
        is Result.Success -> onSuccess(this.data)
        is Result.Error -> this.error
    }
}

@OptIn(ExperimentalContracts::class)
inline fun <T, E, R> Result<T, E>.mapError(function: (E) -> R): Result<T, R> {
    contract {
        callsInPlace(function, kotlin.contracts.InvocationKind.AT_MOST_ONCE)
    }
    return when (this) {
        is Result.Success -> Result.Success(this.data)
        is Result.Error -> Result.Error(function(this.error))
    }
}

@OptIn(ExperimentalContracts::class)
inline fun <T, E, R> Result<T, E>.flatMapError(function: (E) -> Result<T, R>): Result<T, R> {
    contract {
        callsInPlace(function, kotlin.contracts.InvocationKind.AT_MOST_ONCE)
    }
    return when (this) {
        is Result.Success -> Result.Success(this.data)
        is Result.Error -> {
            // Lets the handler recover: returning Success(x) turns the Error into Success(x), and
            // returning Error(r) replaces the error with r.
            when (val internalResult = function(this.error)) {
                is Result.Error -> Result.Error(internalResult.error)
                is Result.Success -> Result.Success(internalResult.data)
            }
        }
    }
}

fun <T, E> Result<T, E>.ignoreError(): Result<T, Unit> {
    return when (this) {
        is Result.Error -> Result.Error(Unit)
        is Result.Success -> Result.Success(this.data)
    }
}

inline fun <T, E> Iterable<T>.firstAsResult(
    predicate: (T) -> Boolean,
    onError: () -> E
): Result<T, E> {
    // Gives null for an empty Iterable, for no match, or for a matching element that is null; all
    // three take the Error path.
    val element = this.firstOrNull(predicate)
    if (element != null) return Result.Success(element)
    // onError runs only when nothing was found.
    return Result.Error(onError())
}
