/*
 * A draw callback that never calls drawContent, so the modified element's own content stays
 * hidden.
 */
package com.syvolix.sharescreen.ui.screen

import androidx.compose.ui.graphics.drawscope.ContentDrawScope

// 不绘制任何内容
internal object AlmanacDrawWithContent : (ContentDrawScope) -> Unit {
    override fun invoke(drawScope: ContentDrawScope) {
    }
}
