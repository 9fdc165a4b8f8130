package com.syvolix.sharescreen.ui.screen

import android.widget.ImageView
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import coil.load
import com.syvolix.sharescreen.ui.model.InviteFriendViewModel
import com.syvolix.sharescreen.utils.point.LocalClickTracker

/** 邀请好友: the invite poster, save it to the gallery or share it to a WeChat friend or the timeline. */
@Composable
fun InviteFriendScreen(navController: NavController, viewModel: InviteFriendViewModel = hiltViewModel()) {
    val tracker = LocalClickTracker.current
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    Scaffold(topBar = {
        TopAppBar(
            title = ComposableSingletons.InviteFriendScreenKt.title,
            navigationIcon = {
                IconButton(onClick = { navController.popBackStack() }, content = ComposableSingletons.InviteFriendScreenKt.backIcon)
            },
            colors = TopAppBarDefaults.topAppBarColors(containerColor = Color(0xFFCC4645))
        )
    }) { padding ->
        Column(Modifier.padding(padding).fillMaxSize().background(Color(0xFFF7F8FA))) {
            Box(Modifier.weight(1f).fillMaxWidth().padding(16.dp), contentAlignment = Alignment.Center) {
                uiState.posterUrl?.let { url ->
                    AndroidView(modifier = Modifier.fillMaxSize(), factory = { ImageView(it) }, update = { it.load(url) })
                }
                if (uiState.isLoading) CircularProgressIndicator()
                uiState.error?.let { Text(it) }
            }
            Row(Modifier.fillMaxWidth().padding(16.dp), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                Button(onClick = { tracker.trackClick("invite_save"); viewModel.savePosterToGallery() }, Modifier.weight(1f), content = ComposableSingletons.InviteFriendScreenKt.saveImageLabel)
                Button(onClick = { tracker.trackClick("invite_friend"); viewModel.shareToWeChatFriend() }, Modifier.weight(1f), content = ComposableSingletons.InviteFriendScreenKt.weChatFriendLabel)
                Button(onClick = { tracker.trackClick("invite_timeline"); viewModel.shareToWeChatTimeline() }, Modifier.weight(1f), content = ComposableSingletons.InviteFriendScreenKt.weChatTimelineLabel)
            }
        }
    }
}
