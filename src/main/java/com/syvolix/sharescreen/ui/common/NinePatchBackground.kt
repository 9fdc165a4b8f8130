/*
 * Modifier that draws a drawable resource behind the content, stretched to the element's size.
 */
package com.syvolix.sharescreen.ui.common

import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.core.content.res.ResourcesCompat

/**
 * 九宫格背景 Modifier
 */
fun Modifier.ninePatchBackground(resId: Int): Modifier = composed {
    val context = LocalContext.current
    val density = LocalDensity.current
    // Cached per resId; a null result means nothing is drawn.
    val drawable = remember(resId) {
        ResourcesCompat.getDrawable(context.resources, resId, null)
    }
    this.drawBehind {
        // Bounds are reset on every draw to follow size changes; fractional sizes truncate.
        drawable?.setBounds(0, 0, size.width.toInt(), size.height.toInt())
        drawable?.draw(drawContext.canvas.nativeCanvas)
    }
}
