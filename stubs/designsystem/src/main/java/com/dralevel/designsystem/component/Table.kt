// Stand-in for the missing design-system library (com.dralevel.designsystem): the table with
// sortable columns and selectable rows.
package com.dralevel.designsystem.component

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.VerticalScrollbar
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollbarAdapter
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.dralevel.designsystem.theme.AccentTint
import com.dralevel.designsystem.theme.SigurTheme

/** Sort order of a column; a header click moves to the next entry, wrapping around. */
enum class TableRowOrder { Ascending, Descending, Default }

/** The column [columnIndex] sorted by [rowOrder]. */
data class TableRowSort(val columnIndex: Int, val rowOrder: TableRowOrder) {
    companion object {
        /** No column sorted. */
        fun default(): TableRowSort = TableRowSort(0, TableRowOrder.Default)
    }
}

/** Receives the columns of a [ParametrizedTable] in display order. */
interface ParametrizedTableScope<T> {
    /** Appends a column titled [title] whose cells show [value]; [comparator] is the caller's own. */
    fun column(title: String, value: (T) -> Any?, comparator: Comparator<Any?>? = null)
}

private class Columns<T> : ParametrizedTableScope<T> {
    val list = mutableListOf<Pair<String, (T) -> Any?>>()

    override fun column(title: String, value: (T) -> Any?, comparator: Comparator<Any?>?) {
        list += title to value
    }
}

/**
 * Shows [data] in the given order, one row each, under a header of the [columns] titles. A header
 * click calls [onSort] with the next order for that column, and the current [sort] shows as an
 * arrow. The row equal to [selectedData] is highlighted; a row click calls [onRowSelected]. Rows
 * scroll inside the table's bounds.
 */
@Composable
fun <T> ParametrizedTable(
    data: List<T>,
    selectedData: T?,
    onRowSelected: (T) -> Unit,
    modifier: Modifier = Modifier,
    showHeader: Boolean = true,
    sort: TableRowSort? = null,
    onSort: (TableRowSort) -> Unit = {},
    columns: @Composable ParametrizedTableScope<T>.() -> Unit,
) {
    val colors = SigurTheme.mainColors
    val style = SigurTheme.mainTypography.bodyMedium
    val cols = Columns<T>().apply { columns() }.list
    Column(modifier.fillMaxWidth()) {
        if (showHeader) {
            Row(Modifier.fillMaxWidth().background(colors.fillingsBackgroundBG)) {
                cols.forEachIndexed { index, (title, _) ->
                    val order = sort?.takeIf { it.columnIndex == index }?.rowOrder ?: TableRowOrder.Default
                    Row(
                        Modifier.weight(1f).clickable {
                            onSort(TableRowSort(index, TableRowOrder.entries[(order.ordinal + 1) % 3]))
                        }.padding(horizontal = 16.dp, vertical = 10.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Text(title, color = colors.textsPrimary, style = style, fontWeight = FontWeight.SemiBold)
                        if (order != TableRowOrder.Default) {
                            Arrow(order == TableRowOrder.Ascending, colors.accentOrange, Modifier.padding(start = 8.dp).size(8.dp))
                        }
                    }
                }
            }
        }
        val state = rememberLazyListState()
        Box(Modifier.weight(1f).fillMaxWidth()) {
            LazyColumn(Modifier.fillMaxWidth(), state) {
                items(data) { row ->
                    Row(
                        Modifier.fillMaxWidth().background(if (row == selectedData) AccentTint else Color.Transparent)
                            .clickable { onRowSelected(row) },
                    ) {
                        cols.forEach { (_, value) ->
                            Text(
                                value(row)?.toString() ?: "",
                                Modifier.weight(1f).padding(horizontal = 16.dp, vertical = 10.dp),
                                color = colors.textsPrimary,
                                style = style,
                            )
                        }
                    }
                    Divider(color = colors.controlsBorder)
                }
            }
            VerticalScrollbar(rememberScrollbarAdapter(state), Modifier.align(Alignment.CenterEnd).fillMaxHeight())
        }
    }
}

/** A drawn sort arrow pointing up for ascending, down for descending. */
@Composable
private fun Arrow(up: Boolean, color: Color, modifier: Modifier) = Canvas(modifier) {
    val (tip, base) = if (up) 0f to size.height else size.height to 0f
    drawPath(
        Path().apply {
            moveTo(size.width / 2, tip)
            lineTo(size.width, base)
            lineTo(0f, base)
            close()
        },
        color,
    )
}
