// Stand-in for the missing design-system library (com.dralevel.designsystem): the theme the
// screens read their colours, text styles and shapes from.
package com.dralevel.designsystem.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** The palette read through [SigurTheme.mainColors]. */
class SigurColors(
    val fillingsBackgroundBG: Color,
    val fillingsBackgroundSurface: Color,
    val textsPrimary: Color,
    val textsSecondary: Color,
    val controlsBorder: Color,
    val bordersDefault: Color,
    val accentOrange: Color,
)

/** The text styles read through [SigurTheme.mainTypography]. */
class SigurTypography(
    val headlineH2: TextStyle,
    val headlineH3: TextStyle,
    val headlineH4: TextStyle,
    val headlineH5: TextStyle,
    val bodyLarge: TextStyle,
    val bodyMedium: TextStyle,
)

/** The shapes read through [SigurTheme.shapes]; [mediumUpSide] rounds only the top corners. */
class SigurShapes(
    val small: Shape,
    val medium: Shape,
    val mediumUpSide: Shape,
)

// State colours the components use besides the palette.
internal val ErrorRed = Color(0xFFD32F2F)
internal val SuccessGreen = Color(0xFF2E7D32)
internal val WarningAmber = Color(0xFFF9A825)
internal val DisabledGrey = Color(0xFF9AA0A6)
internal val DisabledFill = Color(0xFFF1F3F4)
internal val AccentTint = Color(0xFFFFEBD6)

private val colors = SigurColors(
    fillingsBackgroundBG = Color(0xFFE9ECF1),
    fillingsBackgroundSurface = Color.White,
    textsPrimary = Color(0xFF1F2328),
    textsSecondary = Color(0xFF5F6770),
    controlsBorder = Color(0xFFC9CED6),
    bordersDefault = Color(0xFFA9B0BA),
    accentOrange = Color(0xFFF07D00),
)

private fun style(size: Int, weight: FontWeight) = TextStyle(fontSize = size.sp, fontWeight = weight)

private val typography = SigurTypography(
    headlineH2 = style(24, FontWeight.SemiBold),
    headlineH3 = style(20, FontWeight.SemiBold),
    headlineH4 = style(16, FontWeight.SemiBold),
    headlineH5 = style(14, FontWeight.SemiBold),
    bodyLarge = style(16, FontWeight.Normal),
    bodyMedium = style(14, FontWeight.Normal),
)

private val shapes = SigurShapes(
    small = RoundedCornerShape(4.dp),
    medium = RoundedCornerShape(8.dp),
    mediumUpSide = RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp),
)

private val LocalColors = staticCompositionLocalOf { colors }
private val LocalTypography = staticCompositionLocalOf { typography }
private val LocalShapes = staticCompositionLocalOf { shapes }

/** Reads the values provided by the nearest [SigurTheme] composable. */
object SigurTheme {
    val mainColors: SigurColors
        @Composable @ReadOnlyComposable get() = LocalColors.current
    val mainTypography: SigurTypography
        @Composable @ReadOnlyComposable get() = LocalTypography.current
    val shapes: SigurShapes
        @Composable @ReadOnlyComposable get() = LocalShapes.current
}

/** Provides the palette, text styles and shapes, and a matching Material theme, to [content]. */
@Composable
fun SigurTheme(content: @Composable () -> Unit) {
    CompositionLocalProvider(
        LocalColors provides colors,
        LocalTypography provides typography,
        LocalShapes provides shapes,
    ) {
        MaterialTheme(
            colors = lightColors(
                primary = colors.accentOrange,
                secondary = colors.accentOrange,
                background = colors.fillingsBackgroundBG,
                surface = colors.fillingsBackgroundSurface,
                error = ErrorRed,
                onBackground = colors.textsPrimary,
                onSurface = colors.textsPrimary,
            ),
            content = content,
        )
    }
}
