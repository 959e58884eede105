/*
 * Builds the demo Koin graph for the connection dialog. It holds three demo use cases, each one
 * shared instance reachable through its interface, plus a view model whose uid comes from the
 * caller's parametersOf.
 */
package com.dralevel.deviceconfigurationtool.feature.deviceconnection.di

import com.dralevel.deviceconfigurationtool.feature.deviceconnection.domain.ConnectToDeviceByHostnameUseCase
import com.dralevel.deviceconfigurationtool.feature.deviceconnection.domain.ConnectToDeviceByUIDUseCase
import com.dralevel.deviceconfigurationtool.feature.deviceconnection.domain.GetDeviceConnectionDataUseCase
import com.dralevel.deviceconfigurationtool.feature.deviceconnection.domain.demo.ConnectToDeviceByHostnameUseCaseDemo
import com.dralevel.deviceconfigurationtool.feature.deviceconnection.domain.demo.ConnectToDeviceByUIDUseCaseDemo
import com.dralevel.deviceconfigurationtool.feature.deviceconnection.domain.demo.GetDeviceConnectionDataUseCaseDemo
import com.dralevel.deviceconfigurationtool.feature.deviceconnection.ui.ConnectionDialogViewModel
import org.koin.core.module.dsl.singleOf
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * Mirrors deviceConnectionActualModule with the demo use cases behind the same interfaces, so load
 * only one of them.
 */
val deviceConnectionDemoModule = module {
    // Bound to the interface so the get() calls in the view model definition below find the demo
    // class without naming it.
    singleOf(::GetDeviceConnectionDataUseCaseDemo) bind GetDeviceConnectionDataUseCase::class
    singleOf(::ConnectToDeviceByHostnameUseCaseDemo) bind ConnectToDeviceByHostnameUseCase::class
    singleOf(::ConnectToDeviceByUIDUseCaseDemo) bind ConnectToDeviceByUIDUseCase::class
    // The three get() calls resolve the use cases above by type. The uid may be null, which is
    // what the tests pass when connecting by host name.
    viewModel { (uid: Long?) -> ConnectionDialogViewModel(get(), get(), get(), uid) }
}
