package com.dralevel.deviceconfigurationtool.core.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.window.ApplicationScope
import com.dralevel.designsystem.theme.SigurTheme

// Shared content for showing the suspend navigation dialog in a standalone application window.
object SuspendNavigationDialogDevContent {
    /**
     * Both callbacks do nothing, so this dialog cannot trigger navigation or close itself.
     */
    internal val dialogContent: @Composable () -> Unit = {
        SuspendNavigationDialog({}, {})
    }

    internal val applicationContent: @Composable ApplicationScope.() -> Unit = {
        SigurTheme(dialogContent)
    }
}
