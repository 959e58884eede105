/*
 * Declares a suspend, invocable contract that turns a device serial number into either an X.509
 * certificate list or a certificate error.
 */
package com.dralevel.deviceconfigurationtool.feature.devicecertificate.domain

import com.dralevel.deviceconfigurationtool.core.util.Result
import com.dralevel.deviceconfigurationtool.feature.devicecertificate.model.GetDeviceCertificateError
import java.security.cert.X509Certificate

interface GetDeviceCertificateUseCase {

    suspend operator fun invoke(serialNumber: String): Result<List<X509Certificate>,
            GetDeviceCertificateError>
}
