/*
 * Stand-in for WheelPickerCompose's WheelTextPicker (published on JitPack only, not served here): a working wheel
 * of texts. It shows rowCount rows, snaps to the row in the middle, and when a scroll ends hands the snapped index
 * to onScrollFinished; a non-null answer moves the wheel to that index. Tapping a row scrolls it to the middle.
 */
package com.commandiron.wheel_picker_compose.core

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch

class SelectorProperties(val enabled: Boolean, val shape: Shape, val color: Color, val border: BorderStroke?)

object WheelPickerDefaults {
    fun selectorProperties(
        enabled: Boolean = true,
        shape: Shape = RoundedCornerShape(16),
        color: Color = Color.LightGray.copy(alpha = 0.2f),
        border: BorderStroke? = null
    ) = SelectorProperties(enabled, shape, color, border)
}

@Composable
fun WheelTextPicker(
    modifier: Modifier = Modifier,
    startIndex: Int = 0,
    size: DpSize = DpSize(128.dp, 128.dp),
    texts: List<String>,
    rowCount: Int,
    style: TextStyle = MaterialTheme.typography.titleMedium,
    color: Color = Color.Unspecified,
    selectorProperties: SelectorProperties = WheelPickerDefaults.selectorProperties(),
    onScrollFinished: (snappedIndex: Int) -> Int? = { null },
) {
    val rowHeight = size.height / rowCount
    val pad = rowCount / 2
    val state = rememberLazyListState(startIndex.coerceIn(0, maxOf(0, texts.size - 1)))
    val scope = rememberCoroutineScope()
    // The first visible row sits at the top, so the row in the middle has the first visible index.
    LaunchedEffect(state.isScrollInProgress) {
        if (!state.isScrollInProgress && texts.isNotEmpty()) {
            val rowPx = state.layoutInfo.visibleItemsInfo.firstOrNull()?.size ?: 1
            val snapped = state.firstVisibleItemIndex + if (state.firstVisibleItemScrollOffset * 2 >= rowPx) 1 else 0
            val answer = onScrollFinished(snapped.coerceIn(texts.indices))
            if (answer != null && (answer != state.firstVisibleItemIndex || state.firstVisibleItemScrollOffset != 0)) {
                state.scrollToItem(answer.coerceIn(texts.indices))
            }
        }
    }
    Box(modifier = modifier.size(size), contentAlignment = Alignment.Center) {
        if (selectorProperties.enabled) {
            Surface(
                modifier = Modifier.fillMaxWidth().height(rowHeight)
                    .let { m -> selectorProperties.border?.let { m.border(it, selectorProperties.shape) } ?: m },
                shape = selectorProperties.shape,
                color = selectorProperties.color
            ) {}
        }
        LazyColumn(
            state = state,
            modifier = Modifier.size(size),
            flingBehavior = rememberSnapFlingBehavior(state)
        ) {
            items(pad) { Box(Modifier.height(rowHeight)) }
            // Rows in this stub are drawn flat and fully opaque, whereas the library's wheel fades
            // each row and tilts it about the horizontal axis the farther it sits from the middle
            // row.
            itemsIndexed(texts) { index, text ->
                Box(
                    Modifier.fillMaxWidth().height(rowHeight).clickable { scope.launch { state.animateScrollToItem(index) } },
                    contentAlignment = Alignment.Center
                ) { Text(text = text, style = style, color = color) }
            }
            items(pad) { Box(Modifier.height(rowHeight)) }
        }
    }
}
