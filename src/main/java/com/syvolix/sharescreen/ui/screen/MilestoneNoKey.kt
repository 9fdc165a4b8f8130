package com.syvolix.sharescreen.ui.screen

/**
 * A key function that returns null for every item, whatever it is.
 */
internal object MilestoneNoKey : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? {
        return null
    }
}
