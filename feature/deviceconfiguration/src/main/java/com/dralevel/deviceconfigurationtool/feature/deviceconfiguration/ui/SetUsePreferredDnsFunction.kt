/*
 * Forwards each Boolean it receives to setUsePreferredDns on one bound view model.
 */
package com.dralevel.deviceconfigurationtool.feature.deviceconfiguration.ui

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

internal class SetUsePreferredDnsFunction(receiver: Any) :
    FunctionReferenceImpl(
        1,
        receiver,
        DeviceConfigurationViewModel::class.java,
        "setUsePreferredDns",
        "setUsePreferredDns\$deviceconfiguration(Z)V",
        0
    ), Function1<Boolean, Any?> {
    /**
     * Both true and false are passed on as they are, and this wrapper keeps no state beyond its
     * receiver.
     */
    override operator fun invoke(usePreferredDns: Boolean) {
        (receiver as DeviceConfigurationViewModel).setUsePreferredDns(usePreferredDns)
    }
}
