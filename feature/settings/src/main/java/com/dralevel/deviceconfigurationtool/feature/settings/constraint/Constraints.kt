/*
 * Defines two top-level lists of file extensions, each containing only "pem".
 */
package com.dralevel.deviceconfigurationtool.feature.settings.constraint

val certificateChainExtensions = listOf("pem")

val certificateAndKeyExtensions = listOf("pem")
