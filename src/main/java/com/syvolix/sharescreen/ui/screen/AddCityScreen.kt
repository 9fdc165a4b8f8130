/*
 * Renders the add-city screen, where the search text held in the view model's uiState picks the
 * content below the field: a blank query shows the hot-city chips led by a locate chip, and any
 * other query shows matching cities with the match highlighted. Tapping locate checks both
 * location permissions. If they are held, it calls viewModel.locateAndAddCity at once; otherwise
 * the first tap asks for them with a rationale banner, and later taps open a go-to-settings
 * dialog. One effect reacts to locationAddState, and another hands eventChannel events to
 * AddCityEventCollector, which gets the navController and context. Taps on back, chips and dialog
 * buttons are logged through LocalClickTracker with fixed ids.
 */
package com.syvolix.sharescreen.ui.screen

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import com.google.accompanist.flowlayout.FlowRow
import com.syvolix.sharescreen.data.remote.response.HotCityDto
import com.syvolix.sharescreen.ui.model.AddCityUiState
import com.syvolix.sharescreen.ui.model.AddCityViewModel
import com.syvolix.sharescreen.ui.model.LocationAddState
import com.syvolix.sharescreen.utils.point.LocalClickTracker
import com.zaldalor.aagxsjpcall.R

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AddCityScreen(navController: NavController, viewModel: AddCityViewModel = hiltViewModel()) {

    // Provided by a composition local, so the screen needs a LocalClickTracker value from an
    // enclosing provider when it runs.
    val clickTracker = LocalClickTracker.current
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so both
    // states stop updating while the screen is in the background.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val locationAddState by viewModel.locationAddState.collectAsStateWithLifecycle()
    val context = LocalContext.current

    // 前往设置引导弹窗、权限说明横幅及是否已申请过权限的状态
    val showGoToSettingsDialog = remember { mutableStateOf(false) }
    val showRationaleBanner = remember { mutableStateOf(false) }
    val hasRequestedPermission = remember { mutableStateOf(false) }

    // 定位服务所需的危险权限
    val permissions = arrayOf(
        Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.ACCESS_FINE_LOCATION
    )

    // 定位权限请求Launcher
    val permissionLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.RequestMultiplePermissions(),
        onResult = { permissionsMap ->
            // 权限回调后，隐藏描述UI
            showRationaleBanner.value = false
            // 所有权限均已授予时执行定位
            val allPermissionsGranted = permissionsMap.values.all { it }
            if (allPermissionsGranted) {
                // Both coarse and fine must come back true; a grant of approximate location alone
                // leaves fine false, so nothing is located and the banner is still hidden.
                viewModel.locateAndAddCity()
            }
        }
    )

    // 跳转到应用设置页的引导对话框
    if (showGoToSettingsDialog.value) {
        // Tapping outside the dialog only closes it, while the Cancel button also clears the
        // banner flag.
        AlertDialog(
            onDismissRequest = { showGoToSettingsDialog.value = false },
            confirmButton = {
                TextButton(
                    onClick = {
                        clickTracker.trackClick("weather_click_id_35")
                        context.startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                            // fromParts builds a "package:" URI for this app, which tells the
                            // details-settings intent whose settings page to open.
                            data = Uri.fromParts("package", context.packageName, null)
                        })
                        showGoToSettingsDialog.value = false
                    }
                ) { Text("前往设置") }
            },
            dismissButton = {
                TextButton(
                    onClick = {
                        clickTracker.trackClick("weather_click_id_34")
                        showGoToSettingsDialog.value = false
                        // 关闭引导弹窗时，也一并隐藏权限描述
                        showRationaleBanner.value = false
                    }
                ) { Text("取消") }
            },
            title = { Text("无法开启定位") },
            text = { Text("您一直拒绝此权限，请手动前往应用设置页面开启定位权限。") }
        )
    }

    // 副作用处理：定位中显示Toast，出错时重置定位状态
    LaunchedEffect(locationAddState) {
        // The effect restarts each time locationAddState changes, so the toast shows once per
        // switch into Locating, not on every recomposition.
        when (locationAddState) {
            is LocationAddState.Locating -> Toast.makeText(context, "正在定位...", Toast.LENGTH_SHORT).show()
            is LocationAddState.Error -> {
                // No error text is shown here; the error is handed straight back so the state
                // leaves Error and a later error counts as a new change.
                viewModel.resetLocationState()
            }

            else -> {}
        }
    }

    // 监听ViewModel发出的UI事件，如导航或显示提示
    LaunchedEffect(Unit) {
        // Keyed on Unit, the collection starts once when the screen enters composition and is
        // cancelled when it leaves, so events sent in between go to that single collector.
        viewModel.eventChannel.collect(AddCityEventCollector(navController, context))
    }

    // White container and white top bar, so the bar does not stand out from the page.
    Scaffold(
        containerColor = Color.White,
        topBar = {
            TopAppBar(
                title = { },
                navigationIcon = {
                    IconButton(onClick = {
                        clickTracker.trackClick("weather_click_id_33")
                        navController.popBackStack()
                    }) {
                        // Only the icon is shown, so the string resource gives screen readers a
                        // label for the back action.
                        Icon(Icons.Default.ArrowBack, contentDescription = stringResource(id = R.string.back))
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = Color.White,
                    navigationIconContentColor = Color.Black,
                    titleContentColor = Color.Black
                )
            )
        }
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .padding(paddingValues)
                .padding(horizontal = 16.dp)
                .fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // 权限描述组件，其显示/隐藏由状态控制
            PermissionRationaleBanner(
                text = if (showRationaleBanner.value) getLocationPermissionRationaleText() else AnnotatedString("")
            )

            // A controlled field: each edit goes to the view model through
            // SearchQueryChangedAction, and the text only changes when uiState.searchQuery comes
            // back updated.
            OutlinedTextField(
                value = uiState.searchQuery,
                onValueChange = SearchQueryChangedAction(viewModel),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 8.dp)
                    .background(color = Color(0xFFF7F8FA), RoundedCornerShape(50)),
                placeholder = { Text("搜索城市") },
                leadingIcon = { Icon(Icons.Default.Search, contentDescription = null) },
                singleLine = true,
                shape = RoundedCornerShape(50),
                colors = OutlinedTextFieldDefaults.colors(
                    focusedContainerColor = Color(0xFFF7F8FA),
                    unfocusedContainerColor = Color(0xFFF7F8FA),
                    cursorColor = MaterialTheme.colorScheme.primary,
                    focusedBorderColor = Color.Transparent,
                    unfocusedBorderColor = Color.Transparent
                )
            )

            Spacer(modifier = Modifier.height(24.dp))

            // isNotBlank treats a query of only spaces as empty, so "  " still shows hot cities
            // rather than an empty search.
            if (uiState.searchQuery.isNotBlank()) {
                SearchResults(
                    state = uiState,
                    query = uiState.searchQuery,
                    onCityClick = SearchCitySelectedAction(viewModel)
                )
            } else {
                HotCities(
                    state = uiState,
                    onCityClick = HotCitySelectedAction(viewModel),
                    onLocateClick = {
                        // A permission granted already (on an earlier tap or in settings) locates at once.
                        if (permissions.all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }) {
                            // The check runs on every tap, so a permission granted later in system
                            // settings takes this branch without touching the dialog flags.
                            viewModel.locateAndAddCity()
                        } else if (!hasRequestedPermission.value) {
                            // 首次点击：申请权限并显示权限描述
                            permissionLauncher.launch(permissions)
                            // This flag lives only while the screen stays in composition, since it
                            // uses remember rather than rememberSaveable. After the first tap,
                            // every later tap without the permission opens the settings dialog
                            // instead of asking again.
                            hasRequestedPermission.value = true
                            // Shown at the same moment the system request opens; the launcher
                            // callback sets it back to false once the user answers.
                            showRationaleBanner.value = true
                        } else {
                            // 已申请过权限：引导用户前往设置页开启
                            showGoToSettingsDialog.value = true
                        }
                    }
                )
            }
        }
    }
}

