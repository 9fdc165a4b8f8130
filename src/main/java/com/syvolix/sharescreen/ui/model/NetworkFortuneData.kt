/*
 * Bundles three FortuneItemData entries into a single value.
 */
package com.syvolix.sharescreen.ui.model

data class NetworkFortuneData(
    val todayFortune: FortuneItemData,
    val baziFortune: FortuneItemData,
    val starFortune: FortuneItemData
)
