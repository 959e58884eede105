/*
 * Registers a Koin module that provides DeviceConfigurationRepository and Session as singletons,
 * so every injection shares one Session and its state.
 */
package com.dralevel.deviceconfigurationtool.core.data.di

import com.dralevel.deviceconfigurationtool.core.data.DeviceConfigurationRepository
import com.dralevel.deviceconfigurationtool.core.data.Session
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

val dataModule = module {
    singleOf(::DeviceConfigurationRepository)
    singleOf(::Session)
}
