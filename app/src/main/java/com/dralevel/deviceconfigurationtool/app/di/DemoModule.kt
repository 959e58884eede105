/*
 * Builds a Koin module that wires singletons for demo use and pulls in the device-list and
 * settings demo modules.
 */
package com.dralevel.deviceconfigurationtool.app.di

import com.dralevel.deviceconfigurationtool.app.Application
import com.dralevel.deviceconfigurationtool.app.domain.StartControllersApi
import com.dralevel.deviceconfigurationtool.app.domain.demo.StartControllersApiDemo
import com.dralevel.deviceconfigurationtool.core.util.Configuration
import com.dralevel.deviceconfigurationtool.feature.devicelist.di.deviceListDemoModule
import com.dralevel.deviceconfigurationtool.feature.settings.di.settingsDemoModule
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.bind
import org.koin.dsl.module

val appDemoModule = module {
    single { Configuration() }

    includes(
        deviceListDemoModule,
        settingsDemoModule,
    )

    // Requests for StartControllersApi receive this single demo instance, because bind registers
    // it under the interface type too.
    singleOf(::StartControllersApiDemo) bind StartControllersApi::class

    // Koin resolves the Application constructor's parameters from this graph.
    singleOf(::Application)
}
