/*
 * Wraps requestPassword of one view model as a no-argument callback object the UI can hold.
 */
package com.dralevel.deviceconfigurationtool.feature.deviceconfiguration.ui

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * The receiver is fixed at construction, so every invoke targets that same view model instance.
 */
internal class RequestPasswordFunction(receiver: Any) :
    FunctionReferenceImpl(
        0,
        receiver,
        DeviceConfigurationViewModel::class.java,
        "requestPassword",
        "requestPassword\$deviceconfiguration()V",
        0
    ), Function0<Any?> {
    override operator fun invoke() {
        (receiver as DeviceConfigurationViewModel).requestPassword()
    }
}
