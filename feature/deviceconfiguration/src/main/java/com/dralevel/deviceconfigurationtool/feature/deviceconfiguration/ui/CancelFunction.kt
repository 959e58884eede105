/*
 * Binds cancel on one view model to a no-argument function object, so UI code can store it and
 * call it later.
 */
package com.dralevel.deviceconfigurationtool.feature.deviceconfiguration.ui

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl

internal class CancelFunction(receiver: Any) :
    FunctionReferenceImpl(
        0,
        receiver,
        DeviceConfigurationViewModel::class.java,
        "cancel",
        "cancel\$deviceconfiguration()V",
        0
    ), Function0<Any?> {
    override operator fun invoke() {
        (receiver as DeviceConfigurationViewModel).cancel()
    }
}
