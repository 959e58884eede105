/*
 * Checks that the demo use case, given "DEMO", returns a Success holding three certificates, with
 * a self-issued one first.
 */
package com.dralevel.deviceconfigurationtool.feature.devicecertificate.domain.demo

import com.dralevel.deviceconfigurationtool.core.util.Result
import java.security.cert.X509Certificate
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertIs
import kotlinx.coroutines.test.runTest

class GetDeviceCertificateUseCaseDemoTest {
    @Test
    fun demoDataDecodesRootFirstThenDevice() = runTest {
        val result = assertIs<Result.Success<List<X509Certificate>>>(GetDeviceCertificateUseCaseDemo()("DEMO"))
        assertEquals(3, result.data.size)
        // A self-issued certificate has a subject equal to its issuer, and the test expects one at
        // index 0.
        assertEquals(result.data[0].subjectX500Principal, result.data[0].issuerX500Principal)
    }
}
