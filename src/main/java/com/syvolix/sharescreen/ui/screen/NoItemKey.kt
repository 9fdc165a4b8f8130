/*
 * Key function that returns null for any item.
 */
package com.syvolix.sharescreen.ui.screen

private object NoItemKey : Function1<Any?, Any?> {
    override fun invoke(item: Any?): Nothing? = null
}
