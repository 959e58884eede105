/*
 * Koin definitions that supply the GetDeviceCertificateUseCaseActual implementation and the
 * certificate view model for injection.
 */
package com.dralevel.deviceconfigurationtool.feature.devicecertificate.di

import com.dralevel.deviceconfigurationtool.feature.devicecertificate.domain.GetDeviceCertificateUseCase
import com.dralevel.deviceconfigurationtool.feature.devicecertificate.domain.actual.GetDeviceCertificateUseCaseActual
import com.dralevel.deviceconfigurationtool.feature.devicecertificate.ui.DeviceCertificateViewModel
import org.koin.core.module.dsl.singleOf
import org.koin.core.module.dsl.viewModelOf
import org.koin.dsl.bind
import org.koin.dsl.module

val deviceCertificateActualModule = module {
    // One shared instance; bind makes requests for the GetDeviceCertificateUseCase interface
    // resolve to it.
    singleOf(::GetDeviceCertificateUseCaseActual) bind GetDeviceCertificateUseCase::class
    viewModelOf(::DeviceCertificateViewModel)
}
