/*
 * Forwards each host string it is called with to setServerHost on one bound view model.
 */
package com.dralevel.deviceconfigurationtool.feature.deviceconfiguration.ui

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

internal class SetServerHostFunction(receiver: Any) :
    FunctionReferenceImpl(
        1,
        receiver,
        DeviceConfigurationViewModel::class.java,
        "setServerHost",
        "setServerHost\$deviceconfiguration(Ljava/lang/String;)V",
        0
    ), Function1<String, Any?> {
    /**
     * Throws ClassCastException if the receiver given to the constructor is not a
     * DeviceConfigurationViewModel.
     */
    override operator fun invoke(serverHost: String) {
        (receiver as DeviceConfigurationViewModel).setServerHost(serverHost)
    }
}
