/*
 * Pairs optional fortune text with a background resource ID.
 */
package com.syvolix.sharescreen.ui.model

data class FortuneItemData(
    val content: String?,
    val backgroundResId: Int
)
