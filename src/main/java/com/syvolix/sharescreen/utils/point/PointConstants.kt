package com.syvolix.sharescreen.utils.point

/** Keys of the parameter map that [ClickTracker.clickEventTrack] takes. */
object PointConstants {
    object Btn {
        const val BTN_ID = "btn_id"
        const val BTN_NAME = "btn_name"
    }

    object Page {
        const val PAGE_ID = "page_id"
        const val PAGE_NAME = "page_name"
    }
}
