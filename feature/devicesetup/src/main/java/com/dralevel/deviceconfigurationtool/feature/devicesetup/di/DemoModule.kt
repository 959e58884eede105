/*
 * Koin module with the same shape as the actual one, but it binds ChangePasswordUseCaseDemo as the
 * ChangePasswordUseCase and registers the same ChangePasswordDialogViewModel.
 */
package com.dralevel.deviceconfigurationtool.feature.devicesetup.di

import com.dralevel.deviceconfigurationtool.feature.devicesetup.domain.ChangePasswordUseCase
import com.dralevel.deviceconfigurationtool.feature.devicesetup.domain.demo.ChangePasswordUseCaseDemo
import com.dralevel.deviceconfigurationtool.feature.devicesetup.ui.ChangePasswordDialogViewModel
import org.koin.core.module.dsl.singleOf
import org.koin.core.module.dsl.viewModelOf
import org.koin.dsl.bind
import org.koin.dsl.module

val deviceSetupDemoModule = module {
    // The demo class is registered under the same interface, so code that asks for
    // ChangePasswordUseCase is unchanged and only the chosen module decides which implementation
    // it gets.
    singleOf(::ChangePasswordUseCaseDemo) bind ChangePasswordUseCase::class
    viewModelOf(::ChangePasswordDialogViewModel)
}
