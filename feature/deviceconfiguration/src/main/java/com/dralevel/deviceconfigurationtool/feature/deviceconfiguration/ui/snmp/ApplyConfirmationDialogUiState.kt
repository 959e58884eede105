/*
 * Holds the apply confirmation dialog's visibility, the typed password, whether that password is
 * valid, and any error from setting the configuration. By default the dialog is hidden, the
 * password is empty and valid, and there is no error.
 */
package com.dralevel.deviceconfigurationtool.feature.deviceconfiguration.ui.snmp

import androidx.compose.ui.text.input.TextFieldValue
import com.dralevel.deviceconfigurationtool.core.model.SetConfigurationError

internal data class ApplyConfirmationDialogUiState(
    val shown: Boolean = false,
    val password: TextFieldValue = TextFieldValue(""),
    val passwordValid: Boolean = true,
    val error: SetConfigurationError? = null,
)
