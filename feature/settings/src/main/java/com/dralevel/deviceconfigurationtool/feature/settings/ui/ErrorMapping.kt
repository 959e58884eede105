/*
 * Turns certificate load and save errors into displayable ErrorDetails. Both mappings ignore the
 * error's content and return the same title and body, read from Compose resources.
 */
package com.dralevel.deviceconfigurationtool.feature.settings.ui

import androidx.compose.runtime.Composable
import com.dralevel.deviceconfigurationtool.core.util.ErrorDetails
import com.dralevel.deviceconfigurationtool.feature.settings.generated.resources.Res
import com.dralevel.deviceconfigurationtool.feature.settings.generated.resources.example_error_body
import com.dralevel.deviceconfigurationtool.feature.settings.generated.resources.example_error_title
import com.dralevel.deviceconfigurationtool.feature.settings.model.GetCertificateError
import com.dralevel.deviceconfigurationtool.feature.settings.model.SaveCertificateError
import org.jetbrains.compose.resources.stringResource

/**
 * Must run inside composition, because stringResource resolves the string for the current locale
 * and configuration.
 */
@Composable
fun GetCertificateError.details(): ErrorDetails =
    ErrorDetails(
        message = stringResource(Res.string.example_error_title),
        description = stringResource(Res.string.example_error_body),
    )

/**
 * Gives the same title and body as the load-error mapping, but editing one mapping does not change
 * the other.
 */
@Composable
fun SaveCertificateError.details(): ErrorDetails =
    ErrorDetails(
        message = stringResource(Res.string.example_error_title),
        description = stringResource(Res.string.example_error_body),
    )
