// Stand-in for the missing protocol library (com.dralevel.deviceconfiguration.core): why a
// request to the devices failed.
package com.dralevel.deviceconfiguration.core.api

sealed interface NetworkError {
    /** No matching reply arrived within the reply timeout. */
    data object Timeout : NetworkError

    /** The hostname did not resolve to an IPv4 address. */
    data object UnresolvedAddress : NetworkError

    class Unknown(val cause: Throwable) : NetworkError
}
