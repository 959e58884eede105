/*
 * Boots the desktop application: it installs a process-wide uncaught exception handler, picks the
 * demo or actual dependency module based on Demo.enabled(), and starts Koin with that single
 * module and overriding disabled. Inside Koin it resolves the Application, starts it once, and
 * renders from its observed state: the main window when started, or a bind-failure dialog when
 * binding failed.
 */
package com.dralevel.deviceconfigurationtool.app

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.window.ApplicationScope
import com.dralevel.designsystem.component.ErrorDialog
import com.dralevel.designsystem.theme.SigurTheme
import com.dralevel.deviceconfigurationtool.app.di.appActualModule
import com.dralevel.deviceconfigurationtool.app.di.appDemoModule
import com.dralevel.deviceconfigurationtool.app.generated.resources.Res
import com.dralevel.deviceconfigurationtool.app.generated.resources.failed_to_bind_body
import com.dralevel.deviceconfigurationtool.app.generated.resources.failed_to_bind_title
import com.dralevel.deviceconfigurationtool.app.ui.MainWindow
import com.dralevel.deviceconfigurationtool.core.util.Demo
import com.dralevel.deviceconfigurationtool.core.util.Log4jLogger
import com.dralevel.deviceconfigurationtool.core.util.rememberSoftNavHostController
import kotlinx.coroutines.launch
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.KoinApplication
import org.koin.compose.koinInject

object AppContent {
    internal val applicationContent: @Composable ApplicationScope.() -> Unit =
        {
            Thread.setDefaultUncaughtExceptionHandler(::onException)

            val module =
                if (Demo.enabled()) {
                    appDemoModule
                } else {
                    appActualModule
                }

            KoinApplication(
                application = {
                    logger(Log4jLogger())
                    modules(module)
                    allowOverride(false)
                },
            ) {
                // Both modules must provide an Application binding, because whichever one was
                // chosen is the only module loaded.
                val application = koinInject<Application>()
                val state by application.state.collectAsState()
                val navController = rememberSoftNavHostController()
                val scope = rememberCoroutineScope()

                // Keyed on the instance, so start runs once per Application and receives the
                // effect's scope, which is cancelled if this content leaves composition.
                LaunchedEffect(application) { application.start(this) }

                // Any other state renders nothing, so no window appears until the state reaches
                // STARTED.
                if (state == ApplicationState.STARTED) {
                    SigurTheme {
                        MainWindow(
                            navController = navController,
                            onCloseRequest = {
                                scope.launch {
                                    // Exit waits until interceptNavigation returns. The launch
                                    // uses the remembered composition scope because the close
                                    // callback is not a suspending context.
                                    navController.interceptNavigation()
                                    exitApplication()
                                }
                            },
                        )
                    }
                }

                if (state == ApplicationState.FAILED_TO_BIND) {
                    SigurTheme {
                        // Closing the dialog ends the whole application through exitApplication.
                        ErrorDialog(
                            title = stringResource(Res.string.failed_to_bind_title),
                            text = stringResource(Res.string.failed_to_bind_body),
                            onClose = ::exitApplication,
                        )
                    }
                }
            }
        }
}
