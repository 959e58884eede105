/*
 * Wraps setServerIp of one view model as a one-argument callback taking the IP as a String.
 */
package com.dralevel.deviceconfigurationtool.feature.deviceconfiguration.ui

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

internal class SetServerIpFunction(receiver: Any) :
    FunctionReferenceImpl(
        1,
        receiver,
        DeviceConfigurationViewModel::class.java,
        "setServerIp",
        "setServerIp\$deviceconfiguration(Ljava/lang/String;)V",
        0
    ), Function1<String, Any?> {
    /**
     * No address validation happens here, and the text goes straight to the view model.
     */
    override operator fun invoke(serverIp: String) {
        (receiver as DeviceConfigurationViewModel).setServerIp(serverIp)
    }
}
