/*
 * Turns device-list error enums into ErrorDetails with localized text for display. Each mapping
 * calls stringResource, so both extensions are composable and must be called from composition.
 */
package com.dralevel.deviceconfigurationtool.feature.devicelist.ui

import androidx.compose.runtime.Composable
import com.dralevel.deviceconfigurationtool.core.util.ErrorDetails
import com.dralevel.deviceconfigurationtool.feature.devicelist.generated.resources.Res
import com.dralevel.deviceconfigurationtool.feature.devicelist.generated.resources.timeout_error_body
import com.dralevel.deviceconfigurationtool.feature.devicelist.generated.resources.timeout_error_title
import com.dralevel.deviceconfigurationtool.feature.devicelist.generated.resources.unknown_error_title
import com.dralevel.deviceconfigurationtool.feature.devicelist.model.ConnectError
import com.dralevel.deviceconfigurationtool.feature.devicelist.model.GetDiscoveredDeviceError
import org.jetbrains.compose.resources.stringResource

/**
 * Being a when expression with no else branch, this covers every GetDiscoveredDeviceError
 * constant, so adding a constant fails compilation until it is mapped here.
 */
@Composable
fun GetDiscoveredDeviceError.details(): ErrorDetails = when (this) {
    // A device that is not found reuses the timeout title and body.
    GetDiscoveredDeviceError.NOT_FOUND -> ErrorDetails(
        message = stringResource(Res.string.timeout_error_title),
        description = stringResource(Res.string.timeout_error_body),
    )
}

/**
 * INVALID_PASSWORD (a V2 connect sends no password) is shown as an unknown failure.
 */
@Composable
fun ConnectError.details(): ErrorDetails =
    when (this) {
        // These strings are shared with NOT_FOUND, so editing them changes both messages.
        ConnectError.TIMEOUT -> ErrorDetails(
            message = stringResource(Res.string.timeout_error_title),
            description = stringResource(Res.string.timeout_error_body),
        )

        // Only a title is given, so description keeps its ErrorDetails default.
        ConnectError.INVALID_PASSWORD, ConnectError.UNKNOWN -> ErrorDetails(
            message = stringResource(Res.string.unknown_error_title),
        )
    }
