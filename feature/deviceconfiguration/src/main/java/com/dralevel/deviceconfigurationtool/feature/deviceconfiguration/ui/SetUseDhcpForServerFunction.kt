/*
 * Wraps setUseDhcpForServer of one view model as a one-argument Boolean callback.
 */
package com.dralevel.deviceconfigurationtool.feature.deviceconfiguration.ui

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * The "Z" in the JVM signature marks the single boolean parameter, matching the Function1<Boolean,
 * Any?> type.
 */
internal class SetUseDhcpForServerFunction(receiver: Any) :
    FunctionReferenceImpl(
        1,
        receiver,
        DeviceConfigurationViewModel::class.java,
        "setUseDhcpForServer",
        "setUseDhcpForServer\$deviceconfiguration(Z)V",
        0
    ), Function1<Boolean, Any?> {
    override operator fun invoke(useDhcpForServer: Boolean) {
        (receiver as DeviceConfigurationViewModel).setUseDhcpForServer(useDhcpForServer)
    }
}
