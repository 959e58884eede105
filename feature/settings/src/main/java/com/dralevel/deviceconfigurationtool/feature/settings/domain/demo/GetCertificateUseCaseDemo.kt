/*
 * Supplies canned certificate results without touching real storage. After Demo.delay(),
 * Demo.success() decides between decoding a bundled JSON resource and returning
 * GetCertificateError.
 */
package com.dralevel.deviceconfigurationtool.feature.settings.domain.demo

import com.dralevel.deviceconfigurationtool.core.util.Demo
import com.dralevel.deviceconfigurationtool.core.util.Result
import com.dralevel.deviceconfigurationtool.feature.settings.domain.GetCertificateUseCase
import com.dralevel.deviceconfigurationtool.feature.settings.model.GetCertificateError
import com.dralevel.deviceconfigurationtool.feature.settings.model.GetCertificateResult
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.decodeFromStream

@OptIn(ExperimentalSerializationApi::class)
class GetCertificateUseCaseDemo : GetCertificateUseCase {

    /**
     * The path is resolved through the class loader, so the JSON file must be on the classpath
     * rather than the file system.
     */
    private val path = "demo/settings/get-certificate-result.json"
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO

    override suspend fun invoke(): Result<GetCertificateResult, GetCertificateError> =
        withContext(dispatcher) {
            Demo.delay()

            // On the false branch no resource is read, so a missing JSON file only shows up when
            // this branch is taken.
            if (Demo.success()) {
                // Demo data is a bundled JSON list; one entry is picked at random
                val results: List<SerializableGetCertificateResult> =
                    GetCertificateUseCaseDemo::class.java.classLoader?.getResourceAsStream(path)
                        ?.use { Json.decodeFromStream(it) } ?: error("failed to read file $path")

                // random() throws on an empty list and error() throws on a missing resource;
                // neither is caught here, so both propagate to the caller.
                Result.Success(results.random().toActual())
            } else {
                Result.Error(GetCertificateError)
            }
        }
}
