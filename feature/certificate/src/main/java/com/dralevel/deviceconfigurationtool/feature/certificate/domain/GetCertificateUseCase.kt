/*
 * Declares a suspending, invokable contract that loads certificates and returns a Result holding
 * either a GetCertificateResult or a GetCertificateError.
 */
package com.dralevel.deviceconfigurationtool.feature.certificate.domain

import com.dralevel.deviceconfigurationtool.core.util.Result
import com.dralevel.deviceconfigurationtool.feature.certificate.model.GetCertificateError
import com.dralevel.deviceconfigurationtool.feature.certificate.model.GetCertificateResult

interface GetCertificateUseCase {
    suspend operator fun invoke(): Result<GetCertificateResult, GetCertificateError>
}
