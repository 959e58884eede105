/*
 * Koin module that makes the device configuration screen use the demo get and save use cases
 * wherever their interfaces are injected.
 */
package com.dralevel.deviceconfigurationtool.feature.deviceconfiguration.di

import com.dralevel.deviceconfigurationtool.feature.deviceconfiguration.domain.GetDeviceConfigurationUseCase
import com.dralevel.deviceconfigurationtool.feature.deviceconfiguration.domain.SaveDeviceConfigurationUseCase
import com.dralevel.deviceconfigurationtool.feature.deviceconfiguration.domain.demo.GetDeviceConfigurationUseCaseDemo
import com.dralevel.deviceconfigurationtool.feature.deviceconfiguration.domain.demo.SaveDeviceConfigurationUseCaseDemo
import com.dralevel.deviceconfigurationtool.feature.deviceconfiguration.ui.DeviceConfigurationViewModel
import org.koin.core.module.dsl.viewModelOf
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.bind
import org.koin.dsl.module

val deviceConfigurationDemoModule = module {
    // factoryOf creates a new instance on every injection, and bind makes a request for the
    // GetDeviceConfigurationUseCase interface resolve to the demo class.
    factoryOf(::GetDeviceConfigurationUseCaseDemo) bind GetDeviceConfigurationUseCase::class
    factoryOf(::SaveDeviceConfigurationUseCaseDemo) bind SaveDeviceConfigurationUseCase::class
    // The view model's constructor parameters are resolved from the Koin container, which includes
    // the interface bindings above.
    viewModelOf(::DeviceConfigurationViewModel)
}
