/*
 * Koin module that wires the certificate screen to the demo GetCertificateUseCase implementation,
 * registering no CertificateStore.
 */
package com.dralevel.deviceconfigurationtool.feature.certificate.di

import com.dralevel.deviceconfigurationtool.feature.certificate.domain.GetCertificateUseCase
import com.dralevel.deviceconfigurationtool.feature.certificate.domain.demo.GetCertificateUseCaseDemo
import com.dralevel.deviceconfigurationtool.feature.certificate.ui.CertificateViewModel
import org.koin.core.module.dsl.singleOf
import org.koin.core.module.dsl.viewModelOf
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * singleOf builds GetCertificateUseCaseDemo once, resolving its constructor parameters from Koin,
 * and bind exposes that same instance under the GetCertificateUseCase type.
 */
val certificateDemoModule =
    module {
        // domain
        singleOf(::GetCertificateUseCaseDemo).bind<GetCertificateUseCase>()

        // presentation
        viewModelOf(::CertificateViewModel)
    }
