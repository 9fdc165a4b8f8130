/*
 * Resolves a lazy-list key from an index through the key function. An index outside items fails at
 * the list lookup.
 */
package com.syvolix.sharescreen.ui.screen

/**
 * 按索引取出条目并返回其 key
 */
class ItemKeyAt(
    private val key: (Any?) -> Any?,
    private val items: List<Any?>
) : Function1<Int, Any?> {
    override operator fun invoke(index: Int): Any? {
        return key(items[index])
    }
}
