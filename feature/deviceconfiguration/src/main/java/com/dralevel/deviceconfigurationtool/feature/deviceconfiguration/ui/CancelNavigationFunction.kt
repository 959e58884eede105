/*
 * Binds cancelNavigation on one view model to a no-argument function object that the UI can hold
 * as a callback.
 */
package com.dralevel.deviceconfigurationtool.feature.deviceconfiguration.ui

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl

internal class CancelNavigationFunction(receiver: Any) :
    FunctionReferenceImpl(
        0,
        receiver,
        DeviceConfigurationViewModel::class.java,
        "cancelNavigation",
        "cancelNavigation\$deviceconfiguration()V",
        0
    ), Function0<Any?> {
    /**
     * A receiver of any other type is accepted by the constructor but throws ClassCastException
     * here.
     */
    override operator fun invoke() {
        (receiver as DeviceConfigurationViewModel).cancelNavigation()
    }
}
