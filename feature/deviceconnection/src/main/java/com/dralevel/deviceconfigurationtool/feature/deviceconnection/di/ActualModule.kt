/*
 * Registers the device-connection use cases with Koin as single shared instances, each reachable
 * through its interface, and defines how the connection dialog view model is built. The view
 * model's container lookups are resolved by type when it is requested, so this module must be
 * loaded into Koin first, and callers supply the device UID as a parameter.
 */
package com.dralevel.deviceconfigurationtool.feature.deviceconnection.di

import com.dralevel.deviceconfigurationtool.feature.deviceconnection.domain.ConnectToDeviceByHostnameUseCase
import com.dralevel.deviceconfigurationtool.feature.deviceconnection.domain.ConnectToDeviceByUIDUseCase
import com.dralevel.deviceconfigurationtool.feature.deviceconnection.domain.GetDeviceConnectionDataUseCase
import com.dralevel.deviceconfigurationtool.feature.deviceconnection.domain.actual.ConnectToDeviceByHostnameUseCaseActual
import com.dralevel.deviceconfigurationtool.feature.deviceconnection.domain.actual.ConnectToDeviceByUIDUseCaseActual
import com.dralevel.deviceconfigurationtool.feature.deviceconnection.domain.actual.GetDeviceConnectionDataUseCaseActual
import com.dralevel.deviceconfigurationtool.feature.deviceconnection.ui.ConnectionDialogViewModel
import org.koin.core.module.dsl.singleOf
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * Declaring the module does nothing on its own; it takes effect only once loaded into Koin.
 */
val deviceConnectionActualModule = module {
    // The constructor reference lets Koin fill the implementation's own constructor arguments, and
    // bind exposes the single instance under the interface type as well.
    singleOf(::GetDeviceConnectionDataUseCaseActual) bind GetDeviceConnectionDataUseCase::class
    singleOf(::ConnectToDeviceByHostnameUseCaseActual) bind ConnectToDeviceByHostnameUseCase::class
    // Definitions resolve at request time, so their order within the module does not matter.
    singleOf(::ConnectToDeviceByUIDUseCaseActual) bind ConnectToDeviceByUIDUseCase::class
    // The device UID is passed in as the first definition parameter
    viewModel { (uid: Long?) -> ConnectionDialogViewModel(get(), get(), get(), uid) }
}
