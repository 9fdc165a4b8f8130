package com.syvolix.sharescreen.ui.model

/**
 * 广告位显示状态
 */
sealed class AdDisplayState {
    /** 广告未开始 */
    data object NotStarted : AdDisplayState()

    /** 广告播放中 */
    data class Showing(val count: Int) : AdDisplayState()

    /** 所有广告已播放完毕 */
    data object AllAdsFinished : AdDisplayState()
}
