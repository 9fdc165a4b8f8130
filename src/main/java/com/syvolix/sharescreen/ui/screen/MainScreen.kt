/*
 * Builds a four-tab home screen: a bottom navigation bar drives a nested tab controller, and a
 * NavHost shows the matching tab page inside the scaffold's padding. The bar reads the tab
 * controller's current back stack entry to mark the selected item and pick its icon. Each tab page
 * gets the outer app controller for routes beyond the tabs.
 */
package com.syvolix.sharescreen.ui.screen

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.navigation.NavController
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController

/**
 * 主界面：承载各页面路由的导航宿主。
 */
@Composable
fun MainScreen(
    /** 页面路由导航控制器 */
    appNavController: NavController
) {
    
    // The tabs run on their own controller: a NavHost on appNavController would replace the app's graph.
    val tabNavController = rememberNavController()
    // Observing the back stack as state recomposes the bar whenever the tab destination changes;
    // it is null before the NavHost sets its graph, so no item is selected then.
    val currentTab by tabNavController.currentBackStackEntryAsState()
    Scaffold(bottomBar = {
        NavigationBar {
            // This list sets the order of the bar items; each route listed here needs a matching
            // composable entry in the NavHost below, or navigating to it throws.
            listOf(Screen.Weather, Screen.Calendar, Screen.Anniversary, Screen.MyProfile).forEach { screen ->
                val selected = currentTab?.destination?.route == screen.route
                NavigationBarItem(
                    selected = selected,
                    onClick = {
                        tabNavController.navigate(screen.route) {
                            // Popping to the start destination keeps the stack at the start tab
                            // plus at most one other: Weather, then Calendar, then Anniversary
                            // leaves Weather and Anniversary, so Back returns to Weather.
                            popUpTo(tabNavController.graph.findStartDestination().id) { saveState = true }
                            launchSingleTop = true
                            // This brings back the state that saveState stored when the tab was
                            // popped earlier.
                            restoreState = true
                        }
                    },
                    icon = {
                        Icon(
                            painterResource(if (selected) screen.selectedIconResId else screen.unselectedIconResId),
                            contentDescription = null
                        )
                    },
                    label = { Text(screen.label) }
                )
            }
        }
    }) { innerPadding ->
    NavHost(
        navController = tabNavController,
        startDestination = Screen.Weather.route,
        modifier = Modifier.padding(innerPadding)
    ) {
        // 天气页面
        composable(Screen.Weather.route) {
            // Every tab screen gets the app's controller, so it can open any route of the app
            // graph.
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
}
