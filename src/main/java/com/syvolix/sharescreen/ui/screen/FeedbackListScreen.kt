/*
 * Shows the user's feedback history from FeedbackListViewModel's uiState in a scrolling list of
 * cards. Each card can show a row of images loaded by CoilImage, which fetches through Coil's
 * image loader inside produceState and draws a grey tile until a bitmap arrives. A load error
 * appears as the first list item, and an empty list shows either a spinner or an empty message.
 */
package com.syvolix.sharescreen.ui.screen

import android.graphics.drawable.BitmapDrawable
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Card
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import coil.imageLoader
import coil.request.ImageRequest
import com.syvolix.sharescreen.data.remote.response.FeedbackItemDto
import com.syvolix.sharescreen.ui.model.FeedbackListViewModel
import com.syvolix.sharescreen.ui.theme.textDark
import com.syvolix.sharescreen.ui.theme.textSlightGray

/** 我的反馈: each submitted feedback with its type, content, images, status and note, and time. */
@Composable
fun FeedbackListScreen(
    navController: NavController,
    viewModel: FeedbackListViewModel = hiltViewModel()
) {
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    // A null data is treated as an empty list, so the empty state below shows.
    val list = uiState.data.orEmpty()

    Scaffold(
        topBar = {
            CenterAlignedTopAppBar(
                title = { Text("我的反馈", fontWeight = FontWeight.Bold) },
                navigationIcon = {
                    IconButton(onClick = { navController.popBackStack() }) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, "Back")
                    }
                }
            )
        }
    ) { padding ->
        Box(Modifier.fillMaxSize().padding(padding)) {
            LazyColumn(contentPadding = PaddingValues(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
                // The error sits above the cards, so a failed refresh still leaves any loaded
                // items visible under it.
                uiState.error?.let { error -> item { Text("刷新失败: ${error.message}", color = Color(0xFFD95454), fontSize = 13.sp) } }
                // Keying by id keeps each card's image state tied to its feedback when the list
                // changes.
                items(list, key = { it.id }) { FeedbackCard(it) }
            }
            // The spinner and the empty text appear only while the list is empty; loading with
            // cards already shown draws no indicator.
            if (list.isEmpty()) {
                if (uiState.isLoading) CircularProgressIndicator(Modifier.align(Alignment.Center))
                else Text("暂无反馈记录", Modifier.align(Alignment.Center), color = textSlightGray)
            }
        }
    }
}

@Composable
private fun FeedbackCard(item: FeedbackItemDto) {
    Card(Modifier.fillMaxWidth(), shape = RoundedCornerShape(12.dp)) {
        Column(Modifier.padding(16.dp)) {
            Row {
                Text(item.typeName, Modifier.weight(1f), fontWeight = FontWeight.Bold, color = textDark)
                // Status 0 is drawn in amber; any other status is drawn in green.
                Text(item.statusName, color = if (item.status == 0) Color(0xFFE8A33D) else Color(0xFF3BA55C), fontSize = 13.sp)
            }
            Spacer(Modifier.height(8.dp))
            Text(item.content, color = textDark, fontSize = 14.sp)
            if (item.images.isNotEmpty()) {
                Spacer(Modifier.height(8.dp))
                LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    items(item.images) { url -> CoilImage(url, "反馈图片", Modifier.size(64.dp)) }
                }
            }
            // The reply line appears only when statusNote is neither null nor blank.
            if (!item.statusNote.isNullOrBlank()) {
                Spacer(Modifier.height(8.dp))
                Text("回复：${item.statusNote}", color = textSlightGray, fontSize = 13.sp)
            }
            Spacer(Modifier.height(8.dp))
            Text(item.createdAt, color = textSlightGray, fontSize = 12.sp)
            // The handling time is drawn only when operatedAt is present.
            item.operatedAt?.let { Text("处理时间：$it", color = textSlightGray, fontSize = 12.sp) }
        }
    }
}

/** An image (picked Uri or server URL) loaded through Coil; a grey tile until it has loaded. */
@Composable
internal fun CoilImage(data: Any, description: String?, modifier: Modifier) {
    val context = LocalContext.current
    // The load is keyed on data, so a new Uri or URL starts a fresh request; the old bitmap stays
    // shown until the new load finishes.
    val bitmap by produceState<ImageBitmap?>(null, data) {
        // allowHardware(false) asks Coil for a software bitmap rather than a hardware one.
        val result = context.imageLoader.execute(ImageRequest.Builder(context).data(data).allowHardware(false).build())
        // A failed load, or a drawable that is not a BitmapDrawable, leaves null, and the grey
        // tile stays.
        value = (result.drawable as? BitmapDrawable)?.bitmap?.asImageBitmap()
    }
    Box(
        modifier
            .background(Color(0xFFF0F0F0), RoundedCornerShape(8.dp))
            .semantics { description?.let { contentDescription = it } }
    ) {
        // The bitmap fills the tile and is cropped to the caller's size, e.g. 64dp square in the
        // feedback cards.
        bitmap?.let { Image(it, null, Modifier.fillMaxSize(), contentScale = ContentScale.Crop) }
    }
}
