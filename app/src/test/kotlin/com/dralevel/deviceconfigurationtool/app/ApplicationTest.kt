/*
 * Tests how Application starts against two StartControllersApi implementations, then checks that
 * the real dependency graph can build each screen's view model. The first test only waits for
 * Application.state to reach an end state. The second starts ControllerStandIn devices on loopback
 * addresses and declares a loopback controllers API into a fresh Koin instance. It then stores one
 * device's configuration in Session and resolves each view model class by its name.
 */
package com.dralevel.deviceconfigurationtool.app

import com.dralevel.deviceconfigurationtool.app.di.appActualModule
import com.dralevel.deviceconfigurationtool.app.domain.StartControllersApi
import com.dralevel.deviceconfigurationtool.app.domain.demo.StartControllersApiDemo
import com.dralevel.deviceconfigurationtool.controller.ControllerStandIn
import com.dralevel.deviceconfigurationtool.controller.loadDevices
import com.dralevel.deviceconfigurationtool.controller.loopbackControllersApi
import com.dralevel.deviceconfigurationtool.core.data.DeviceConfigurationRepository
import com.dralevel.deviceconfigurationtool.core.data.Session
import com.dralevel.deviceconfigurationtool.core.util.Result
import com.github.michaelbull.result.get
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import kotlinx.coroutines.withTimeout
import org.koin.core.parameter.parametersOf
import org.koin.dsl.koinApplication

class ApplicationTest {

    /**
     * start is called first, then collection waits for whichever end state appears first. If
     * neither appears within five seconds, withTimeout throws and the test fails.
     */
    private suspend fun Application.startedState(scope: CoroutineScope): ApplicationState {
        start(scope)
        return withTimeout(5.seconds) { state.first { it == ApplicationState.STARTED || it == ApplicationState.FAILED_TO_BIND } }
    }

    @Test
    fun `start ends STARTED when the controllers API starts and FAILED_TO_BIND when it cannot`() = runBlocking<Unit> {
        assertEquals(ApplicationState.STARTED, Application(StartControllersApiDemo()).startedState(this))
        // An implementation whose invoke always returns Result.Error, which the assertion below
        // expects to end in FAILED_TO_BIND.
        val failing = object : StartControllersApi {
            override suspend fun invoke(scope: CoroutineScope): Result<Unit, Unit> = Result.Error(Unit)
        }
        assertEquals(ApplicationState.FAILED_TO_BIND, Application(failing).startedState(this))
    }

    @Test
    fun `the actual graph builds every view model the app shows once the controllers API is declared`() = runBlocking<Unit> {
        System.setProperty("compose.application.resources.dir", "resources")
        // Anything in the graph that dispatches to Main runs inline here. resetMain in the finally
        // block restores Main even when an assertion fails.
        Dispatchers.setMain(Dispatchers.Unconfined)
        // Device i gets the address 127.0.0.(61 + i), so the first three are .61, .62 and .63. The
        // .63 device is the one read below with secret3.
        val standIn = ControllerStandIn(loadDevices().mapIndexed { i, d -> d.copy(ip = "127.0.0.${61 + i}") })
        standIn.start(this)
        try {
            // This is a separate Koin instance, not the global context. As in AppContent,
            // overrides are off.
            val koin = koinApplication { modules(appActualModule); allowOverride(false) }.koin
            koin.declare(loopbackControllersApi())
            // The configuration screen opens on a connected device.
            koin.get<Session>().configuration = koin.get<DeviceConfigurationRepository>().getActualByHostname("127.0.0.63", "secret3").get()
            listOf(
                "devicelist.ui.DeviceListViewModel",
                "deviceconnection.ui.ConnectionDialogViewModel",
                "devicesetup.ui.ChangePasswordDialogViewModel",
                "deviceconfiguration.ui.DeviceConfigurationViewModel",
                "settings.ui.SettingsViewModel",
                "certificate.ui.CertificateViewModel",
            ).forEach { name ->
                val type = Class.forName("com.dralevel.deviceconfigurationtool.feature.$name").kotlin
                // Each class is resolved with a single null parameter. Comparing ::class requires
                // the instance to be exactly that class, not a subtype.
                assertEquals(type, koin.get<Any>(type, null) { parametersOf(null) }::class)
            }
        } finally {
            standIn.close()
            Dispatchers.resetMain()
        }
    }
}
