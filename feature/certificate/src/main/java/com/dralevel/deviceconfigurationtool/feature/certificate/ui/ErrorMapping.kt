/*
 * Turns a certificate-loading error into the title and body text shown to the user. Both strings
 * come from Compose resources, so it can only be called during composition.
 */
package com.dralevel.deviceconfigurationtool.feature.certificate.ui

import androidx.compose.runtime.Composable
import com.dralevel.deviceconfigurationtool.core.util.ErrorDetails
import com.dralevel.deviceconfigurationtool.feature.certificate.generated.resources.Res
import com.dralevel.deviceconfigurationtool.feature.certificate.generated.resources.example_error_body
import com.dralevel.deviceconfigurationtool.feature.certificate.generated.resources.example_error_title
import com.dralevel.deviceconfigurationtool.feature.certificate.model.GetCertificateError
import org.jetbrains.compose.resources.stringResource

@Composable
fun GetCertificateError.details(): ErrorDetails {
    // The receiver is never read, so every GetCertificateError value produces the same title and
    // body.
    return ErrorDetails(
        stringResource(Res.string.example_error_title),
        stringResource(Res.string.example_error_body)
    )
}
