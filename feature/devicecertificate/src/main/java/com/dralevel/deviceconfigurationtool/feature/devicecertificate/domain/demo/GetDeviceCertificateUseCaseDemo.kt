/*
 * Simulates certificate lookup: on the IO dispatcher it waits via Demo.delay, then, if
 * Demo.success allows, parses a bundled JSON resource into X.509 certificates. Otherwise it
 * returns the error object. The serial number plays no part in the outcome.
 */
package com.dralevel.deviceconfigurationtool.feature.devicecertificate.domain.demo

import com.dralevel.deviceconfigurationtool.core.util.Demo
import com.dralevel.deviceconfigurationtool.core.util.Result
import com.dralevel.deviceconfigurationtool.feature.devicecertificate.domain.GetDeviceCertificateUseCase
import com.dralevel.deviceconfigurationtool.feature.devicecertificate.model.GetDeviceCertificateError
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.decodeFromStream

internal class GetDeviceCertificateUseCaseDemo : GetDeviceCertificateUseCase {

    /**
     * Classpath-relative resource holding a JSON array of objects, each with a "certificate"
     * string.
     */
    private val path = "demo/certificate.json"
    private val dispatcher = Dispatchers.IO
    /**
     * One factory instance is created per use case and reused across calls.
     */
    private val certificateFactory = CertificateFactory.getInstance("X.509")

    override suspend fun invoke(
        serialNumber: String
    ): Result<List<X509Certificate>, GetDeviceCertificateError> = withContext(dispatcher) {

        Demo.delay()

        if (Demo.success()) {
            // Anonymous object so the resource is resolved through the app's own class loader
            val chain = object {}.javaClass.classLoader.getResourceAsStream(path).use { stream ->
                stream ?: error("failed to read file $path")

                // Each string is encoded to bytes and parsed, so it must be PEM text. The JSON
                // array order becomes the returned list order. A malformed entry throws instead of
                // producing Result.Error.
                Json.decodeFromStream<List<SerializableCertificate>>(stream).map { data ->
                    data.certificate.toByteArray().inputStream().use { certificateStream ->
                        certificateFactory.generateCertificate(certificateStream) as X509Certificate
                    }
                }
            }

            Result.Success(chain)
        } else {
            Result.Error(GetDeviceCertificateError)
        }
    }
}

/**
 * Shape of one JSON array element; the property name must match the JSON key.
 */
@Serializable
private data class SerializableCertificate(
    val certificate: String
)
