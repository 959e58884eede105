/*
 * Simulates saving without writing anything. The request is ignored, and after Demo.delay() the
 * outcome depends only on Demo.success().
 */
package com.dralevel.deviceconfigurationtool.feature.settings.domain.demo

import com.dralevel.deviceconfigurationtool.core.util.Demo
import com.dralevel.deviceconfigurationtool.core.util.Result
import com.dralevel.deviceconfigurationtool.feature.settings.domain.SaveCertificateUseCase
import com.dralevel.deviceconfigurationtool.feature.settings.model.SaveCertificateError
import com.dralevel.deviceconfigurationtool.feature.settings.model.SaveCertificateRequest
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SaveCertificateUseCaseDemo : SaveCertificateUseCase {

    /**
     * Dispatchers.IO matches the threading of the real save implementation.
     */
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO

    override suspend fun invoke(request: SaveCertificateRequest): Result<Unit, SaveCertificateError> =
        withContext(dispatcher) {
            Demo.delay()

            if (Demo.success()) {
                Result.Success(Unit)
            } else {
                // The error carries SaveCertificateError as a plain value, so callers get no
                // detail about the cause.
                Result.Error(SaveCertificateError)
            }
        }
}
