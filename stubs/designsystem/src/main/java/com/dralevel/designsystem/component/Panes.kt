// Stand-in for the missing design-system library (com.dralevel.designsystem): tabbed panes and the
// side navigation menu.
package com.dralevel.designsystem.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.dralevel.designsystem.theme.AccentTint
import com.dralevel.designsystem.theme.SigurTheme
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource

/**
 * A row of tab headers labelled [tabs] with the [selected] one underlined, and
 * `content(selected)` filling the space below. Clicking a header calls [onSelect] with its index.
 */
@Composable
fun TabbedPane(
    tabs: List<String>,
    selected: Int,
    onSelect: (Int) -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable (index: Int) -> Unit,
) {
    val colors = SigurTheme.mainColors
    Column(modifier) {
        Row(
            Modifier.fillMaxWidth().padding(horizontal = 16.dp).drawBehind {
                drawLine(colors.controlsBorder, Offset(0f, size.height), Offset(size.width, size.height), 1.dp.toPx())
            },
        ) {
            tabs.forEachIndexed { index, tab ->
                val on = index == selected
                Text(
                    tab,
                    Modifier.clickable { onSelect(index) }.drawBehind {
                        if (on) drawLine(colors.accentOrange, Offset(0f, size.height), Offset(size.width, size.height), 4.dp.toPx())
                    }.padding(horizontal = 16.dp, vertical = 10.dp),
                    color = if (on) colors.textsPrimary else colors.textsSecondary,
                    style = SigurTheme.mainTypography.bodyMedium,
                    fontWeight = if (on) FontWeight.SemiBold else FontWeight.Normal,
                )
            }
        }
        Box(Modifier.weight(1f).fillMaxWidth()) { content(selected) }
    }
}

/** A [TabbedPane] over [items], labelled by [tabName]; a click calls [onItemSelect] with the item. */
@Composable
fun <T> ParametrizedTabbedPane(
    items: List<T>,
    selected: T,
    onItemSelect: (T) -> Unit,
    tabName: @Composable (T) -> String,
    modifier: Modifier = Modifier,
    content: @Composable (T) -> Unit,
) = TabbedPane(
    items.map { tabName(it) },
    items.indexOf(selected),
    { onItemSelect(items[it]) },
    modifier,
) { content(selected) }

/**
 * The fixed-width navigation menu: each group of [destinations] under the previous one with a
 * separator between, each entry showing its icon and title. The [currentDestination] is
 * highlighted; a click calls [navigateToDestination].
 */
@Composable
fun <T> ParametrizedSideMenu(
    destinations: List<List<T>>,
    currentDestination: T?,
    navigateToDestination: (T) -> Unit,
    menuItemsIcons: (T) -> DrawableResource,
    menuItemsTitle: (T) -> StringResource,
    modifier: Modifier = Modifier,
) {
    val colors = SigurTheme.mainColors
    Column(modifier.width(220.dp).fillMaxHeight().background(colors.fillingsBackgroundSurface).padding(vertical = 12.dp)) {
        destinations.forEachIndexed { group, items ->
            if (group > 0) Divider(Modifier.padding(horizontal = 16.dp, vertical = 8.dp), color = colors.controlsBorder)
            items.forEach { item ->
                val on = item == currentDestination
                Row(
                    Modifier.fillMaxWidth().padding(horizontal = 8.dp, vertical = 2.dp).clip(SigurTheme.shapes.small)
                        .background(if (on) AccentTint else Color.Transparent).clickable { navigateToDestination(item) }
                        .padding(horizontal = 12.dp, vertical = 10.dp),
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Image(painterResource(menuItemsIcons(item)), null, Modifier.size(24.dp))
                    Text(
                        stringResource(menuItemsTitle(item)),
                        color = colors.textsPrimary,
                        style = SigurTheme.mainTypography.bodyMedium,
                        fontWeight = if (on) FontWeight.SemiBold else FontWeight.Normal,
                    )
                }
            }
        }
    }
}
