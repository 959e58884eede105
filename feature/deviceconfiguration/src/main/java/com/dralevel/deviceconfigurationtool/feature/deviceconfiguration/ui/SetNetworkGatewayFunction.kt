/*
 * Wraps setNetworkGateway of one view model as a one-argument callback taking the gateway string.
 */
package com.dralevel.deviceconfigurationtool.feature.deviceconfiguration.ui

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Arity 1 matches Function1, and the signature's single Ljava/lang/String; parameter matches the
 * String that invoke accepts.
 */
internal class SetNetworkGatewayFunction(receiver: Any) :
    FunctionReferenceImpl(
        1,
        receiver,
        DeviceConfigurationViewModel::class.java,
        "setNetworkGateway",
        "setNetworkGateway\$deviceconfiguration(Ljava/lang/String;)V",
        0
    ), Function1<String, Any?> {
    override operator fun invoke(networkGateway: String) {
        (receiver as DeviceConfigurationViewModel).setNetworkGateway(networkGateway)
    }
}
