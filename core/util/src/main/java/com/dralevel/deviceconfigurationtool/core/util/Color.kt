/*
 * Blends a color toward white by fraction k and keeps its alpha; with k = 0.5, red 0.2 becomes
 * 0.6.
 */
package com.dralevel.deviceconfigurationtool.core.util

import androidx.compose.ui.graphics.Color

fun Color.lighten(k: Float): Color {
    return this.copy(
        red = red + (1f - red) * k,
        green = green + (1f - green) * k,
        blue = blue + (1f - blue) * k,
    )
}
