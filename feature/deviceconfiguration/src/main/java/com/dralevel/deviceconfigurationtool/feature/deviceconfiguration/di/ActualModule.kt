/*
 * Registers a Koin module that maps the device-configuration use-case interfaces to their Actual
 * implementations and provides the view model, whose constructor arguments Koin resolves from
 * loaded definitions.
 */
package com.dralevel.deviceconfigurationtool.feature.deviceconfiguration.di

import com.dralevel.deviceconfigurationtool.feature.deviceconfiguration.domain.GetDeviceConfigurationUseCase
import com.dralevel.deviceconfigurationtool.feature.deviceconfiguration.domain.SaveDeviceConfigurationUseCase
import com.dralevel.deviceconfigurationtool.feature.deviceconfiguration.domain.actual.GetDeviceConfigurationUseCaseActual
import com.dralevel.deviceconfigurationtool.feature.deviceconfiguration.domain.actual.SaveDeviceConfigurationUseCaseActual
import com.dralevel.deviceconfigurationtool.feature.deviceconfiguration.ui.DeviceConfigurationViewModel
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.viewModelOf
import org.koin.dsl.bind
import org.koin.dsl.module

val deviceConfigurationActualModule = module {
    // factoryOf builds a new instance on each request, and bind makes requests for the interface
    // return this implementation.
    factoryOf(::GetDeviceConfigurationUseCaseActual) bind GetDeviceConfigurationUseCase::class

    factoryOf(::SaveDeviceConfigurationUseCaseActual) bind SaveDeviceConfigurationUseCase::class

    // viewModelOf scopes the instance to its Android owner.
    viewModelOf(::DeviceConfigurationViewModel)
}
