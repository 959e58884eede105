/*
 * Turns a SetConfigurationError into an ErrorDetails holding localized text for display. Two cases
 * get both a title and an explanatory body from the module's generated string resources. Every
 * other error value shares a generic title.
 */
package com.dralevel.deviceconfigurationtool.feature.devicesetup.ui

import androidx.compose.runtime.Composable
import com.dralevel.deviceconfigurationtool.core.model.SetConfigurationError
import com.dralevel.deviceconfigurationtool.core.util.ErrorDetails
import com.dralevel.deviceconfigurationtool.feature.devicesetup.generated.resources.Res
import com.dralevel.deviceconfigurationtool.feature.devicesetup.generated.resources.invalid_password_error_body
import com.dralevel.deviceconfigurationtool.feature.devicesetup.generated.resources.invalid_password_error_title
import com.dralevel.deviceconfigurationtool.feature.devicesetup.generated.resources.timeout_error_body
import com.dralevel.deviceconfigurationtool.feature.devicesetup.generated.resources.timeout_error_title
import com.dralevel.deviceconfigurationtool.feature.devicesetup.generated.resources.unknown_error_title
import org.jetbrains.compose.resources.stringResource

@Composable
fun SetConfigurationError.details(): ErrorDetails {
    // Only TIMEOUT and INVALID_PASSWORD get a description. The else branch passes only a message,
    // so description falls back to ErrorDetails' default, and new enum values land there silently.
    return when (this) {
        SetConfigurationError.TIMEOUT ->
            ErrorDetails(
                message = stringResource(Res.string.timeout_error_title),
                description = stringResource(Res.string.timeout_error_body)
            )

        SetConfigurationError.INVALID_PASSWORD ->
            ErrorDetails(
                message = stringResource(Res.string.invalid_password_error_title),
                description = stringResource(Res.string.invalid_password_error_body)
            )

        else ->
            ErrorDetails(
                message = stringResource(Res.string.unknown_error_title)
            )
    }
}
