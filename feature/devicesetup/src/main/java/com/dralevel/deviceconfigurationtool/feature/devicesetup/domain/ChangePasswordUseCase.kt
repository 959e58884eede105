/*
 * Declares the password-change contract, which returns either Unit on success or a
 * SetConfigurationError.
 */
package com.dralevel.deviceconfigurationtool.feature.devicesetup.domain

import com.dralevel.deviceconfigurationtool.core.model.SetConfigurationError
import com.dralevel.deviceconfigurationtool.core.util.Result

interface ChangePasswordUseCase {
    suspend operator fun invoke(password: String): Result<Unit, SetConfigurationError>
}
