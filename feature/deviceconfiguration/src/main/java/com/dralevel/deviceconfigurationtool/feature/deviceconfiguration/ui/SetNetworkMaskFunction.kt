/*
 * Forwards each mask string it receives to setNetworkMask on one bound view model.
 */
package com.dralevel.deviceconfigurationtool.feature.deviceconfiguration.ui

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

internal class SetNetworkMaskFunction(receiver: Any) :
    FunctionReferenceImpl(
        1,
        receiver,
        DeviceConfigurationViewModel::class.java,
        "setNetworkMask",
        "setNetworkMask\$deviceconfiguration(Ljava/lang/String;)V",
        0
    ), Function1<String, Any?> {
    /**
     * The string is passed as given, and no parsing or checking of the mask happens here.
     */
    override operator fun invoke(networkMask: String) {
        (receiver as DeviceConfigurationViewModel).setNetworkMask(networkMask)
    }
}
