package com.syvolix.sharescreen.ui.screen

import com.syvolix.sharescreen.data.remote.response.HotCityDto

private object HotCityIdKey : (HotCityDto) -> Any? {

    override fun invoke(p1: HotCityDto): Any? {
        // Lazy list keys must be unique; two cities with one id make Compose throw.
        return p1.id
    }
}
