package com.syvolix.sharescreen.ui.screen

// Default content type: every item has none.
internal object ItemsDefaultContentType : (Any) -> Any? {

    /**
     * Every item gets the same null type, so any row may reuse another.
     */
    override fun invoke(item: Any): Any? {
        return null
    }
}
