/*
 * Koin definitions matching the actual module, except that the use case interface resolves to
 * GetDeviceCertificateUseCaseDemo.
 */
package com.dralevel.deviceconfigurationtool.feature.devicecertificate.di

import com.dralevel.deviceconfigurationtool.feature.devicecertificate.domain.GetDeviceCertificateUseCase
import com.dralevel.deviceconfigurationtool.feature.devicecertificate.domain.demo.GetDeviceCertificateUseCaseDemo
import com.dralevel.deviceconfigurationtool.feature.devicecertificate.ui.DeviceCertificateViewModel
import org.koin.core.module.dsl.singleOf
import org.koin.core.module.dsl.viewModelOf
import org.koin.dsl.bind
import org.koin.dsl.module

val deviceCertificateDemoModule = module {
    singleOf(::GetDeviceCertificateUseCaseDemo) bind GetDeviceCertificateUseCase::class
    // Koin fills the view model's constructor parameters from registered definitions, so any use
    // case parameter receives the demo implementation.
    viewModelOf(::DeviceCertificateViewModel)
}
