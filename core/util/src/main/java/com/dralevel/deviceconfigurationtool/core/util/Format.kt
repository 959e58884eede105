/*
 * Turns a date-time and a principal into display strings.
 */
package com.dralevel.deviceconfigurationtool.core.util

import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.format.char

fun formatDateTime(dateTime: LocalDateTime): String {
    // Gives day.month.year hour:minute:second, and each field except the year is zero-padded to
    // two digits by default.
    val format = LocalDateTime.Format {
        day()
        char('.')
        monthNumber()
        char('.')
        year()
        char(' ')
        hour()
        char(':')
        minute()
        char(':')
        second()
    }
    return format.format(dateTime)
}

fun formatPrincipal(principal: Principal): String {

    // Adds only the components that are set, always in the order C, S, O, OU, CN; with only c and
    // o set the result is "C=x, O=y", and with none set it is an empty string.
    val parts = mutableListOf<String>()

    principal.c?.let { parts.add("C=$it") }
    principal.s?.let { parts.add("S=$it") }
    principal.o?.let { parts.add("O=$it") }
    principal.ou?.let { parts.add("OU=$it") }
    principal.cn?.let { parts.add("CN=$it") }

    return parts.joinToString(", ")
}
