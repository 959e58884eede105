package com.dralevel.deviceconfigurationtool.feature.certificate.domain.actual

import com.dralevel.deviceconfigurationtool.core.util.Result
import com.dralevel.deviceconfigurationtool.feature.certificate.domain.GetCertificateUseCase
import com.dralevel.deviceconfigurationtool.feature.certificate.model.GetCertificateError
import com.dralevel.deviceconfigurationtool.feature.certificate.model.GetCertificateResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Reads the stored utility certificates on the IO dispatcher; no stored chain, or an unreadable or
 * invalid file, gives GetCertificateError.
 */
class GetCertificateUseCaseActual(
    private val store: CertificateStore,
) : GetCertificateUseCase {
    override suspend fun invoke(): Result<GetCertificateResult, GetCertificateError> = withContext(Dispatchers.IO) {
        try {
            Result.Success(GetCertificateResult(store.chain(), store.certificate()))
        } catch (e: Exception) {
            Result.Error(GetCertificateError)
        }
    }
}
