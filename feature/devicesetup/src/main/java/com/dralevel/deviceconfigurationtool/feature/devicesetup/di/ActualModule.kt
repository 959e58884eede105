/*
 * Koin module that wires the device-setup password change to ChangePasswordUseCaseActual, with one
 * shared use case instance and a ChangePasswordDialogViewModel created through Koin's view model
 * support.
 */
package com.dralevel.deviceconfigurationtool.feature.devicesetup.di

import com.dralevel.deviceconfigurationtool.feature.devicesetup.domain.ChangePasswordUseCase
import com.dralevel.deviceconfigurationtool.feature.devicesetup.domain.actual.ChangePasswordUseCaseActual
import com.dralevel.deviceconfigurationtool.feature.devicesetup.ui.ChangePasswordDialogViewModel
import org.koin.core.module.dsl.singleOf
import org.koin.core.module.dsl.viewModelOf
import org.koin.dsl.bind
import org.koin.dsl.module

val deviceSetupActualModule = module {
    // singleOf creates one instance, filling its constructor from Koin, and bind also registers it
    // under ChangePasswordUseCase so lookups by the interface type return it.
    singleOf(::ChangePasswordUseCaseActual) bind ChangePasswordUseCase::class
    viewModelOf(::ChangePasswordDialogViewModel)
}
