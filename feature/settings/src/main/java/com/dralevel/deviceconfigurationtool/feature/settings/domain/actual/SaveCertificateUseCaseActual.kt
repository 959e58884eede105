package com.dralevel.deviceconfigurationtool.feature.settings.domain.actual

import com.dralevel.deviceconfigurationtool.core.util.Result
import com.dralevel.deviceconfigurationtool.feature.certificate.domain.actual.CertificateStore
import com.dralevel.deviceconfigurationtool.feature.settings.domain.SaveCertificateUseCase
import com.dralevel.deviceconfigurationtool.feature.settings.model.SaveCertificateError
import com.dralevel.deviceconfigurationtool.feature.settings.model.SaveCertificateRequest
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Implementation of SaveCertificateUseCase next to the demo variant: stores the chosen files and
 * deletes the cleared ones on the IO dispatcher; an unreadable or invalid file gives
 * SaveCertificateError and leaves the store as it was.
 */
class SaveCertificateUseCaseActual(private val store: CertificateStore) : SaveCertificateUseCase {
    override suspend fun invoke(request: SaveCertificateRequest): Result<Unit, SaveCertificateError> = withContext(Dispatchers.IO) {
        try {
            store.save(
                chain = request.certificateChainFile?.let { File(it.path) },
                certificateAndKey = request.certificateAndKeyFile?.let { File(it.path) },
            )
            Result.Success(Unit)
        } catch (e: Exception) {
            Result.Error(SaveCertificateError)
        }
    }
}
