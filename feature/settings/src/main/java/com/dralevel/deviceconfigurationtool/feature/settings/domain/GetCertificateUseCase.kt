/*
 * Declares the contract for loading the stored certificate files and certificate as one suspend
 * call, which yields either a GetCertificateResult or a GetCertificateError.
 */
package com.dralevel.deviceconfigurationtool.feature.settings.domain

import com.dralevel.deviceconfigurationtool.core.util.Result
import com.dralevel.deviceconfigurationtool.feature.settings.model.GetCertificateError
import com.dralevel.deviceconfigurationtool.feature.settings.model.GetCertificateResult

interface GetCertificateUseCase {
    suspend operator fun invoke(): Result<GetCertificateResult, GetCertificateError>
}
