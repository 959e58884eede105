/*
 * Registers demo implementations of the certificate use cases and the settings view model in one
 * Koin module, pulling in the certificate demo definitions as well.
 */
package com.dralevel.deviceconfigurationtool.feature.settings.di

import com.dralevel.deviceconfigurationtool.feature.certificate.di.certificateDemoModule
import com.dralevel.deviceconfigurationtool.feature.settings.domain.GetCertificateUseCase
import com.dralevel.deviceconfigurationtool.feature.settings.domain.SaveCertificateUseCase
import com.dralevel.deviceconfigurationtool.feature.settings.domain.demo.GetCertificateUseCaseDemo
import com.dralevel.deviceconfigurationtool.feature.settings.domain.demo.SaveCertificateUseCaseDemo
import com.dralevel.deviceconfigurationtool.feature.settings.ui.SettingsViewModel
import org.koin.core.module.dsl.singleOf
import org.koin.core.module.dsl.viewModelOf
import org.koin.dsl.bind
import org.koin.dsl.module

val settingsDemoModule = module {
    // Each demo is a single shared instance, and bind lets anything requesting the interface type
    // receive it.
    singleOf(::GetCertificateUseCaseDemo) bind GetCertificateUseCase::class
    singleOf(::SaveCertificateUseCaseDemo) bind SaveCertificateUseCase::class
    // Constructor arguments are resolved from this container's definitions.
    viewModelOf(::SettingsViewModel)
    // Loading this module also loads certificateDemoModule's definitions.
    includes(certificateDemoModule)
}
