/*
 * Lifecycle values published by Application, which always begins at STOPPED.
 */
package com.dralevel.deviceconfigurationtool.app

enum class ApplicationState {
    STOPPED, STARTING, STARTED, FAILED_TO_BIND
}
