/*
 * Defines the bottom-tab destinations, each with a navigation route, a display label and drawables
 * for its selected and unselected icon.
 */
package com.syvolix.sharescreen.ui.screen

import androidx.annotation.DrawableRes
import com.zaldalor.aagxsjpcall.R

/**
 * Sealed, so these four objects are the only destinations and a when over Screen needs no else
 * branch.
 */
sealed class Screen(
    val route: String,
    val label: String,
    @DrawableRes val selectedIconResId: Int,
    @DrawableRes val unselectedIconResId: Int
) {
    // 天气页面
    object Weather : Screen("weather", "天气", R.drawable.ic_tab_weather_selected, R.drawable.ic_tab_weather)

    // 万年历页面
    object Calendar : Screen("calendar", "万年历", R.drawable.ic_tab_calendar_selected, R.drawable.ic_tab_calendar)

    // 纪念日页面
    object Anniversary : Screen("anniversary", "纪念日", R.drawable.ic_tab_anniversary_selected, R.drawable.ic_tab_anniversary)

    // “我的”主页面
    object MyProfile : Screen("my_profile", "我的", R.drawable.ic_tab_profile_selected, R.drawable.ic_tab_profile)
}
