/*
 * Registers each destination of the activity's navigation graph on a NavGraphBuilder, mapping a
 * route string to a screen composable that always receives the same NavHostController. Some routes
 * pass content built by the *Route functions, which ignore the back stack entry. The rest pass
 * inline lambdas that read arguments from the entry. Arguments in a path or query are declared as
 * strings through StringNavArgument or MemorialIdNavArgument, so they read back with getString.
 * Two nested graphs group the resume-ad screen and the four auth screens, each entered at its
 * startDestination. A route renamed here no longer matches a navigate call that still builds the
 * old string.
 */
package com.syvolix.sharescreen

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import androidx.navigation.navigation
import com.syvolix.sharescreen.ui.screen.AccountManagementScreen
import com.syvolix.sharescreen.ui.screen.DailyForecastScreen
import com.syvolix.sharescreen.ui.screen.ForgotPasswordScreen
import com.syvolix.sharescreen.ui.screen.InviteFriendScreen
import com.syvolix.sharescreen.ui.screen.LoginScreen
import com.syvolix.sharescreen.ui.screen.MainScreen
import com.syvolix.sharescreen.ui.screen.MemorialDetailScreen
import com.syvolix.sharescreen.ui.screen.MyInfoScreen
import com.syvolix.sharescreen.ui.screen.PasswordLoginScreen
import com.syvolix.sharescreen.ui.screen.PrivacySettingsScreen
import com.syvolix.sharescreen.ui.screen.RegisterScreen
import com.syvolix.sharescreen.ui.screen.ResumeAdScreen
import com.syvolix.sharescreen.ui.screen.SplashScreen
import com.syvolix.sharescreen.ui.screen.WebViewScreen
import java.net.URLDecoder


/** Nested graph that shows the resume ad when the app comes back after adTime. */
const val SPLASH_AD_GRAPH_ROUTE = "splash_ad_graph"

/** The app's navigation graph on the activity's controller; the tabs run on MainScreen's own controller. */
fun appGraph(navController: NavHostController): NavGraphBuilder.() -> Unit = {
    composable("splash_screen") { SplashScreen(navController) }
    composable("main_graph") { MainScreen(navController) }
    navigation(startDestination = "resume_ad_screen", route = SPLASH_AD_GRAPH_ROUTE) {
        // SPLASH_AD_GRAPH_ROUTE leads here as its startDestination, so navigating to the graph
        // route shows this screen. ResumeAdScreen gets the activity's controller, so it can move
        // to any route in this file.
        composable("resume_ad_screen") { ResumeAdScreen(navController) }
    }
    composable("almanac_screen?date={date}", listOf(navArgument("date", StringNavArgument)), content = AlmanacRoute(navController))
    composable("check_in_screen", content = CheckInRoute(navController))
    composable("feedback_screen", content = FeedbackRoute(navController))
    composable("feedback_list_screen", content = FeedbackListRoute(navController))
    composable("vip_purchase_screen", content = VipPurchaseRoute(navController))
    composable("memorial_detail_screen/{memorialId}", listOf(navArgument("memorialId", MemorialIdNavArgument))) {
        // memorialId is a path segment, so a route without it does not match at all. The ?: ""
        // only covers an absent arguments bundle, and then MemorialDetailScreen gets an empty
        // string where EditMemorialWithIdRoute would pass null.
        MemorialDetailScreen(navController, it.arguments?.getString("memorialId") ?: "")
    }
    composable("edit_memorial_screen", content = EditMemorialRoute(navController))
    composable("edit_memorial_screen/{memorialId}", listOf(navArgument("memorialId", MemorialIdNavArgument)), content = EditMemorialWithIdRoute(navController))
    composable(
        "daily_forecast_screen/{latitude}/{longitude}/{cityName}",
        arguments = listOf("latitude", "longitude", "cityName").map { navArgument(it, StringNavArgument) }
    ) { DailyForecastScreen(navController) }
    composable("add_city_screen", content = AddCityRoute(navController))
    composable("city_management_screen", content = CityManagementRoute(navController))
    navigation(startDestination = "login_screen", route = "auth_graph") {
        // As the startDestination of "auth_graph", this screen opens whenever a caller navigates
        // to the graph route instead of to one of its four screens.
        composable("login_screen") { LoginScreen(navController) }
        composable("password_login_screen") { PasswordLoginScreen(navController) }
        composable("register_screen") { RegisterScreen(navController) }
        composable("forgot_password_screen") { ForgotPasswordScreen(navController) }
    }
    composable("my_info_screen") { MyInfoScreen(navController) }
    composable("more_settings", content = MoreSettingsRoute(navController))
    composable("privacy_settings_screen") { PrivacySettingsScreen(navController) }
    composable("account_management_screen") { AccountManagementScreen(navController) }
    composable("about_us_screen", content = AboutUsRoute(navController))
    composable("invite_friend_screen") { InviteFriendScreen(navController) }
    composable(
        "webview_screen/{url}/{title}",
        arguments = listOf(navArgument("url") { type = NavType.StringType }, navArgument("title") { type = NavType.StringType })
    ) { entry ->
        // The callers encode with URLEncoder ("+" for a space); navigation has decoded "%xx" once already.
        val arg = { name: String -> URLDecoder.decode(entry.arguments?.getString(name).orEmpty(), "UTF-8") }
        // Example: a title "My Page?" sent as "My+Page%3F" reaches this lambda as "My+Page?", and
        // URLDecoder turns the "+" into a space to give "My Page?". The url argument goes through
        // the same two steps.
        WebViewScreen(navController, arg("url"), arg("title"))
    }
}
