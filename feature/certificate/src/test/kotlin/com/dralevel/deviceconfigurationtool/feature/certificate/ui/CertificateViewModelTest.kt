/*
 * Drives CertificateViewModel over the real file store and over the demo use case, waiting each
 * time for the first state past Loading.
 */
package com.dralevel.deviceconfigurationtool.feature.certificate.ui

import com.dralevel.deviceconfigurationtool.core.util.Result
import com.dralevel.deviceconfigurationtool.feature.certificate.domain.actual.CertificateStore
import com.dralevel.deviceconfigurationtool.feature.certificate.domain.actual.GetCertificateUseCaseActual
import com.dralevel.deviceconfigurationtool.feature.certificate.domain.demo.GetCertificateUseCaseDemo
import com.dralevel.deviceconfigurationtool.feature.certificate.model.GetCertificateResult
import java.io.File
import kotlin.io.path.createTempDirectory
import kotlin.test.AfterTest
import kotlin.test.BeforeTest
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertIs
import kotlin.test.assertNotNull
import kotlin.test.assertNull
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.runTest
import kotlinx.coroutines.test.setMain

@OptIn(ExperimentalCoroutinesApi::class)
class CertificateViewModelTest {
    /**
     * Main becomes an unconfined test dispatcher, so work dispatched to Main runs eagerly inside
     * the test; tearDown restores it.
     */
    @BeforeTest
    fun setUp() = Dispatchers.setMain(UnconfinedTestDispatcher())

    @AfterTest
    fun tearDown() = Dispatchers.resetMain()

    private suspend fun CertificateViewModel.loaded() = uiState.first { it != CertificateUiState.Loading }

    @Test
    fun listsTheStoredChainRootFirst() = runTest {
        // Must be set before the store is built, since the store reads the directory once; the
        // fresh directory holds no chain, so chain() throws and the state is Error.
        System.setProperty(CertificateStore.DIRECTORY_PROPERTY, createTempDirectory().toString())
        val store = CertificateStore()
        assertIs<CertificateUiState.Error>(CertificateViewModel(GetCertificateUseCaseActual(store)).loaded())

        // The file holds the intermediate before the root, as chain files usually do.
        store.save(File(javaClass.getResource("/chain.pem")!!.toURI()), null)
        // The store sorts the copied chain, so the root comes first even though the file lists it
        // second.
        val state = assertIs<CertificateUiState.Success>(CertificateViewModel(GetCertificateUseCaseActual(store)).loaded())
        // substringBefore keeps only the first attribute of each subject name.
        assertEquals(
            listOf("CN=Example Root CA", "CN=Example Intermediate CA"),
            state.certificateChain.map { it.subjectX500Principal.name.substringBefore(',') },
        )
        // Null because save got no certificate-and-key file.
        assertNull(state.certificate)
    }

    @Test
    fun demoDataDecodes() = runTest {
        // The first call builds the demo use case, and the second invokes it.
        val result = assertIs<Result.Success<GetCertificateResult>>(GetCertificateUseCaseDemo()())
        assertEquals(2, result.data.certificateChain.size)
        assertNotNull(result.data.certificate)
    }
}
