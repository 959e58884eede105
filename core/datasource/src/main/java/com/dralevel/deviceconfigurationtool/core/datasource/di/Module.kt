/*
 * Registers a Koin module that creates a new DeviceConfigurationNetworkDataSource for each
 * injection and resolves its constructor arguments from Koin.
 */
package com.dralevel.deviceconfigurationtool.core.datasource.di

import com.dralevel.deviceconfigurationtool.core.datasource.DeviceConfigurationNetworkDataSource
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module

val dataSourceModule = module {
    factoryOf(::DeviceConfigurationNetworkDataSource)
}
