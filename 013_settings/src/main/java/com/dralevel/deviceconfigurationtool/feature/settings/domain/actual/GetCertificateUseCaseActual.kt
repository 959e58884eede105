package com.dralevel.deviceconfigurationtool.feature.settings.domain.actual

import com.dralevel.deviceconfigurationtool.core.util.Result
import com.dralevel.deviceconfigurationtool.feature.settings.domain.GetCertificateUseCase
import com.dralevel.deviceconfigurationtool.feature.settings.model.GetCertificateError
import com.dralevel.deviceconfigurationtool.feature.settings.model.GetCertificateResult

/**
 * Implementation of GetCertificateUseCase next to the demo variant; it takes no constructor
 * dependencies.
 */
class GetCertificateUseCaseActual(
) : GetCertificateUseCase {
    override suspend fun invoke(): Result<GetCertificateResult, GetCertificateError> {
        TODO("Not yet implemented")
    }
}
