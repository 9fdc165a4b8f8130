/*
 * Shows the saved cities as a list that can be reordered by dragging and deleted from, and passes
 * every edit to CityManagementViewModel. The screen reads two flows, uiState for loading, errors
 * and the city list, and isEditing for edit mode, and redraws from them. Clicks go to the view
 * model's methods and the new state comes back through those flows. A saved-state flag from the
 * view model is copied onto the previous back-stack entry so that the screen below can see that
 * its cities need reloading.
 */
package com.syvolix.sharescreen.ui.screen

import android.widget.Toast
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.List
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import com.syvolix.sharescreen.core.database.local.CityEntity
import com.syvolix.sharescreen.ui.model.CityManagementViewModel
import com.syvolix.sharescreen.utils.point.LocalClickTracker
import com.zaldalor.aagxsjpcall.R
import org.burnoutcrew.reorderable.ReorderableLazyListState
import org.burnoutcrew.reorderable.detectReorder
import org.burnoutcrew.reorderable.rememberReorderableLazyListState
import org.burnoutcrew.reorderable.ReorderableItem
import org.burnoutcrew.reorderable.reorderable

@Composable
fun CityManagementScreen(
    navController: NavController,
    viewModel: CityManagementViewModel = hiltViewModel()
) {
    // Collected with lifecycle awareness, so collection pauses while the screen is below STARTED.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    // Edit mode is a separate flow from uiState, so it can change without a new uiState value.
    val isEditing by viewModel.isEditing.collectAsStateWithLifecycle()
    val context = LocalContext.current
    val tracker = LocalClickTracker.current

    // The view model flags NEEDS_REFRESH_CITIES on its own entry; the weather tab reads it on the entry below.
    LaunchedEffect(viewModel) {
        // The flow starts at false and is collected for as long as this effect lives. It only ever
        // sets the flag on the previous entry to true and never resets it. With no previous entry,
        // nothing happens.
        viewModel.savedStateHandle.getStateFlow("NEEDS_REFRESH_CITIES", false).collect { needsRefresh ->
            if (needsRefresh) navController.previousBackStackEntry?.savedStateHandle?.set("NEEDS_REFRESH_CITIES", true)
        }
    }

    // The effect restarts only when the error value changes. Two identical messages in a row with
    // no other value between them would show just one toast.
    LaunchedEffect(uiState.error) {
        uiState.error?.let {
            Toast.makeText(context, it, Toast.LENGTH_SHORT).show()
            // The toast is shown before clearError is called, so the message reaches the user
            // first.
            viewModel.clearError()
        }
    }

    // In edit mode, Close cancels editing instead of popping the screen. Add is always shown. Done
    // (saveOrder) replaces Edit while editing.
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("管理城市", fontWeight = FontWeight.Bold) },
                navigationIcon = {
                    IconButton(onClick = {
                        tracker.trackClick("weather_click_id_61")
                        if (isEditing) viewModel.cancelEditing() else navController.popBackStack()
                    }) {
                        Icon(Icons.Default.Close, "Close")
                    }
                },
                actions = {
                    IconButton(onClick = {
                        tracker.trackClick("weather_click_id_62")
                        navController.navigate("add_city_screen")
                    }) { Icon(Icons.Default.Add, "Add") }
                    if (isEditing) {
                        // This screen never leaves edit mode by itself. Leaving it after Done
                        // depends on what saveOrder does to the isEditing flow.
                        TextButton(onClick = {
                            tracker.trackClick("weather_click_id_63")
                            viewModel.saveOrder()
                        }) { Text("完成") }
                    } else if (uiState.cities.isNotEmpty()) {
                        // Edit is hidden when the list is empty, so edit mode can only be entered
                        // from this button when there is something to reorder or delete.
                        IconButton(onClick = {
                            tracker.trackClick("weather_click_id_64")
                            viewModel.toggleEditMode()
                        }) { Icon(Icons.Default.Edit, "Edit") }
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = Color.White,
                    navigationIconContentColor = Color.Black,
                    actionIconContentColor = Color.Black,
                    titleContentColor = Color.Black
                )
            )
        },
        containerColor = Color(0xFFF7F8FA)
    ) { paddingValues ->
        Box(
            modifier = Modifier
                .padding(paddingValues)
                .fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {
            // Loading wins over the empty message, and the empty message wins over the list. The
            // list only appears once loading is false and at least one city exists.
            if (uiState.isLoading) {
                CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
            } else if (uiState.cities.isEmpty()) {
                Text(
                    "暂无城市，请点击右上角'+'添加",
                    modifier = Modifier.align(Alignment.Center),
                    color = Color.Gray,
                    fontSize = 16.sp
                )
            } else {
                // 使用 rememberReorderableLazyListState
                val lazyListState = rememberReorderableLazyListState(
                    // 传入移动回调
                    onMove = { from, to -> viewModel.onMoveCity(from, to) }
                )

                // The reorderable modifier and the inner listState come from the same state
                // object, so drag offsets and scrolling agree. onMove passes the from and to
                // positions straight to onMoveCity. The view model must reorder uiState.cities for
                // the dragged row to follow.
                LazyColumn(
                    // 应用 reorderable Modifier 到列表
                    modifier = Modifier
                        .reorderable(lazyListState)
                        .fillMaxSize(),
                    state = lazyListState.listState // 使用内部状态初始化 LazyColumn
                ) {
                    // 使用 items DSL 添加列表项
                    items(
                        uiState.cities,
                        key = {
                            // 必须使用稳定的 key，这里使用 city.id
                            it.id
                        }
                    ) { city ->
                        // 使用 ReorderableItem 包裹每个列表项
                        ReorderableItem(
                            lazyListState,
                            key = city.id // 同样需要稳定的 key
                        ) { isDragging -> // isDragging 表示此项是否在被拖动
                            CityListItem(
                                city = city,
                                isEditing = isEditing,
                                isDragging = isDragging, // 传递拖动状态，用于 UI 反馈
                                reorderableState = lazyListState, // 传递状态，供手柄使用
                                onDelete = { viewModel.deleteCity(city) }
                            )
                        }
                        // It sits outside ReorderableItem, so it is emitted under every city, the
                        // last one included. It stays in place while its row is dragged.
                        Divider(color = Color.LightGray.copy(alpha = 0.5f))
                    }
                }
            }
        }
    }
}

