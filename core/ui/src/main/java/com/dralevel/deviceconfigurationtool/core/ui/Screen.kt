/*
 * Provides the layout pieces that screens are built from: a page frame with a header, a bordered
 * card, and a label-and-value pair. The functions share no state and take their content as
 * composable lambdas. Colours and type styles all come from SigurTheme, so a theme change reaches
 * every screen that uses them.
 */
package com.dralevel.deviceconfigurationtool.core.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.dralevel.designsystem.component.Button
import com.dralevel.designsystem.component.ButtonSize
import com.dralevel.designsystem.component.ButtonStyle
import com.dralevel.designsystem.theme.SigurTheme

/**
 * The page frame of a screen: a header with the title, and an up arrow that calls [onNavigateBack]
 * when [showUpButton] is set, then [content] in the space left.
 */
@Composable
fun Screen(
    title: String,
    modifier: Modifier = Modifier,
    onNavigateBack: () -> Unit = {},
    showUpButton: Boolean = false,
    content: @Composable () -> Unit,
) {
    // background comes before padding, so the colour fills the whole frame, including the 16dp
    // padding around the content.
    Column(modifier.background(SigurTheme.mainColors.fillingsBackgroundBG).padding(16.dp)) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(bottom = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // With the default of false no button is drawn, so the no-op onNavigateBack default is
            // never reached.
            if (showUpButton) {
                Button(style = ButtonStyle.Outlined, size = ButtonSize.S32, text = "←", onClick = onNavigateBack)
            }
            Text(title, style = SigurTheme.mainTypography.headlineH2, color = SigurTheme.mainColors.textsPrimary)
        }
        // weight(1f) gives the content all the height left under the header. Without it, content
        // would take only its own height.
        Box(Modifier.weight(1f)) { content() }
    }
}

/**
 * A rounded, bordered card around [content].
 */
@Composable
fun InformationBlock(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    // The same shape is used for clipping and for the border, so the border follows the clipped
    // corners exactly.
    val shape = RoundedCornerShape(8.dp)
    // Clipping first keeps the surface colour inside the rounded corners, and the border is drawn
    // on top of it.
    Box(
        modifier
            .clip(shape)
            .background(SigurTheme.mainColors.fillingsBackgroundSurface)
            .border(1.dp, SigurTheme.mainColors.bordersDefault, shape)
    ) { content() }
}

/**
 * A label above its value; the value may span several lines.
 */
@Composable
fun InfoUnit(
    title: String,
    data: String,
    modifier: Modifier = Modifier,
) {
    // The label and its value sit 4dp apart. The label uses the smaller, secondary style so the
    // value stands out.
    Column(modifier, verticalArrangement = Arrangement.spacedBy(4.dp)) {
        Text(title, style = SigurTheme.mainTypography.bodyMedium, color = SigurTheme.mainColors.textsSecondary)
        Text(data, style = SigurTheme.mainTypography.bodyLarge, color = SigurTheme.mainColors.textsPrimary)
    }
}
