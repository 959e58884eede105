/*
 * Turns device-connection error values into a localized title and body for display, with one
 * Composable extension function per error type. Each function calls stringResource, so it can only
 * run during composition, and the text follows the current locale. Neither when expression has an
 * else branch, so a new error value will not compile until it gets a branch.
 */
package com.dralevel.deviceconfigurationtool.feature.deviceconnection.ui

import androidx.compose.runtime.Composable
import com.dralevel.deviceconfigurationtool.core.util.ErrorDetails
import com.dralevel.deviceconfigurationtool.feature.deviceconnection.generated.resources.Res
import com.dralevel.deviceconfigurationtool.feature.deviceconnection.generated.resources.invalid_password_error_body
import com.dralevel.deviceconfigurationtool.feature.deviceconnection.generated.resources.invalid_password_error_title
import com.dralevel.deviceconfigurationtool.feature.deviceconnection.generated.resources.timeout_error_body
import com.dralevel.deviceconfigurationtool.feature.deviceconnection.generated.resources.timeout_error_title
import com.dralevel.deviceconfigurationtool.feature.deviceconnection.generated.resources.unknown_error_title
import com.dralevel.deviceconfigurationtool.feature.deviceconnection.model.ConnectError
import com.dralevel.deviceconfigurationtool.feature.deviceconnection.model.GetDiscoveredDeviceError
import org.jetbrains.compose.resources.stringResource

@Composable
internal fun GetDiscoveredDeviceError.details(): ErrorDetails =
    when (this) {
        // A device not found during discovery reuses the timeout title and body, so the user sees
        // the same text as for a connection timeout.
        GetDiscoveredDeviceError.NOT_FOUND -> ErrorDetails(
            message = stringResource(Res.string.timeout_error_title),
            description = stringResource(Res.string.timeout_error_body)
        )
    }
@Composable
internal fun ConnectError.details(): ErrorDetails =
    when (this) {
        // A connection timeout shows the same text as a device not found during discovery.
        ConnectError.TIMEOUT ->
            ErrorDetails(
                message = stringResource(Res.string.timeout_error_title),
                description = stringResource(Res.string.timeout_error_body)
            )

        ConnectError.INVALID_PASSWORD ->
            ErrorDetails(
                message = stringResource(Res.string.invalid_password_error_title),
                description = stringResource(Res.string.invalid_password_error_body)
            )

        // Only a title is passed here, so the description is left to the value ErrorDetails gives
        // when none is supplied.
        ConnectError.UNKNOWN ->
            ErrorDetails(
                message = stringResource(Res.string.unknown_error_title)
            )
    }