/** 显示“热门城市”的列表。*/
@Composable
private fun HotCities(
    state: AddCityUiState,
    onCityClick: (HotCityDto) -> Unit,
    onLocateClick: () -> Unit,
) {

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The title stays visible while loading; only the chip area below it is swapped for a
        // spinner.
        Text("热门城市", fontWeight = FontWeight.Bold, fontSize = 16.sp)
        Spacer(modifier = Modifier.height(16.dp))

        if (state.isLoading) {
            // While hot cities load, the spinner replaces the whole chip row, so the locate chip
            // cannot be tapped until loading ends.
            CircularProgressIndicator(Modifier.align(Alignment.CenterHorizontally))
        } else {
            // FlowRow wraps chips onto new lines with 12 dp between chips and rows, so any number
            // of hot cities fits the width.
            FlowRow(
                modifier = Modifier.fillMaxWidth(),
                mainAxisSpacing = 12.dp,
                crossAxisSpacing = 12.dp
            ) {
                // The locate chip is always first and is the only one given an icon.
                CityChip(
                    text = "定位",
                    icon = R.drawable.ic_location,
                    onClick = onLocateClick
                )
                // Each chip gets a HotCityClickAction built from the callback and its own city, so
                // a tap reports the city that chip was made for.
                state.hotCities.forEach { city ->
                    CityChip(text = city.name, onClick = HotCityClickAction(onCityClick, city))
                }
            }
        }
    }
}

