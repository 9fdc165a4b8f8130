/*
 * Hosts the whole Compose UI in one activity and reacts to app-wide events. MainActivity draws
 * edge-to-edge, starts collecting the injected event bus, then sets AppNavigation as its content.
 * A ForceLogout event clears the stored login, profile and memorial data and restarts the activity
 * in a fresh task. AppNavigation builds the navigation host, sends the user to the splash-ad graph
 * whenever the lifecycle manager emits, and offers a ClickTracker through a composition local so
 * any screen can log clicks tagged with the current route. The two private helpers build and show
 * a styled notice for camera and microphone permissions still denied.
 */
package com.syvolix.sharescreen

import android.Manifest
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.app.ActivityCompat
import androidx.core.view.WindowCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.MultiplePermissionsState
import com.google.accompanist.permissions.isGranted
import com.syvolix.sharescreen.core.common.GlobalEvent
import com.syvolix.sharescreen.core.common.GlobalEventBus
import com.syvolix.sharescreen.data.UserPreferencesRepository
import com.syvolix.sharescreen.model.MemorialRepository
import com.syvolix.sharescreen.model.UserProfileRepository
import com.syvolix.sharescreen.ui.theme.ShareScreenTheme
import com.syvolix.sharescreen.utils.AppLifecycleManager
import com.syvolix.sharescreen.utils.point.ClickTracker
import com.syvolix.sharescreen.utils.point.LocalClickTracker
import com.syvolix.sharescreen.utils.point.TrackingRepository
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {

    @Inject
    lateinit var eventBus: GlobalEventBus

    @Inject
    lateinit var appLifecycleManager: AppLifecycleManager
    @Inject
    lateinit var userPreferencesRepository: UserPreferencesRepository
    @Inject
    lateinit var userProfileRepository: UserProfileRepository
    @Inject
    lateinit var memorialRepository: MemorialRepository
    @Inject
    lateinit var trackingRepository: TrackingRepository


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lets content draw behind the status and navigation bars, so insets are left to the
        // composables.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        // Started before setContent so the collector runs from the first frame; it belongs to
        // lifecycleScope and stops when the activity is destroyed.
        observeGlobalEvents()
        setContent {
            ShareScreenTheme {
                Surface(modifier = Modifier.fillMaxSize()) {
                    AppNavigation(appLifecycleManager, trackingRepository)
                }
            }
        }
        // POST_NOTIFICATIONS is a runtime permission only from API 33, so older versions skip the
        // request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                0
            )
        }
    }

    private fun observeGlobalEvents() {
        Log.e("MainActivity", "Global event received: ------------------- ")
        lifecycleScope.launch {
            // collectLatest cancels work on an event when a newer one arrives, but
            // handleForceLogout launches its own coroutine, so a logout already under way keeps
            // running.
            eventBus.events.collectLatest { event ->
                Log.e("MainActivity", "Global event received: $event")
                if (event is GlobalEvent.ForceLogout) {
                    handleForceLogout()
                }
            }
        }
    }

    private fun handleForceLogout() {
        // Skips the cleanup when this instance is already going away, so a late event does not
        // start a new task from a dying activity.
        if (!isFinishing && !isDestroyed) {
            lifecycleScope.launch {
                Log.e("MainActivity", "Global event received: handleForceLogout")
                // The three stores are cleared in order before the restart, so the new instance
                // starts with empty local state.
                userPreferencesRepository.clearUserLoginInfo()
                userProfileRepository.clearUserProfile()
                memorialRepository.clearLocalMemorials()
                Toast.makeText(this@MainActivity, "您已退出登录，请重新登录", Toast.LENGTH_LONG).show()
                // CLEAR_TASK with NEW_TASK removes every activity in the current task and starts
                // this activity as its only entry; finishAffinity then finishes this instance and
                // any others with the same affinity.
                val intent = Intent(this@MainActivity, MainActivity::class.java).apply {
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                }
                startActivity(intent)
                finishAffinity()
            }
        }
    }
}

