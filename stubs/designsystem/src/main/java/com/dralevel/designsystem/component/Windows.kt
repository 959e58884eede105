// Stand-in for the missing design-system library (com.dralevel.designsystem): top-level windows,
// dialog windows and the modal header.
package com.dralevel.designsystem.component

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.window.WindowDraggableArea
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.type
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogWindow
import androidx.compose.ui.window.WindowPosition
import androidx.compose.ui.window.rememberDialogState
import androidx.compose.ui.window.rememberWindowState
import com.dralevel.designsystem.theme.DisabledGrey
import com.dralevel.designsystem.theme.SigurTheme

/** Height and padding presets of [HeaderModal]. */
enum class HeaderModalModal { Small }

/**
 * A top-level window titled [title], opened centred at [size], showing [content] on the theme
 * background. The close button calls [onCloseRequest].
 */
@Composable
fun Window(onCloseRequest: () -> Unit, title: String, size: DpSize, content: @Composable () -> Unit) {
    androidx.compose.ui.window.Window(
        onCloseRequest = onCloseRequest,
        state = rememberWindowState(position = WindowPosition(Alignment.Center), size = size),
        title = title,
    ) {
        Box(Modifier.fillMaxSize().background(SigurTheme.mainColors.fillingsBackgroundBG)) { content() }
    }
}

/**
 * A modal, undecorated dialog window of its own, so it shows with or without a main window.
 * [titleBar] is drawn on top (dragging it moves the window), [content] below. With a [size] the
 * content fills what the title bar leaves; without one the window wraps its content. Closing the
 * window or pressing Esc calls [onClose]. [title] is the window's title.
 */
@Composable
fun Dialog(
    onClose: () -> Unit,
    title: String,
    titleBar: @Composable () -> Unit,
    size: DpSize = DpSize.Unspecified,
    content: @Composable () -> Unit,
) {
    DialogWindow(
        onCloseRequest = onClose,
        state = rememberDialogState(position = WindowPosition(Alignment.Center), size = size),
        title = title,
        undecorated = true,
        resizable = false,
        onPreviewKeyEvent = {
            (it.key == Key.Escape && it.type == KeyEventType.KeyDown).also { esc -> if (esc) onClose() }
        },
    ) {
        val fixed = size != DpSize.Unspecified
        Column(
            (if (fixed) Modifier.fillMaxSize() else Modifier)
                .background(SigurTheme.mainColors.fillingsBackgroundSurface)
                .border(1.dp, SigurTheme.mainColors.controlsBorder),
        ) {
            WindowDraggableArea { titleBar() }
            if (fixed) Box(Modifier.weight(1f).fillMaxWidth()) { content() } else content()
        }
    }
}

/**
 * An error window of its own with [title], the optional body [text] and an OK button. The
 * button, the header close and the window close all call [onClose].
 */
@Composable
fun ErrorDialog(title: String, text: String?, onClose: () -> Unit) {
    Dialog(
        onClose = onClose,
        title = title,
        titleBar = { HeaderModal(title, Modifier.width(420.dp), onClose = onClose) },
    ) {
        Column(
            Modifier.width(420.dp).padding(20.dp),
            verticalArrangement = Arrangement.spacedBy(20.dp),
        ) {
            if (text != null) {
                Text(text, color = SigurTheme.mainColors.textsPrimary, style = SigurTheme.mainTypography.bodyMedium)
            }
            Button(ButtonStyle.Outlined, ButtonSize.S40, "OK", onClose, Modifier.align(Alignment.End))
        }
    }
}

/**
 * The header bar of a modal dialog: [title] and, when [onClose] is given, a close button that
 * follows [enabled]. It fills the width unless [modifier] sets one.
 */
@Composable
fun HeaderModal(
    title: String,
    modifier: Modifier = Modifier,
    modal: HeaderModalModal = HeaderModalModal.Small,
    enabled: Boolean = true,
    onClose: (() -> Unit)? = null,
) {
    Row(
        modifier.fillMaxWidth().height(56.dp)
            .background(SigurTheme.mainColors.fillingsBackgroundSurface).padding(start = 20.dp, end = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            title,
            Modifier.weight(1f),
            color = SigurTheme.mainColors.textsPrimary,
            style = SigurTheme.mainTypography.headlineH4,
        )
        if (onClose != null) {
            IconButton(onClick = onClose, enabled = enabled) {
                Cross(if (enabled) SigurTheme.mainColors.textsSecondary else DisabledGrey, Modifier.size(12.dp))
            }
        }
    }
}
