package com.dralevel.deviceconfigurationtool.feature.certificate.di

import com.dralevel.deviceconfigurationtool.feature.certificate.domain.GetCertificateUseCase
import com.dralevel.deviceconfigurationtool.feature.certificate.domain.actual.CertificateStore
import com.dralevel.deviceconfigurationtool.feature.certificate.domain.actual.GetCertificateUseCaseActual
import com.dralevel.deviceconfigurationtool.feature.certificate.ui.CertificateViewModel
import org.koin.core.module.dsl.singleOf
import org.koin.core.module.dsl.viewModelOf
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * Same view model as the demo module; only the GetCertificateUseCase binding differs, here one
 * shared instance of the actual implementation over the one CertificateStore.
 */
val certificateActualModule =
    module {
        // domain
        single { CertificateStore() }
        singleOf(::GetCertificateUseCaseActual).bind<GetCertificateUseCase>()

        // presentation
        viewModelOf(::CertificateViewModel)
    }
