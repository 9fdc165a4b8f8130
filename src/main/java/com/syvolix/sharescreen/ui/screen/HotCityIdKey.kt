/*
 * Maps each city to its id so the id can serve as that city's key.
 */
package com.syvolix.sharescreen.ui.screen

import com.syvolix.sharescreen.data.remote.response.HotCityDto

private object HotCityIdKey : (HotCityDto) -> Any? {

    override fun invoke(city: HotCityDto): Any? {
        return city.id
    }
}
