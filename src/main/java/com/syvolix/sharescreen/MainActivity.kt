package com.syvolix.sharescreen

import android.Manifest
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.ui.Modifier
import androidx.core.app.ActivityCompat
import androidx.core.view.WindowCompat
import androidx.lifecycle.lifecycleScope
import com.syvolix.sharescreen.core.common.GlobalEvent
import com.syvolix.sharescreen.core.common.GlobalEventBus
import com.syvolix.sharescreen.data.UserPreferencesRepository
import com.syvolix.sharescreen.model.MemorialRepository
import com.syvolix.sharescreen.model.UserProfileRepository
import com.syvolix.sharescreen.ui.theme.ShareScreenTheme
import com.syvolix.sharescreen.utils.AppLifecycleManager
import com.syvolix.sharescreen.utils.point.TrackingRepository
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@AndroidEntryPoint
class MainActivity : ComponentActivity() {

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
        // Content draws behind the system bars, so composables must apply window insets
        // themselves.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        observeGlobalEvents()
        setContent {
            ShareScreenTheme {
                Surface(modifier = Modifier.fillMaxSize()) {
                    AppNavigation(appLifecycleManager, trackingRepository)
                }
            }
        }
        // POST_NOTIFICATIONS is a runtime permission only from API 33; older versions grant it at
        // install.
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
        // Collection is tied to this activity, so it stops on destroy and each new MainActivity
        // instance subscribes again.
        lifecycleScope.launch {
            // handleForceLogout launches its own coroutine, so a later event cannot cancel a
            // logout that is already running.
            eventBus.events.collectLatest { event ->
                Log.e("MainActivity", "Global event received: $event")
                if (event is GlobalEvent.ForceLogout) {
                    handleForceLogout()
                }
            }
        }
    }

    private fun handleForceLogout() {
        // A ForceLogout that arrives while this activity is finishing or destroyed is ignored.
        if (!isFinishing && !isDestroyed) {
            lifecycleScope.launch {
                Log.e("MainActivity", "Global event received: handleForceLogout")
                // Local user data is cleared before the restart, so the new instance does not see
                // the previous user's state.
                userPreferencesRepository.clearUserLoginInfo()
                userProfileRepository.clearUserProfile()
                memorialRepository.clearLocalMemorials()
                Toast.makeText(this@MainActivity, "您已退出登录，请重新登录", Toast.LENGTH_LONG).show()
                val intent = Intent(this@MainActivity, MainActivity::class.java).apply {
                    // CLEAR_TASK only takes effect with NEW_TASK; together they leave the new
                    // MainActivity as the only activity in the task.
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                }
                startActivity(intent)
                finishAffinity()
            }
        }
    }
}
