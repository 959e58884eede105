/*
 * Turns a certificate-loading error into the title and body text shown to the user, read from the
 * feature's generated string resources.
 */
package com.dralevel.deviceconfigurationtool.feature.devicecertificate.ui

import androidx.compose.runtime.Composable
import com.dralevel.deviceconfigurationtool.core.util.ErrorDetails
import com.dralevel.deviceconfigurationtool.feature.devicecertificate.generated.resources.Res
import com.dralevel.deviceconfigurationtool.feature.devicecertificate.generated.resources.example_error_body
import com.dralevel.deviceconfigurationtool.feature.devicecertificate.generated.resources.example_error_title
import com.dralevel.deviceconfigurationtool.feature.devicecertificate.model.GetDeviceCertificateError
import org.jetbrains.compose.resources.stringResource

@Composable
internal fun GetDeviceCertificateError.details(): ErrorDetails {
    // With only an else branch, every error value maps to the same title and body. This function
    // is composable because stringResource must be called during composition.
    return when (this) {
        else -> ErrorDetails(
            message = stringResource(Res.string.example_error_title),
            description = stringResource(Res.string.example_error_body),
        )
    }
}
