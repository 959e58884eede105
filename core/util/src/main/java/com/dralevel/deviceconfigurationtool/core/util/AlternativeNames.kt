/*
 * Wraps the dnsList strings and counts as non-empty when the list has any entry.
 */
package com.dralevel.deviceconfigurationtool.core.util

data class AlternativeNames(val dnsList: List<String>) {
    fun isNotEmpty(): Boolean = dnsList.isNotEmpty()
}
