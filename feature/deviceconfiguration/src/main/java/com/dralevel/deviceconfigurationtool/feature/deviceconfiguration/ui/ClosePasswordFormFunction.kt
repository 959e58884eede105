/*
 * Exposes closePasswordForm of one view model as a no-argument callback object.
 */
package com.dralevel.deviceconfigurationtool.feature.deviceconfiguration.ui

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl

internal class ClosePasswordFormFunction(receiver: Any) :
    FunctionReferenceImpl(
        0,
        receiver,
        DeviceConfigurationViewModel::class.java,
        "closePasswordForm",
        "closePasswordForm\$deviceconfiguration()V",
        0
    ), Function0<Any?> {
    /**
     * Returns Unit, which satisfies the Any? return type of Function0<Any?>, after forwarding to
     * the bound receiver.
     */
    override operator fun invoke() {
        (receiver as DeviceConfigurationViewModel).closePasswordForm()
    }
}
