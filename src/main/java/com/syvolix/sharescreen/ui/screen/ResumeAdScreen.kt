/*
 * Shows an ad in a FrameLayout created inside Compose, then leaves the screen. The AndroidView
 * factory puts the new FrameLayout into remembered state. That change restarts the LaunchedEffect,
 * which calls model.showAd with the activity and container and pops the back stack once that call
 * returns.
 */
package com.syvolix.sharescreen.ui.screen

import android.app.Activity
import android.util.Log
import android.widget.FrameLayout
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.syvolix.sharescreen.ui.model.ResumeAdViewModel

private const val TAG = "ResumeAdScreen"

@Composable
fun ResumeAdScreen(
    navController: NavController,
    model: ResumeAdViewModel = hiltViewModel()
) {
    val context = LocalContext.current
    // The host context must be an Activity, or this cast throws.
    val activity = context as Activity
    val adContainer = remember { mutableStateOf<FrameLayout?>(null) }

    // Keyed on the container: the first run sees null and does nothing, and once the factory sets
    // the FrameLayout the effect relaunches and runs the ad flow.
    LaunchedEffect(adContainer.value) {
        adContainer.value?.let { container ->
            Log.d(TAG, "Container is ready. Showing ad...")
            model.showAd(activity, container)
            Log.d(TAG, "Ad flow finished. Navigating back.")

            navController.popBackStack()
        }
    }

    Box(modifier = Modifier.fillMaxSize()) {
        AndroidView(
            factory = {
                FrameLayout(it).also { frameLayout ->
                    adContainer.value = frameLayout
                }
            },
            modifier = Modifier.fillMaxSize()
        )
    }
}
