package com.dralevel.deviceconfigurationtool.feature.settings.domain.actual

import com.dralevel.deviceconfigurationtool.core.util.Result
import com.dralevel.deviceconfigurationtool.feature.settings.domain.SaveCertificateUseCase
import com.dralevel.deviceconfigurationtool.feature.settings.model.SaveCertificateError
import com.dralevel.deviceconfigurationtool.feature.settings.model.SaveCertificateRequest

/**
 * Implementation of SaveCertificateUseCase next to the demo variant; it takes no constructor
 * dependencies.
 */
class SaveCertificateUseCaseActual() : SaveCertificateUseCase {
    override suspend fun invoke(request: SaveCertificateRequest): Result<Unit, SaveCertificateError> {
        TODO("Not yet implemented")
    }
}
