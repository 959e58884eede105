package com.dralevel.deviceconfigurationtool.feature.settings.domain.actual

import com.darkrockstudios.libraries.mpfilepicker.JvmFile
import com.dralevel.deviceconfigurationtool.core.util.Result
import com.dralevel.deviceconfigurationtool.feature.certificate.domain.actual.CertificateStore
import com.dralevel.deviceconfigurationtool.feature.settings.domain.GetCertificateUseCase
import com.dralevel.deviceconfigurationtool.feature.settings.model.GetCertificateError
import com.dralevel.deviceconfigurationtool.feature.settings.model.GetCertificateResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Implementation of GetCertificateUseCase next to the demo variant: reads the stored files and the
 * certificate of the certificate-and-key file on the IO dispatcher; an unreadable or invalid file
 * gives GetCertificateError.
 */
class GetCertificateUseCaseActual(
    private val store: CertificateStore,
) : GetCertificateUseCase {
    override suspend fun invoke(): Result<GetCertificateResult, GetCertificateError> = withContext(Dispatchers.IO) {
        try {
            Result.Success(
                GetCertificateResult(
                    certificateChainFile = store.chainFile?.let { JvmFile(it.path, it) },
                    certificateAndKeyFile = store.certificateAndKeyFile?.let { JvmFile(it.path, it) },
                    x509Certificate = store.certificate(),
                )
            )
        } catch (e: Exception) {
            Result.Error(GetCertificateError)
        }
    }
}
