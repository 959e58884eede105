/*
 * Declares the contract for storing the certificate files described by a SaveCertificateRequest as
 * a suspend call; success carries Unit and failure carries a SaveCertificateError.
 */
package com.dralevel.deviceconfigurationtool.feature.settings.domain

import com.dralevel.deviceconfigurationtool.core.util.Result
import com.dralevel.deviceconfigurationtool.feature.settings.model.SaveCertificateError
import com.dralevel.deviceconfigurationtool.feature.settings.model.SaveCertificateRequest

interface SaveCertificateUseCase {
    suspend operator fun invoke(request: SaveCertificateRequest): Result<Unit, SaveCertificateError>
}
