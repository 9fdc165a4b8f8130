/*
 * Maps a list index to the content type computed from that item; an invalid index throws.
 */
package com.syvolix.sharescreen.ui.screen

internal class MilestoneContentType(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
