/*
 * Simulates a password change without a device and ignores the password argument. After a demo
 * delay, it returns success or, when Demo.success() is false, an error picked at random from all
 * SetConfigurationError entries.
 */
package com.dralevel.deviceconfigurationtool.feature.devicesetup.domain.demo

import com.dralevel.deviceconfigurationtool.core.model.SetConfigurationError
import com.dralevel.deviceconfigurationtool.core.util.Demo
import com.dralevel.deviceconfigurationtool.core.util.Result
import com.dralevel.deviceconfigurationtool.feature.devicesetup.domain.ChangePasswordUseCase

class ChangePasswordUseCaseDemo : ChangePasswordUseCase {
    override suspend fun invoke(password: String): Result<Unit, SetConfigurationError> {
        Demo.delay()
        return if (Demo.success()) {
            Result.Success(Unit)
        } else {
            Result.Error(SetConfigurationError.entries.random())
        }
    }
}
