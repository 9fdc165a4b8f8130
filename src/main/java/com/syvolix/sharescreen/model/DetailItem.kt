/*
 * Holds a value, its description and a drawable resource icon.
 */
package com.syvolix.sharescreen.model

import androidx.annotation.DrawableRes

data class DetailItem( // 详情项
    val value: String,
    val description: String,
    @param:DrawableRes val iconRes: Int
)
