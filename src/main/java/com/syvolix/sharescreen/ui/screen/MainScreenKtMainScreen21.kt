package com.syvolix.sharescreen.ui.screen

import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable

/**
 * 主界面：承载各页面路由的导航宿主。
 */
@Composable
fun MainScreen(
    /** 页面路由导航控制器 */
    appNavController: NavController
) {
    
    // Weather is the start destination, so it is shown first and sits at the bottom of the back
    // stack.
    NavHost(
        navController = appNavController,
        startDestination = Screen.Weather.route
    ) {
        // 天气页面
        composable(Screen.Weather.route) {
            // Every screen gets the same controller, so it can navigate to any route registered
            // here.
            WeatherScreen(appNavController)
        }
        
        // 日历页面
        composable(Screen.Calendar.route) {
            CalendarScreen(appNavController)
        }
        // 纪念日列表页面
        composable(Screen.Anniversary.route) {
            AnniversaryScreen(appNavController)
        }
        // 个人中心
        composable(Screen.MyProfile.route) {
            MyProfileScreen(appNavController)
        }
    }
}
