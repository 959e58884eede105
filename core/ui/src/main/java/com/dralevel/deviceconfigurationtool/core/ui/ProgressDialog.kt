/*
 * Shows a modal dialog with a message, a horizontal progress bar and one outlined button that
 * closes it. ProgressDialog passes the title to a fixed-width header and the rest down through
 * Content to ProgressPanel and ButtonPanel. The same onClose goes both to the Dialog and to the
 * button. The bar's fill width is the caller's progress fraction, and when animated is true a
 * light highlight sweeps back and forth across the fill instead of a solid color. Nothing here
 * holds state, so every value comes from the caller on each recomposition.
 */
package com.dralevel.deviceconfigurationtool.core.ui

import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.draw.DrawResult
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.dralevel.designsystem.component.Button
import com.dralevel.designsystem.component.ButtonSize
import com.dralevel.designsystem.component.ButtonStyle
import com.dralevel.designsystem.component.Dialog
import com.dralevel.designsystem.component.HeaderModal
import com.dralevel.designsystem.component.HeaderModalModal
import com.dralevel.designsystem.theme.SigurTheme
import com.dralevel.deviceconfigurationtool.core.util.lighten

/**
 * enabled only reaches the button; onClose is handed to Dialog as well, so disabling the button
 * does not remove the dialog's own close path.
 */
@Composable
fun ProgressDialog(
    title: String,
    message: String,
    backText: String,
    progress: Float,
    enabled: Boolean,
    color: Color,
    animated: Boolean,
    onClose: () -> Unit,
) {
    Dialog(
        onClose = onClose,
        title = title,
        titleBar = { TitleBar(title) },
    ) {
        Content(
            message = message,
            progress = progress,
            backText = backText,
            enabled = enabled,
            color = color,
            animated = animated,
            onClose = onClose,
        )
    }
}

@Composable
private fun TitleBar(title: String) {
    // The 560dp width matches the Content column below, so the header and body line up.
    HeaderModal(title, Modifier.width(560.dp), HeaderModalModal.Small, false)
}

@Composable
private fun Content(
    message: String,
    progress: Float,
    backText: String,
    enabled: Boolean,
    color: Color,
    animated: Boolean,
    onClose: () -> Unit,
) {
    // Side padding of 20dp leaves 520dp for the bar, and the 48dp gap separates the progress panel
    // from the button.
    Column(
        modifier = Modifier.width(560.dp).padding(start = 20.dp, end = 20.dp, top = 16.dp, bottom = 28.dp),
        verticalArrangement = Arrangement.spacedBy(48.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        ProgressPanel(
            message = message,
            progress = progress,
            color = color,
            animated = animated,
            modifier = Modifier.fillMaxWidth(),
        )
        ButtonPanel(
            enabled = enabled,
            backText = backText,
            onClicked = onClose,
        )
    }
}

@Composable
private fun ProgressPanel(
    message: String,
    progress: Float,
    color: Color,
    animated: Boolean,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The message is drawn in the same color as the bar fill.
        Text(
            text = message,
            color = color,
            style = SigurTheme.mainTypography.headlineH5,
        )
        // Both branches draw the same 8dp track and the same fill width; only the fill's paint
        // differs.
        if (animated) {
            AnimatedProgressBar(
                progress = progress,
                color = color,
                modifier = Modifier.fillMaxWidth(),
            )
        } else {
            ProgressBar(
                progress = progress,
                color = color,
                modifier = Modifier.fillMaxWidth(),
            )
        }
    }
}

@Composable
private fun ProgressBar(progress: Float, color: Color, modifier: Modifier = Modifier) {
    // Clipping the outer track to the small shape also clips the inner fill, so the fill's ends
    // take the track's rounded corners.
    Box(
        modifier = modifier
            .height(8.dp)
            .clip(SigurTheme.shapes.small)
            .background(SigurTheme.mainColors.controlsBorder),
    ) {
        // fillMaxWidth(progress) takes that fraction of the track's width, so progress 0.25 on a
        // 400dp track gives a 100dp fill; animateContentSize makes the width ease to each new
        // progress value rather than jump.
        Box(
            modifier = Modifier
                .animateContentSize()
                .fillMaxHeight()
                .fillMaxWidth(progress)
                .background(color),
        )
    }
}

@Composable
private fun AnimatedProgressBar(progress: Float, color: Color, modifier: Modifier = Modifier) {
    Box(
        modifier = modifier
            .height(8.dp)
            .clip(SigurTheme.shapes.small)
            .background(SigurTheme.mainColors.controlsBorder),
    ) {
        // The transition keeps running only while this bar stays in composition.
        val infiniteTransition = rememberInfiniteTransition()
        // highlightPosition rises from 0 to 1 over 2500 ms and then falls back over another 2500
        // ms, so one full sweep there and back takes 5 seconds.
        val highlightPosition by infiniteTransition.animateFloat(
            initialValue = 0f,
            targetValue = 1f,
            animationSpec = infiniteRepeatable(
                animation = tween(2500),
                repeatMode = RepeatMode.Reverse,
            ),
        )

        // Stops must stay in ascending order. highlightPosition stays within 0..1, so the middle stop
        // never passes the ends.
        val colorStops = arrayOf(
            0f to color,
            highlightPosition to color.lighten(0.75f),
            1f to color,
        )

        // colorStops is a new array on every recomposition, so this key changes each time
        // highlightPosition does and the gradient follows the animation.
        val onDraw: CacheDrawScope.() -> DrawResult = remember(colorStops) {
            {
                // The gradient runs 500px past each end of the bar, so the highlight can enter and
                // leave smoothly. For a 1000px fill it spans 2000px, and highlightPosition 0.5 puts
                // the highlight at x = 500.
                val gradient = Brush.horizontalGradient(
                    colorStops = *colorStops,
                    startX = -500f,
                    endX = size.width + 500f,
                )

                // onDrawBehind paints beneath any content of the fill box, and drawRect with no
                // size covers the whole box.
                onDrawBehind {
                    drawRect(gradient)
                }
            }
        }

        // The box has the same size and width animation as the plain bar's fill, but drawWithCache
        // paints it with the moving gradient instead of a flat background.
        Box(
            modifier = Modifier
                .animateContentSize()
                .fillMaxHeight()
                .fillMaxWidth(progress)
                .drawWithCache(onDraw),
        )
    }
}

@Composable
private fun ButtonPanel(
    enabled: Boolean,
    backText: String,
    onClicked: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The outlined button calls the dialog's onClose when clicked, and enabled decides whether
    // that click is available.
    Button(
        style = ButtonStyle.Outlined,
        size = ButtonSize.S40,
        onClick = onClicked,
        modifier = modifier,
        enabled = enabled,
        text = backText,
    )
}
