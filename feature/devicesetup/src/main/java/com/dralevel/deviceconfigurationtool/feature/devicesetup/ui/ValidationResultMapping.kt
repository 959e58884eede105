/*
 * Maps each PasswordsValidationResult to the string resource that describes it. The resource is
 * returned unresolved, so the caller turns it into text.
 */
package com.dralevel.deviceconfigurationtool.feature.devicesetup.ui

import androidx.compose.runtime.Composable
import com.dralevel.deviceconfigurationtool.core.util.PasswordsValidationResult
import com.dralevel.deviceconfigurationtool.feature.devicesetup.generated.resources.Res
import com.dralevel.deviceconfigurationtool.feature.devicesetup.generated.resources.validation_default_password
import com.dralevel.deviceconfigurationtool.feature.devicesetup.generated.resources.validation_empty_password
import com.dralevel.deviceconfigurationtool.feature.devicesetup.generated.resources.validation_passwords_match
import com.dralevel.deviceconfigurationtool.feature.devicesetup.generated.resources.validation_passwords_mismatch
import org.jetbrains.compose.resources.StringResource

@Composable
fun PasswordsValidationResult.toText(): StringResource {
    // This when has no else, so adding a value to PasswordsValidationResult breaks compilation
    // until it is mapped here.
    return when (this) {
        PasswordsValidationResult.PASSWORDS_MATCH -> Res.string.validation_passwords_match
        PasswordsValidationResult.PASSWORDS_MISMATCH -> Res.string.validation_passwords_mismatch
        PasswordsValidationResult.DEFAULT_PASSWORD -> Res.string.validation_default_password
        PasswordsValidationResult.EMPTY_PASSWORD -> Res.string.validation_empty_password
    }
}
