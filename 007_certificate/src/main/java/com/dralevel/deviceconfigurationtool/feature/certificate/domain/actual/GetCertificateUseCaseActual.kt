package com.dralevel.deviceconfigurationtool.feature.certificate.domain.actual

import com.dralevel.deviceconfigurationtool.core.util.Result
import com.dralevel.deviceconfigurationtool.feature.certificate.domain.GetCertificateUseCase
import com.dralevel.deviceconfigurationtool.feature.certificate.model.GetCertificateError
import com.dralevel.deviceconfigurationtool.feature.certificate.model.GetCertificateResult

class GetCertificateUseCaseActual : GetCertificateUseCase {
    override suspend fun invoke(): Result<GetCertificateResult, GetCertificateError> {
        TODO("Not yet implemented")
    }
}
