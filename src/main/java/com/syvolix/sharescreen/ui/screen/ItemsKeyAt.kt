package com.syvolix.sharescreen.ui.screen

import com.syvolix.sharescreen.data.remote.response.HotCityDto

internal class ItemsKeyAt(
    private val key: (HotCityDto) -> Any?,
    private val items: List<HotCityDto>,
) : (Int) -> Any? {

    override fun invoke(index: Int): Any? {
        // index must be a valid index into items, or this throws IndexOutOfBoundsException.
        return key(items[index])
    }
}
