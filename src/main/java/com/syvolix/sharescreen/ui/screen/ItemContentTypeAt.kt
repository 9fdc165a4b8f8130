/*
 * Turns a list index into a content type by passing the item at that index to contentType.
 */
package com.syvolix.sharescreen.ui.screen

class ItemContentTypeAt(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>
) : Function1<Int, Any?> {
    override operator fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
