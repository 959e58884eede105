// Stand-in for the missing protocol library (com.dralevel.deviceconfiguration.core): where the
// library writes its log lines.
package com.dralevel.deviceconfiguration.core.api

interface Logger {
    fun trace(message: String)
    fun warn(message: String)
    fun error(message: String)
}
