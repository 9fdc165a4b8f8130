package com.syvolix.sharescreen

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import androidx.navigation.navigation
import com.syvolix.sharescreen.ui.screen.DailyForecastScreen
import com.syvolix.sharescreen.ui.screen.MainScreen
import com.syvolix.sharescreen.ui.screen.MemorialDetailScreen
import com.syvolix.sharescreen.ui.screen.ResumeAdScreen
import com.syvolix.sharescreen.ui.screen.SplashScreen

/** Nested graph that shows the resume ad when the app comes back after adTime. */
const val SPLASH_AD_GRAPH_ROUTE = "splash_ad_graph"

/** The app's navigation graph on the activity's controller; the tabs run on MainScreen's own controller. */
fun appGraph(navController: NavHostController): NavGraphBuilder.() -> Unit = {
    composable("splash_screen") { SplashScreen(navController) }
    composable("main_graph") { MainScreen(navController) }
    navigation(startDestination = "resume_ad_screen", route = SPLASH_AD_GRAPH_ROUTE) {
        composable("resume_ad_screen") { ResumeAdScreen(navController) }
    }
    composable("almanac_screen?date={date}", listOf(androidx.navigation.navArgument("date", StringNavArgument11)), content = AlmanacRoute12(navController))
    composable("check_in_screen", content = CheckInRoute4(navController))
    composable("feedback_screen", content = FeedbackRoute5(navController))
    composable("feedback_list_screen", content = FeedbackListRoute6(navController))
    composable("vip_purchase_screen", content = VipPurchaseRoute3(navController))
    composable("memorial_detail_screen/{memorialId}", listOf(navArgument("memorialId", StringNavArgument16))) {
        MemorialDetailScreen(navController, it.arguments?.getString("memorialId") ?: "")
    }
    composable("edit_memorial_screen", content = EditMemorialRoute15(navController))
    composable("edit_memorial_screen/{memorialId}", listOf(navArgument("memorialId", StringNavArgument16)), content = EditMemorialWithIdRoute17(navController))
    composable(
        "daily_forecast_screen/{latitude}/{longitude}/{cityName}",
        arguments = listOf("latitude", "longitude", "cityName").map { navArgument(it, StringNavArgument11) }
    ) { DailyForecastScreen(navController) }
    composable("add_city_screen", content = AddCityRoute13(navController))
    composable("city_management_screen", content = CityManagementRoute14(navController))
}