@ExperimentalPermissionsApi
@Composable
fun AppNavigation(
    appLifecycleManager: AppLifecycleManager,
    trackingRepository: TrackingRepository
) {
    val navController = rememberNavController()
    val coroutineScope = rememberCoroutineScope()

    // Read as state, so the composable recomposes on each back stack change; the entry is null
    // before the graph is set, hence the fallback route.
    val navBackStackEntry by navController.currentBackStackEntryAsState()
    // Route of the page currently shown, used as the page name of click events
    val currentRoute = navBackStackEntry?.destination?.route ?: "initial_page"

    // Keyed on currentRoute, so a new tracker is built for each route and clicks report the page
    // active when they happen, not the page seen at first composition.
    val clickTracker: ClickTracker = remember(currentRoute) {
        object : ClickTracker {
            override fun trackClick(id: String, type: String, text: String?) {
                val extras = mutableMapOf<String, Any>("id" to id, "type" to type)
                // Null or blank text is left out; longer text keeps only its first 50 characters,
                // so an 80-character label sends characters 0 to 49.
                if (!text.isNullOrBlank()) extras["text"] = text.take(50)
                // Runs in the composition's scope, so pending reports are cancelled if
                // AppNavigation leaves the composition.
                coroutineScope.launch {
                    trackingRepository.trackClick(
                        pageName = currentRoute,
                        referPageName = null,
                        extraData = extras
                    )
                }
            }
        }
    }

    // Keyed on Unit, so the collector starts once and lives as long as this composition; every
    // emission pushes the splash-ad graph onto the back stack.
    LaunchedEffect(Unit) {
        appLifecycleManager.showSplashAdOnResume.collect {
            navController.navigate(SPLASH_AD_GRAPH_ROUTE)
        }
    }

    // Every composable under the NavHost reads the current tracker from LocalClickTracker.
    CompositionLocalProvider(LocalClickTracker provides clickTracker) {
        Box(modifier = Modifier.fillMaxSize()) {
            NavHost(
                navController = navController,
                startDestination = "splash_screen",
                builder = appGraph(navController)
            )
        }
    }
}

/**
 * Builds the notice for permissions still denied in the given state: a bold title, a newline and a
 * description, chosen by whether camera, microphone or both are missing.
 */
@ExperimentalPermissionsApi
@Composable
private fun getDynamicRationaleText(state: MultiplePermissionsState): AnnotatedString {
    val deniedPermissions = state.permissions
        .filter { !it.status.isGranted }
        .map { it.permission }

    // When all are granted the empty result makes the banner draw nothing.
    if (deniedPermissions.isEmpty()) return AnnotatedString("")

    val needsCamera = deniedPermissions.contains(Manifest.permission.CAMERA)
    val needsMic = deniedPermissions.contains(Manifest.permission.RECORD_AUDIO)

    // First line is the bold title, the rest is the description
    val lines = when {
        // Each text holds exactly one newline, so split with limit 2 gives two parts and lines[1]
        // below exists.
        needsCamera && needsMic ->
            "摄像头与麦克风权限使用说明\n用于在屏幕共享时采集并传输您的声音与摄像头画面，为您提供音视频通话功能。".split("\n", limit = 2)
        needsCamera ->
            "摄像头权限使用说明\n用于在屏幕共享时采集并传输您的摄像头画面。".split("\n", limit = 2)
        needsMic ->
            "麦克风权限使用说明\n用于在屏幕共享时采集并传输您的声音。".split("\n", limit = 2)
        else ->
            listOf("", "")
    }

    // If only other permissions are denied, the else branch gives two empty parts and the result
    // is just "\n", which is blank, so PermissionRationaleBanner hides it.
    val title = lines[0]
    val description = lines[1]

    return buildAnnotatedString {
        withStyle(style = SpanStyle(fontWeight = FontWeight.Bold)) { append(title) }
        append("\n")
        append(description)
    }
}

@Composable
private fun PermissionRationaleBanner(modifier: Modifier = Modifier, text: AnnotatedString) {
    // isBlank looks at the characters, so both "" and a lone "\n" return early.
    if (text.isBlank()) return

    // The first padding sets the margin outside the amber background; the second, applied after
    // background, spaces the text inside it.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 24.dp)
            .background(Color(0xFFFFFBEB), shape = RoundedCornerShape(8.dp))
            .padding(horizontal = 16.dp, vertical = 12.dp)
    ) {
        Text(
            text = text,
            color = Color(0xFFB45309),
            fontSize = 14.sp,
            lineHeight = 20.sp
        )
    }
}
