/*
 * Produces demo certificates on the IO dispatcher. After Demo.delay(), Demo.success() picks the
 * branch. On success it decodes a bundled JSON list of SerializableCertificate, picks one entry at
 * random and converts it with toActual(). Otherwise it returns GetCertificateError.
 */
package com.dralevel.deviceconfigurationtool.feature.certificate.domain.demo

import com.dralevel.deviceconfigurationtool.core.util.Demo
import com.dralevel.deviceconfigurationtool.core.util.Result
import com.dralevel.deviceconfigurationtool.feature.certificate.domain.GetCertificateUseCase
import com.dralevel.deviceconfigurationtool.feature.certificate.model.GetCertificateError
import com.dralevel.deviceconfigurationtool.feature.certificate.model.GetCertificateResult

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.decodeFromStream

class GetCertificateUseCaseDemo : GetCertificateUseCase {
    private val path = "demo/certificate/get-certificate-result.json"
    private val dispatcher = Dispatchers.IO

    override suspend fun invoke(): Result<GetCertificateResult, GetCertificateError> = withContext(dispatcher) {
        Demo.delay()
        if (Demo.success()) {
            // The bundled demo resource is looked up through an anonymous object's class loader
            val certificates = object {}.javaClass.classLoader
                .getResourceAsStream(path)
                .use { inputStream ->
                    checkNotNull(inputStream) { "failed to read file $path" }
                    // If the resource is missing, the stream is null and checkNotNull throws
                    // IllegalStateException, which is not turned into GetCertificateError here.
                    Json.decodeFromStream<List<SerializableCertificate>>(inputStream)
                }
            // random() throws NoSuchElementException for an empty JSON array; with three entries,
            // each call picks one of the three independently.
            Result.Success(
                certificates.random().toActual()
            )
        } else {
            Result.Error(GetCertificateError)
        }
    }
}
