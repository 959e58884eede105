/*
 * Turns closeErrorDialog on a given view model into a stored no-argument callback.
 */
package com.dralevel.deviceconfigurationtool.feature.deviceconfiguration.ui

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Arity 0 matches Function0, and the name and the "()V" signature must match the view model method
 * this reference describes.
 */
internal class CloseErrorDialogFunction(receiver: Any) :
    FunctionReferenceImpl(
        0,
        receiver,
        DeviceConfigurationViewModel::class.java,
        "closeErrorDialog",
        "closeErrorDialog\$deviceconfiguration()V",
        0
    ), Function0<Any?> {
    override operator fun invoke() {
        (receiver as DeviceConfigurationViewModel).closeErrorDialog()
    }
}
