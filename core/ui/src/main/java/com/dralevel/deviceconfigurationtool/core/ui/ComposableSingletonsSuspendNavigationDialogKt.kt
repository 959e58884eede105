package com.dralevel.deviceconfigurationtool.core.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.window.ApplicationScope
import com.dralevel.designsystem.theme.SigurTheme

// Shared content for showing the suspend navigation dialog in a standalone application window.
object `ComposableSingletons$SuspendNavigationDialogKt` {
    /**
     * Both callbacks do nothing, so this dialog cannot trigger navigation or close itself.
     */
    internal val `lambda$1586681219`: @Composable () -> Unit = {
        SuspendNavigationDialog({}, {})
    }

    internal val `lambda$271117899`: @Composable ApplicationScope.() -> Unit = {
        SigurTheme(`lambda$1586681219`)
    }
}
