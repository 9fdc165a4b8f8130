package com.syvolix.sharescreen.ui.screen

/**
 * A content-type function that returns null for every item, whatever it is.
 */
internal object MilestoneNoContentType : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? {
        return null
    }
}
