/*
 * Implements the certificate-chain contract with an invoke override that has the same
 * serial-number parameter and Result return type as the interface.
 */
package com.dralevel.deviceconfigurationtool.feature.devicecertificate.domain.actual

import com.dralevel.deviceconfigurationtool.core.util.Result
import com.dralevel.deviceconfigurationtool.feature.devicecertificate.domain.GetDeviceCertificateUseCase
import com.dralevel.deviceconfigurationtool.feature.devicecertificate.model.GetDeviceCertificateError
import java.security.cert.X509Certificate

class GetDeviceCertificateUseCaseActual : GetDeviceCertificateUseCase {

    override suspend fun invoke(
        serialNumber: String
    ): Result<List<X509Certificate>, GetDeviceCertificateError> {
        TODO("Not yet implemented")
    }
}