/** 显示搜索结果列表。*/
@Composable
private fun SearchResults(
    modifier: Modifier = Modifier,
    state: AddCityUiState,
    query: String,
    onCityClick: (HotCityDto) -> Unit,
) {

    // Read here and passed down, since each result row needs it to log taps.
    val clickTracker = LocalClickTracker.current

    Box(modifier = modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        // Order matters: isSearching is checked first, so the spinner wins even if noResultsFound
        // is also true.
        when {
            state.isSearching -> {
                CircularProgressIndicator(Modifier.align(Alignment.Center))
            }
            state.noResultsFound -> {
                Text(
                    "没有搜索到相关城市",
                    modifier = Modifier.align(Alignment.Center),
                    color = Color.Gray
                )
            }
            else -> {
                LazyColumn(modifier = Modifier.fillMaxSize()) {
                    // Keys must be unique within the list, and Compose rejects duplicate ids;
                    // stable keys also keep each row's state tied to its city when results change.
                    items(
                        count = state.searchResults.size,
                        key = { state.searchResults[it].id },
                    ) { index ->
                        // called as a member: the class does not stand in for a composable lambda at run time
                        SearchResultRow(state.searchResults, query, clickTracker, onCityClick).invoke(this, index)
                    }
                }
            }
        }
    }
}

/** “定位”和“热门城市”使用的药丸形状组件。*/
@Composable
private fun CityChip(
    text: String,
    icon: Int? = null,
    onClick: () -> Unit,
) {

    // Read once per chip, so every chip logs through the same tracker as the rest of the screen.
    val clickTracker = LocalClickTracker.current

    Row(
        modifier = Modifier
            .clip(RoundedCornerShape(50))
            .background(Color(0xFFF7F8FA))
            .clickable{
                // The same id is logged for the locate chip and for every hot city, before the
                // chip's own action runs.
                clickTracker.trackClick("weather_click_id_36")
                onClick()
            }
            .padding(horizontal = 16.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // Icon and its spacer appear only when a drawable id is passed; a null icon leaves just
        // the text.
        icon?.let {
            Icon(
                painter = painterResource(id = it),
                contentDescription = null,
                modifier = Modifier.size(16.dp),
                tint = Color.Gray
            )
            Spacer(modifier = Modifier.width(4.dp))
        }
        Text(text = text, fontSize = 14.sp, color = Color.DarkGray)
    }
}

/** 显示单个搜索结果项，匹配的关键字以主题色高亮。*/
@Composable
fun SearchResultItem(
    dto: HotCityDto,
    query: String,
    onClick: () -> Unit,
) {
    // Public, unlike the other helpers here, and the whole padded row is the tap target.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 14.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        val annotatedString = buildAnnotatedString {
            val originalText = dto.name
            // Case-insensitive and first match only, e.g. name "Shanghai" with query "hai" gives
            // 5, so "Shang" is plain, "hai" is highlighted and the rest is "".
            val startIndex = originalText.indexOf(query, ignoreCase = true)
            if (startIndex != -1) {
                append(originalText.substring(0, startIndex))
                withStyle(style = SpanStyle(color = MaterialTheme.colorScheme.primary)) {
                    // ignoreCase matching compares char by char, so the matched span is exactly
                    // query.length chars long and the substring stays in range.
                    append(originalText.substring(startIndex, startIndex + query.length))
                }
                // Text after the first match stays plain even if the query appears in it again.
                append(originalText.substring(startIndex + query.length))
            } else {
                // No match, e.g. when a result matched on something other than its name, gives the
                // name with no highlight.
                append(originalText)
            }
        }
        Text(text = annotatedString, fontSize = 16.sp)
    }
}

/**
 * 返回一个 AnnotatedString，包含对定位权限用途的描述。
 * 第一行为加粗的标题，第二行为详细说明。
 */
@Composable
private fun getLocationPermissionRationaleText(): AnnotatedString {
    // The text must keep one "\n": the part before it is the title and the part after it is the
    // body.
    val fullText = "定位权限使用说明\n用于自动获取您当前位置的天气信息，并将其添加至城市列表。"
    // limit = 2 keeps any later newlines inside the body, and the two indexes below rely on
    // exactly one split taking place.
    val parts = fullText.split("\n", limit = 2)
    val title = parts[0]
    val body = parts[1]

    return buildAnnotatedString {
        withStyle(style = SpanStyle(fontWeight = FontWeight.Bold)) {
            append(title)
        }
        // The newline removed by split is put back so the bold title and the body stay on separate
        // lines.
        append("\n")
        append(body)
    }
}

// 权限描述UI组件，用于显示文本说明
@Composable
private fun PermissionRationaleBanner(
    modifier: Modifier = Modifier,
    text: AnnotatedString
) {
    // Visibility follows only whether the text is empty; the caller hides the banner by passing an
    // empty AnnotatedString, and entry and exit are animated.
    AnimatedVisibility(visible = text.isNotEmpty()) {
        Box(
            modifier = modifier
                .fillMaxWidth()
                .padding(bottom = 8.dp) // 与下方搜索框保持间距
                .background(
                    color = Color(0xFFFFFBEB),
                    shape = RoundedCornerShape(8.dp)
                )
                .padding(horizontal = 16.dp, vertical = 12.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // Amber text on a pale yellow box to set the rationale apart from the white page.
            Text(
                text = text,
                color = Color(0xFFB45309),
                fontSize = 14.sp,
                lineHeight = 20.sp
            )
        }
    }
}
