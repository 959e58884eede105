/*
 * Holds five nullable strings, compared by value as a data class.
 */
package com.dralevel.deviceconfigurationtool.core.util

data class Principal(
    val c: String?,
    val s: String?,
    val o: String?,
    val ou: String?,
    val cn: String?,
)
