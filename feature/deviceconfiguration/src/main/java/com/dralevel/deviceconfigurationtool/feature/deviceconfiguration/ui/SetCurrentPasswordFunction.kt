/*
 * Wraps setCurrentPassword of one view model as a one-argument callback taking a Compose
 * TextFieldValue.
 */
package com.dralevel.deviceconfigurationtool.feature.deviceconfiguration.ui

import androidx.compose.ui.text.input.TextFieldValue
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

internal class SetCurrentPasswordFunction(receiver: Any) :
    FunctionReferenceImpl(
        1,
        receiver,
        DeviceConfigurationViewModel::class.java,
        "setCurrentPassword",
        "setCurrentPassword\$deviceconfiguration(Landroidx/compose/ui/text/input/TextFieldValue;)V",
        0
    ), Function1<TextFieldValue, Any?> {
    /**
     * The whole TextFieldValue, with its selection and composition as well as its text, is handed
     * to the view model as received.
     */
    override operator fun invoke(currentPassword: TextFieldValue) {
        (receiver as DeviceConfigurationViewModel).setCurrentPassword(currentPassword)
    }
}
