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
 * This is composable because stringResource resolves the text, so it can only be called inside
 * composition.
 */
@Composable
fun GetDiscoveredDeviceError.details(): ErrorDetails = when (this) {
    // A device that is not found shows the same title and body as a connection timeout.
    GetDiscoveredDeviceError.NOT_FOUND -> ErrorDetails(
        title = stringResource(Res.string.timeout_error_title),
        body = stringResource(Res.string.timeout_error_body),
    )
}

/**
 * Any ConnectError other than TIMEOUT or UNKNOWN reaches the else branch and throws
 * IllegalStateException during composition.
 */
@Composable
fun ConnectError.details(): ErrorDetails =
    when (this) {
        ConnectError.TIMEOUT -> ErrorDetails(
            title = stringResource(Res.string.timeout_error_title),
            body = stringResource(Res.string.timeout_error_body),
        )

        // Only a title is given, so body keeps its ErrorDetails default.
        ConnectError.UNKNOWN -> ErrorDetails(
            title = stringResource(Res.string.unknown_error_title),
        )

        else -> error("Unsupported error: $this")
    }
