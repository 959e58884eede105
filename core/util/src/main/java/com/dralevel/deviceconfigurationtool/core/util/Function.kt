/*
 * Returns changed copies of a list and leaves the original list unchanged.
 */
package com.dralevel.deviceconfigurationtool.core.util

/**
 * An index out of range throws IndexOutOfBoundsException.
 */
fun <T> List<T>.copyAndUpdate(index: Int, item: T): List<T> {
    return toMutableList().apply { set(index, item) }
}

fun <T> List<T>.copyAndRemove(index: Int): List<T> {
    return toMutableList().apply { removeAt(index) }
}

fun <T> List<T>.copyAndAdd(element: T): List<T> {
    return toMutableList().apply { add(element) }
}
