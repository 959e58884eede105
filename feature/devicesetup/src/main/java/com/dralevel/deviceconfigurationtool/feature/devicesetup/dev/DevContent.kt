/*
 * Runs the change-password dialog on its own by nesting composable lambdas from the outside in: a
 * Koin context loaded with demo or real device-setup modules, then the theme, then a view-model
 * store wrapper, then the dialog itself. The dialog's koinViewModel lookup relies on the Koin
 * context and the store wrapper set up by the outer layers.
 */
package com.dralevel.deviceconfigurationtool.feature.devicesetup.dev

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.window.ApplicationScope
import com.dralevel.designsystem.theme.SigurTheme
import com.dralevel.deviceconfigurationtool.core.util.CompositionLocalViewModelStoreOwner
import com.dralevel.deviceconfigurationtool.core.util.Demo
import com.dralevel.deviceconfigurationtool.feature.devicesetup.di.deviceSetupActualModule
import com.dralevel.deviceconfigurationtool.feature.devicesetup.di.deviceSetupDemoModule
import com.dralevel.deviceconfigurationtool.feature.devicesetup.ui.ChangePasswordDialog
import com.dralevel.deviceconfigurationtool.feature.devicesetup.ui.ChangePasswordDialogViewModel
import org.koin.compose.KoinApplication
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf
import org.koin.dsl.KoinAppDeclaration

internal object DevContent {
  internal val changePasswordDialogContent: @Composable () -> Unit = {
    val viewModel = koinViewModel<ChangePasswordDialogViewModel>(parameters = remember {
      {
        // The demo serial number becomes the view model's injection parameter, and remembering the
        // factory lets recomposition reuse it.
        parametersOf(Demo.serialNumber())
      }
    })
    ChangePasswordDialog(
        remember {
          {
            // Both callbacks only print, so closing or continuing leaves the window open.
            println("close requested")
          }
        },
        remember {
          {
            println("continue requested")
          }
        },
        viewModel)
  }

  internal val viewModelStoreContent: @Composable () -> Unit = {
    CompositionLocalViewModelStoreOwner(changePasswordDialogContent)
  }

  internal val themeContent: @Composable () -> Unit = {
    SigurTheme(viewModelStoreContent)
  }

  internal val applicationContent: @Composable ApplicationScope.() -> Unit = {
    // Demo mode wires in the demo dependencies instead of the real ones
    val module = if (Demo.enabled()) deviceSetupDemoModule else deviceSetupActualModule
    KoinApplication(
        remember<KoinAppDeclaration>(module) {
          {
            // Keyed on module, so a different choice rebuilds the declaration.
            modules(module)
          }
        },
        themeContent)
  }
}