/**
 * Draws one city row: the name, a location marker when isLocation is true, and, only while
 * editing, a delete button and a drag handle.
 */
@Composable
private fun CityListItem(
    city: CityEntity,
    isEditing: Boolean,
    isDragging: Boolean, // 接收拖动状态
    reorderableState: ReorderableLazyListState, // 接收状态
    onDelete: () -> Unit
) {
    // Read here because the row's buttons report their own clicks.
    val tracker = LocalClickTracker.current


    // The shadow comes before the white background, so the 4 dp elevation is drawn under the fill
    // only while the row is being dragged.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            // 拖动时添加阴影作为视觉反馈
            .shadow(if (isDragging) 4.dp else 0.dp)
            .background(Color.White)
            .padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Weight 1f takes up all the free width, which pushes the edit controls to the right end
        // of the row.
        Column(modifier = Modifier
            .weight(1f)
            .padding(vertical = 16.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(text = city.cityName, fontSize = 16.sp, fontWeight = FontWeight.Bold)
                // The marker is only added when isLocation is true. Otherwise the name stands
                // alone.
                if (city.isLocation) {
                    Icon(painter = painterResource(id = R.drawable.ic_location), contentDescription = "Location", modifier = Modifier
                        .padding(start = 8.dp)
                        .size(16.dp), tint = Color.Gray)
                }
            }
        }

        // The controls slide in and out with edit mode. The only detectReorder handle is inside
        // this block, so rows can be dragged only while editing.
        AnimatedVisibility(visible = isEditing) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Delete calls onDelete right after tracking, with no confirmation step here.
                IconButton(onClick = {
                    tracker.trackClick("weather_click_id_59")
                    onDelete()
                }) {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_delete),
                        contentDescription = "Delete",
                        tint = Color.Red
                    )
                }

                // 应用 detectReorder Modifier 到拖动手柄
                IconButton(
                    onClick = {
                        tracker.trackClick("weather_click_id_60")
                    },
                    modifier = Modifier.detectReorder(reorderableState) // 关键：在这里检测拖动意图
                ) {
                    // The List icon is turned 90 degrees to serve as the handle glyph. Its onClick
                    // only records the click, and dragging comes from detectReorder on the button.
                    Icon(
                        imageVector = Icons.Default.List,
                        contentDescription = "Drag Handle",
                        tint = Color.Gray,
                        modifier = Modifier.graphicsLayer { rotationZ = 90f }
                    )
                }
            }
        }
    }
}
