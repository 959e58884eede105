/*
 * Wires the device list feature to demo implementations through Koin, providing three use case
 * demos as shared instances under their interface types, letting Koin build the list view model,
 * and pulling in the other features' demo modules so loading this one module supplies them too.
 */
package com.dralevel.deviceconfigurationtool.feature.devicelist.di

import com.dralevel.deviceconfigurationtool.feature.devicecertificate.di.deviceCertificateDemoModule
import com.dralevel.deviceconfigurationtool.feature.deviceconfiguration.di.deviceConfigurationDemoModule
import com.dralevel.deviceconfigurationtool.feature.deviceconnection.di.deviceConnectionDemoModule
import com.dralevel.deviceconfigurationtool.feature.devicelist.domain.ConnectToDeviceUseCase
import com.dralevel.deviceconfigurationtool.feature.devicelist.domain.GetDeviceBasicDataUseCase
import com.dralevel.deviceconfigurationtool.feature.devicelist.domain.GetDeviceExtraDataUseCase
import com.dralevel.deviceconfigurationtool.feature.devicelist.domain.demo.ConnectToDeviceUseCaseDemo
import com.dralevel.deviceconfigurationtool.feature.devicelist.domain.demo.GetDeviceBasicDataUseCaseDemo
import com.dralevel.deviceconfigurationtool.feature.devicelist.domain.demo.GetDeviceExtraDataUseCaseDemo
import com.dralevel.deviceconfigurationtool.feature.devicelist.ui.DeviceListViewModel
import com.dralevel.deviceconfigurationtool.feature.devicesetup.di.deviceSetupDemoModule
import org.koin.core.module.dsl.singleOf
import org.koin.core.module.dsl.viewModelOf
import org.koin.dsl.bind
import org.koin.dsl.module

val deviceListDemoModule = module {
    // singleOf creates one shared instance from the constructor reference, and bind also registers
    // it under the interface, so a request for GetDeviceBasicDataUseCase gets the demo.
    singleOf(::GetDeviceBasicDataUseCaseDemo) bind GetDeviceBasicDataUseCase::class
    singleOf(::GetDeviceExtraDataUseCaseDemo) bind GetDeviceExtraDataUseCase::class
    singleOf(::ConnectToDeviceUseCaseDemo) bind ConnectToDeviceUseCase::class

    // viewModelOf resolves each constructor parameter from the Koin graph, so those dependencies
    // must be declared here or in an included module.
    viewModelOf(::DeviceListViewModel)

    // Listed modules are loaded together with this one.
    includes(
        deviceConnectionDemoModule,
        deviceSetupDemoModule,
        deviceConfigurationDemoModule,
        deviceCertificateDemoModule,
    )
}
