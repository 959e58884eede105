/*
 * Koin module that binds the settings certificate use cases to their actual implementations,
 * registers the settings view model and loads the certificate module's definitions with it.
 */
package com.dralevel.deviceconfigurationtool.feature.settings.di

import com.dralevel.deviceconfigurationtool.feature.certificate.di.certificateActualModule
import com.dralevel.deviceconfigurationtool.feature.settings.domain.GetCertificateUseCase
import com.dralevel.deviceconfigurationtool.feature.settings.domain.SaveCertificateUseCase
import com.dralevel.deviceconfigurationtool.feature.settings.domain.actual.GetCertificateUseCaseActual
import com.dralevel.deviceconfigurationtool.feature.settings.domain.actual.SaveCertificateUseCaseActual
import com.dralevel.deviceconfigurationtool.feature.settings.ui.SettingsViewModel
import org.koin.core.module.Module
import org.koin.core.module.dsl.singleOf
import org.koin.core.module.dsl.viewModelOf
import org.koin.dsl.bind
import org.koin.dsl.module

val settingsActualModule: Module = module {

    // One shared instance per Koin container, whose constructor arguments Koin resolves, and which
    // callers can request by the interface type.
    singleOf(::GetCertificateUseCaseActual) bind GetCertificateUseCase::class
    singleOf(::SaveCertificateUseCaseActual) bind SaveCertificateUseCase::class

    viewModelOf(::SettingsViewModel)

    // Loading settingsActualModule alone also loads every definition in certificateActualModule.
    includes(certificateActualModule)
}
