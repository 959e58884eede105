/*
 * Runs SettingsViewModel against the actual get and save use cases over a CertificateStore whose
 * files live in a temp directory. Loads and saves therefore touch real files. Each test waits on
 * uiState through settled, then checks the state and the files on disk. The navigation test
 * suspends interceptNavigation and resolves it through continueNavigation or cancelNavigation.
 */
package com.dralevel.deviceconfigurationtool.feature.settings.ui

import com.darkrockstudios.libraries.mpfilepicker.JvmFile
import com.dralevel.deviceconfigurationtool.core.util.Result
import com.dralevel.deviceconfigurationtool.feature.certificate.domain.actual.CertificateStore
import com.dralevel.deviceconfigurationtool.feature.settings.domain.actual.GetCertificateUseCaseActual
import com.dralevel.deviceconfigurationtool.feature.settings.domain.actual.SaveCertificateUseCaseActual
import com.dralevel.deviceconfigurationtool.feature.settings.domain.demo.GetCertificateUseCaseDemo
import com.dralevel.deviceconfigurationtool.feature.settings.model.SaveCertificateError
import java.io.File
import kotlin.io.path.createTempDirectory
import kotlin.test.AfterTest
import kotlin.test.BeforeTest
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFalse
import kotlin.test.assertIs
import kotlin.test.assertNotNull
import kotlin.test.assertNull
import kotlin.test.assertTrue
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.runTest
import kotlinx.coroutines.test.setMain

@OptIn(ExperimentalCoroutinesApi::class)
class SettingsViewModelTest {
    /**
     * SetUp points the store at this directory and tearDown deletes it, so stored sees only files
     * written here.
     */
    private val directory = createTempDirectory().toFile()
    private lateinit var viewModel: SettingsViewModel

    /** A file of the test resources as the file picker hands it over. */
    private fun picked(name: String) = File(javaClass.getResource("/$name")!!.toURI()).let { JvmFile(it.path, it) }

    /**
     * File names at any depth, as a set, so the comparisons ignore order.
     */
    private fun stored() = directory.walk().filter { it.isFile }.map { it.name }.toSet()

    /** Waits until loading or saving is over. */
    private suspend fun settled() = viewModel.uiState.first { !it.loading && it.enabled }

    @BeforeTest
    fun setUp() {
        Dispatchers.setMain(UnconfinedTestDispatcher())
        // The store is given the temp directory through this system property, which is set before
        // the store is created.
        System.setProperty(CertificateStore.DIRECTORY_PROPERTY, directory.path)
        val store = CertificateStore()
        viewModel = SettingsViewModel(GetCertificateUseCaseActual(store), SaveCertificateUseCaseActual(store))
    }

    @AfterTest
    fun tearDown() {
        Dispatchers.resetMain()
        directory.deleteRecursively()
    }

    /**
     * Starts from a settled state, then selects both test files and applies; callers call settled
     * again to wait for the save.
     */
    private suspend fun selectBothAndApply() {
        settled()
        viewModel.setCertificateChain(picked("chain.pem"))
        viewModel.setCertificateAndKey(picked("certificate-and-key.pem"))
        viewModel.apply()
    }

    @Test
    fun loadsTheEmptyStore() = runTest {
        val state = settled()
        assertTrue(state.uploadCardUiState.isEmpty())
        assertNull(state.certificateCardUiState)
        assertNull(state.getCertificateError)
    }

    @Test
    fun applyStoresBothFilesAndShowsTheCertificateCard() = runTest {
        selectBothAndApply()
        val state = settled()
        assertEquals(setOf("chain.pem", "certificate-and-key.pem"), stored())
        // The subject's common name comes from the certificate in certificate-and-key.pem.
        assertEquals("utility.example.com", assertNotNull(state.certificateCardUiState).subject.cn)
        // The saved snapshot follows, so the page is clean again and the action bar goes.
        viewModel.savedUiState.first { !state.isDirtyComparedTo(it) }

        // A new visit reads the same from the store.
        viewModel.reload()
        // After a reload the upload card must match the state shown right after apply.
        assertEquals(state.uploadCardUiState, settled().uploadCardUiState)
    }

    @Test
    fun deleteAllAndApplyEmptiesTheStore() = runTest {
        selectBothAndApply()
        settled()
        // Clearing and then applying saves an empty selection, which leaves the directory with no
        // files.
        viewModel.clearCertificates()
        viewModel.apply()
        assertTrue(settled().uploadCardUiState.isEmpty())
        assertEquals(emptySet(), stored())
    }

    @Test
    fun anInvalidFileGivesTheSaveError() = runTest {
        // Plain text that does not parse as a certificate, so saving it fails.
        val junk = File.createTempFile("junk", ".pem").apply { writeText("not a certificate"); deleteOnExit() }
        settled()
        viewModel.setCertificateChain(JvmFile(junk.path, junk))
        viewModel.apply()
        assertEquals(SaveCertificateError, settled().saveCertificateError)

        // A certificate file without its private key is refused too.
        viewModel.clearErrors()
        // Chain.pem goes into both slots, so the certificate-and-key slot holds no private key.
        viewModel.setCertificateChain(picked("chain.pem"))
        viewModel.setCertificateAndKey(picked("chain.pem"))
        viewModel.apply()
        assertEquals(SaveCertificateError, settled().saveCertificateError)
        // Neither failed apply left a file behind.
        assertEquals(emptySet(), stored())
    }

    @Test
    fun leavingWithUnsavedEditsSuspendsUntilContinueOrCancel() = runTest {
        settled()
        // A clean page lets navigation go on at once.
        viewModel.interceptNavigation()

        viewModel.setCertificateChain(picked("chain.pem"))
        // UNDISPATCHED runs interceptNavigation up to its suspension before async returns, so the
        // confirmation request is visible on the next line.
        val continued = async(start = CoroutineStart.UNDISPATCHED) { viewModel.interceptNavigation() }
        assertTrue(viewModel.uiState.value.needConfirmNavigation)
        assertFalse(continued.isCompleted)
        // Continuing resumes the waiting call, and the unsaved selection is dropped.
        viewModel.continueNavigation()
        continued.await()
        assertTrue(viewModel.uiState.value.uploadCardUiState.isEmpty())

        viewModel.setCertificateChain(picked("chain.pem"))
        val cancelled = async(start = CoroutineStart.UNDISPATCHED) { viewModel.interceptNavigation() }
        // Cancelling clears the request and cancels the waiting call, so await throws
        // CancellationException while the selection stays.
        viewModel.cancelNavigation()
        assertFalse(viewModel.uiState.value.needConfirmNavigation)
        runCatching { cancelled.await() }.also { assertIs<CancellationException>(it.exceptionOrNull()) }
        assertFalse(viewModel.uiState.value.uploadCardUiState.isEmpty())
    }

    @Test
    fun demoDataDecodes() = runTest {
        // Ten calls, and each must return Success.
        repeat(10) { assertIs<Result.Success<*>>(GetCertificateUseCaseDemo()()) }
    }
}
