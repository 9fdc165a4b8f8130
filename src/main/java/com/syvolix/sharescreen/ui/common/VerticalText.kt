/*
 * Stacks a string one character per Text so it reads top to bottom, in two variants: a top-start
 * column with fixed-width cells and an optional color, and a column centered both ways that uses
 * default color and width.
 */
package com.syvolix.sharescreen.ui.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * 竖排文本组件
 * 
 * @param text 要显示的文本
 * @param modifier Modifier
 * @param color 文字颜色
 */
@Composable
fun VerticalText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified
) {
    // The caller's modifier applies only to the column, since each cell builds its own Modifier.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Iterates UTF-16 chars, so a surrogate pair such as an emoji is split across two rows; an
        // empty string gives an empty column. The fixed 20.dp cell width lines up glyphs of
        // different widths.
        text.forEach { char ->
            Text(
                text = char.toString(),
                modifier = Modifier.width(20.dp),
                color = color,
                fontSize = 14.sp,
                textAlign = TextAlign.Center
            )
        }
    }
}

/**
 * 文字竖排居中显示
 */
@Composable
fun VerticalCenteredText(
    text: String,
    modifier: Modifier = Modifier
) {
    // The stack sits in the middle of whatever size the modifier gives the column.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // No width is set, so each row is only as wide as its glyph and the column's horizontal
        // centering aligns them.
        text.forEach { char ->
            Text(
                text = char.toString(),
                fontSize = 14.sp,
                textAlign = TextAlign.Center
            )
        }
    }
}
