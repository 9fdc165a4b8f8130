package com.syvolix.sharescreen.ui.screen

import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Button
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import com.syvolix.sharescreen.ui.model.FeedbackEvent
import com.syvolix.sharescreen.ui.model.FeedbackViewModel

/**
 * 问题反馈: the text, the picked images (thumbnails with remove, each uploaded when picked) and the
 * submit; 我的反馈 opens the list. A submitted feedback closes the page.
 */
@Composable
fun FeedbackScreen(
    navController: NavController,
    viewModel: FeedbackViewModel = hiltViewModel()
) {
    val context = LocalContext.current
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val pickImage = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        uri?.let(viewModel::addImage)
    }

    LaunchedEffect(Unit) {
        viewModel.events.collect { event ->
            when (event) {
                FeedbackEvent.Submitted -> {
                    Toast.makeText(context, "提交成功，感谢您的反馈", Toast.LENGTH_SHORT).show()
                    navController.popBackStack()
                }
                is FeedbackEvent.Failure -> Toast.makeText(context, event.message, Toast.LENGTH_SHORT).show()
            }
        }
    }

    Scaffold(
        topBar = {
            CenterAlignedTopAppBar(
                title = ComposableSingletons.FeedbackScreenKt.title,
                navigationIcon = {
                    IconButton(onClick = { navController.popBackStack() }, content = ComposableSingletons.FeedbackScreenKt.backIcon)
                },
                actions = { TextButton(onClick = { navController.navigate("feedback_list_screen") }, content = ComposableSingletons.FeedbackScreenKt.myFeedbackLabel) }
            )
        }
    ) { padding ->
        Column(Modifier.fillMaxSize().padding(padding).padding(16.dp)) {
            OutlinedTextField(
                value = uiState.content,
                onValueChange = viewModel::onContentChange,
                modifier = Modifier.fillMaxWidth().height(180.dp),
                placeholder = ComposableSingletons.FeedbackScreenKt.placeholder
            )
            Spacer(Modifier.height(16.dp))
            LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                items(uiState.images) { image ->
                    Box(Modifier.size(80.dp)) {
                        CoilImage(image.uri, null, Modifier.fillMaxSize())
                        IconButton(
                            onClick = { viewModel.removeImage(image) },
                            modifier = Modifier
                                .align(Alignment.TopEnd)
                                .background(Color.Black.copy(alpha = 0.5f), CircleShape)
                                .size(18.dp),
                            content = ComposableSingletons.FeedbackScreenKt.removeImageIcon
                        )
                    }
                }
                item {
                    Box(
                        Modifier
                            .size(80.dp)
                            .border(1.dp, Color.LightGray, RoundedCornerShape(8.dp))
                            .clickable(enabled = !uiState.isUploading) { pickImage.launch("image/*") },
                        contentAlignment = Alignment.Center
                    ) {
                        if (uiState.isUploading) CircularProgressIndicator(Modifier.size(24.dp))
                        else Icon(Icons.Default.Add, "添加图片", tint = Color.Gray)
                    }
                }
            }
            Spacer(Modifier.weight(1f))
            Button(
                onClick = viewModel::submit,
                enabled = !uiState.isSubmitting,
                modifier = Modifier.fillMaxWidth().height(48.dp),
                shape = RoundedCornerShape(50),
                content = ComposableSingletons.FeedbackScreenKt.submitLabel
            )
        }
    }
}
