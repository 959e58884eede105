/*
 * Defines the Koin module that wires the running application. It registers a Configuration
 * singleton read from a properties file and includes the device list, settings, data source and
 * data modules. It binds StartControllersApiActual as the StartControllersApi that Application
 * receives through its constructor.
 */
package com.dralevel.deviceconfigurationtool.app.di

import com.dralevel.deviceconfigurationtool.app.Application
import com.dralevel.deviceconfigurationtool.app.domain.StartControllersApi
import com.dralevel.deviceconfigurationtool.app.domain.actual.StartControllersApiActual
import com.dralevel.deviceconfigurationtool.core.data.di.dataModule
import com.dralevel.deviceconfigurationtool.core.datasource.di.dataSourceModule
import com.dralevel.deviceconfigurationtool.core.util.Configuration
import com.dralevel.deviceconfigurationtool.core.util.toConfiguration
import com.dralevel.deviceconfigurationtool.feature.devicelist.di.deviceListActualModule
import com.dralevel.deviceconfigurationtool.feature.settings.di.settingsActualModule
import java.nio.file.Paths
import java.util.Properties
import kotlin.io.path.inputStream
import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

val appActualModule = module {
    // Koin creates singles lazily, so the file is read only when something first requests
    // Configuration.
    single {
        readConfiguration()
    }
    includes(
        deviceListActualModule,
        settingsActualModule,
        dataSourceModule,
        dataModule
    )
    singleOf(::StartControllersApiActual) {
        bind<StartControllersApi>()
    }
    singleOf(::Application)
}

/**
 * Resolves application.properties inside the directory named by the
 * compose.application.resources.dir system property. If that property is unset, Paths.get receives
 * null and throws.
 */
private fun readConfiguration(): Configuration {
    val path = System.getProperty("compose.application.resources.dir")

    val properties = Paths.get(path)
        .resolve("application.properties")
        .inputStream()
        .reader(Charsets.UTF_8)
        .use { reader ->
            Properties().apply { load(reader) }
        }
    return properties.toConfiguration()
}
