/*
 * Builds the Koin dependency graph for the device list feature. It registers concrete
 * implementations of the list's use cases as singletons under their interface types and adds the
 * list view model. It also pulls in the connection, setup, configuration and certificate modules,
 * so loading this one module loads all five.
 */
package com.dralevel.deviceconfigurationtool.feature.devicelist.di

import com.dralevel.deviceconfigurationtool.feature.deviceconfiguration.di.deviceConfigurationActualModule
import com.dralevel.deviceconfigurationtool.feature.devicecertificate.di.deviceCertificateActualModule
import com.dralevel.deviceconfigurationtool.feature.deviceconnection.di.deviceConnectionActualModule
import com.dralevel.deviceconfigurationtool.feature.devicelist.domain.ConnectToDeviceUseCase
import com.dralevel.deviceconfigurationtool.feature.devicelist.domain.GetDeviceBasicDataUseCase
import com.dralevel.deviceconfigurationtool.feature.devicelist.domain.GetDeviceExtraDataUseCase
import com.dralevel.deviceconfigurationtool.feature.devicelist.domain.actual.ConnectToDeviceUseCaseActual
import com.dralevel.deviceconfigurationtool.feature.devicelist.domain.actual.GetDeviceBasicDataUseCaseActual
import com.dralevel.deviceconfigurationtool.feature.devicelist.domain.actual.GetDeviceExtraDataUseCaseActual
import com.dralevel.deviceconfigurationtool.feature.devicelist.ui.DeviceListViewModel
import com.dralevel.deviceconfigurationtool.feature.devicesetup.di.deviceSetupActualModule
import org.koin.core.module.Module
import org.koin.core.module.dsl.singleOf
import org.koin.core.module.dsl.viewModelOf
import org.koin.dsl.bind
import org.koin.dsl.module

val deviceListActualModule: Module = module {
    // singleOf gets constructor arguments from the graph; bind lets callers asking for the
    // interface receive this one shared instance.
    singleOf(::GetDeviceBasicDataUseCaseActual) bind GetDeviceBasicDataUseCase::class
    singleOf(::GetDeviceExtraDataUseCaseActual) bind GetDeviceExtraDataUseCase::class
    singleOf(::ConnectToDeviceUseCaseActual) bind ConnectToDeviceUseCase::class
    // Each constructor parameter of the view model must resolve from this module or an included
    // one.
    viewModelOf(::DeviceListViewModel)

    // Included modules load together with this one.
    includes(
        deviceConnectionActualModule,
        deviceSetupActualModule,
        deviceConfigurationActualModule,
        deviceCertificateActualModule,
    )
}
