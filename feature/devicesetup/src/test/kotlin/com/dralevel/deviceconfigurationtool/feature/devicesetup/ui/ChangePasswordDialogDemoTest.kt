/*
 * Builds the password-change dialog's view model from the demo Koin module and checks one path
 * through it. A matching password and confirmation make the state continuable, and changePassword
 * then marks the password changed and disables the dialog.
 */
package com.dralevel.deviceconfigurationtool.feature.devicesetup.ui

import com.dralevel.deviceconfigurationtool.feature.devicesetup.di.deviceSetupDemoModule
import kotlin.test.AfterTest
import kotlin.test.BeforeTest
import kotlin.test.Test
import kotlin.test.assertFalse
import kotlin.test.assertTrue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import org.koin.dsl.koinApplication

/** The dialog as the demo launcher wires it (no DEMO_ERRORS, no DEMO_DELAY). */
class ChangePasswordDialogDemoTest {
    private val vm = koinApplication { modules(deviceSetupDemoModule) }.koin.get<ChangePasswordDialogViewModel>()

    /**
     * Main becomes an unconfined dispatcher, so work the view model starts on Main runs at once
     * and the state is final when each assertion reads it.
     */
    @BeforeTest
    fun setUp() = Dispatchers.setMain(UnconfinedTestDispatcher())

    @AfterTest
    fun tearDown() = Dispatchers.resetMain()

    @Test
    fun `a matching pair saves`() {
        vm.setPassword("newSecret")
        vm.setConfirmation("newSecret")
        assertTrue(vm.uiState.value.canContinue())
        vm.changePassword()
        assertTrue(vm.uiState.value.passwordChanged)
        assertFalse(vm.uiState.value.enabled)
    }
}
