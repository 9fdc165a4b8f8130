package com.syvolix.sharescreen.ui.screen

// Default content type: every item has none.
internal object ItemsDefaultKey : (Any) -> Any? {

    /**
     * Every item gets the same null type, so any row may reuse another.
     */
    override fun invoke(p1: Any): Any? {
        return null
    }
}
