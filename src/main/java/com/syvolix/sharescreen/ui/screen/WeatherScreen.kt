package com.syvolix.sharescreen.ui.screen

import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.paint
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import com.syvolix.sharescreen.data.remote.response.WeatherSummaryDto
import com.syvolix.sharescreen.ui.common.ShareBottomSheet
import com.syvolix.sharescreen.ui.common.ShareWeatherCard
import com.syvolix.sharescreen.ui.model.WeatherPageData
import com.syvolix.sharescreen.ui.model.WeatherViewModel
import com.syvolix.sharescreen.utils.SharePlatform
import com.zaldalor.aagxsjpcall.R
import dev.shreyaspatil.capturable.Capturable
import dev.shreyaspatil.capturable.controller.rememberCaptureController

/**
 * 天气页：已保存城市的分页，每页显示实况、逐小时和每日预报、空气、生活指数、月相与日出日落。
 */
@Composable
fun WeatherScreen(
    appNavController: NavController,
    viewModel: WeatherViewModel = hiltViewModel(),
) {
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val userToken by viewModel.userToken.collectAsStateWithLifecycle()
    val pagerState = rememberPagerState { uiState.pages.size }
    val page = uiState.pages.getOrNull(pagerState.currentPage)
    val weather = page?.weatherData

    // 城市管理 / 添加城市返回时在本页的 savedStateHandle 上置位
    val entryHandle = remember(appNavController) { appNavController.currentBackStackEntry?.savedStateHandle }
    LaunchedEffect(entryHandle) {
        entryHandle?.getStateFlow(NEEDS_REFRESH_CITIES, false)?.collect { needsRefresh ->
            if (needsRefresh) {
                entryHandle[NEEDS_REFRESH_CITIES] = false
                viewModel.refreshAll()
            }
        }
    }
    LaunchedEffect(pagerState.currentPage, uiState.pages.size) {
        viewModel.fetchWeatherForPageIfNeeded(pagerState.currentPage)
    }
    val refresh = {
        viewModel.refreshAll()
        viewModel.fetchWeatherForPageIfNeeded(pagerState.currentPage)
    }

    //分享相关
    val captureController = rememberCaptureController()
    var showShareSheet by remember { mutableStateOf(false) }
    var platformToShare by remember { mutableStateOf<SharePlatform?>(null) }
    if (showShareSheet) {
        ShareBottomSheet(
            onDismiss = { showShareSheet = false },
            onWechatFriend = {
                showShareSheet = false
                platformToShare = SharePlatform.WECHAT_FRIEND
                captureController.capture()
            },
            onWechatTimeline = {
                showShareSheet = false
                platformToShare = SharePlatform.WECHAT_TIMELINE
                captureController.capture()
            }
        )
    }

    Box(modifier = Modifier.fillMaxSize()) {
        // 分享截图用的卡片，绘制在背景图之下
        if (weather != null) {
            Capturable(
                controller = captureController,
                onCaptured = { bitmap, _ ->
                    val platform = platformToShare
                    if (bitmap != null && platform != null) {
                        viewModel.shareBitmap(bitmap.asAndroidBitmap(), platform)
                        platformToShare = null
                    }
                }
            ) {
                Box(modifier = Modifier.size(375.dp, 812.dp)) { ShareWeatherCard(weather, page.currentDate) }
            }
        }
        Image(
            painter = painterResource(getWeatherBgRes(weather?.weatherNow?.icon ?: "")),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )
        Column(modifier = Modifier.fillMaxSize()) {
            Row(modifier = Modifier.fillMaxWidth().padding(4.dp), verticalAlignment = Alignment.CenterVertically) {
                IconButton(onClick = { appNavController.navigate("add_city_screen") }) {
                    Icon(painterResource(R.drawable.ic_add_location), contentDescription = "添加城市", tint = Color.White)
                }
                Column(modifier = Modifier.weight(1f), horizontalAlignment = Alignment.CenterHorizontally) {
                    Text(text = page?.city?.cityName ?: "", color = Color.White, fontSize = 18.sp, fontWeight = FontWeight.Bold)
                    if (uiState.pages.size > 1) {
                        Row(horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                            repeat(uiState.pages.size) { index ->
                                val alpha = if (index == pagerState.currentPage) 1f else 0.4f
                                Box(Modifier.size(5.dp).clip(RoundedCornerShape(50)).background(Color.White.copy(alpha = alpha)))
                            }
                        }
                    }
                }
                IconButton(onClick = { if (page != null) appNavController.navigate("almanac_screen?date=${page.currentDate}") }) {
                    Icon(painterResource(R.drawable.ic_top_calendar), contentDescription = "黄历", tint = Color.White)
                }
                IconButton(onClick = { if (weather != null) showShareSheet = true }) {
                    Icon(painterResource(R.drawable.ic_share), contentDescription = "分享", tint = Color.White)
                }
                IconButton(onClick = refresh) {
                    Icon(painterResource(R.drawable.ic_refresh), contentDescription = "刷新", tint = Color.White)
                }
                IconButton(onClick = { appNavController.navigate("city_management_screen") }) {
                    Icon(painterResource(R.drawable.ic_top_more), contentDescription = "城市管理", tint = Color.White)
                }
            }
            when {
                uiState.isInitialLoading -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    CircularProgressIndicator(color = Color.White)
                }
                uiState.pages.isEmpty() -> Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(text = uiState.error ?: "", color = Color.White)
                    Button(onClick = refresh, content = weatherRefreshLabel)
                    Button(onClick = { appNavController.navigate("add_city_screen") }, content = weatherAddCityLabel)
                }
                else -> HorizontalPager(state = pagerState, modifier = Modifier.fillMaxSize()) { index ->
                    WeatherPage(
                        pageData = uiState.pages[index],
                        error = uiState.error,
                        onRefresh = refresh,
                        onOpenDaily = { w ->
                            val city = uiState.pages[index].city
                            val lat = w.latitude ?: city.latitude
                            val lon = w.longitude ?: city.longitude
                            appNavController.navigate("daily_forecast_screen/$lat/$lon/${Uri.encode(city.cityName)}")
                        },
                        anniversary = uiState.nextAnniversaryInfo?.let { "距离${it.title}还有${it.daysRemaining}天" },
                        onOpenAnniversary = {
                            uiState.nextAnniversaryInfo?.let { appNavController.navigate("memorial_detail_screen/${it.id}") }
                        },
                        // 签到需要登录
                        onCheckIn = { appNavController.navigate(if (userToken.isNullOrBlank()) "auth_graph" else "check_in_screen") }
                    )
                }
            }
        }
    }
}

private const val NEEDS_REFRESH_CITIES = "NEEDS_REFRESH_CITIES"

private val cardColor = Color.White.copy(alpha = 0.9f)

@Composable
private fun WeatherPage(
    pageData: WeatherPageData,
    error: String?,
    onRefresh: () -> Unit,
    onOpenDaily: (WeatherSummaryDto) -> Unit,
    anniversary: String?,
    onOpenAnniversary: () -> Unit,
    onCheckIn: () -> Unit,
) {
    val weather = pageData.weatherData
    if (weather == null) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            if (pageData.isLoading) {
                CircularProgressIndicator(color = Color.White)
            } else {
                Text(text = error ?: "", color = Color.White)
                Button(onClick = onRefresh, content = weatherRefreshLabel)
            }
        }
        return
    }
    val now = weather.weatherNow
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // 实况
        Column(modifier = Modifier.fillMaxWidth().padding(top = 16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
            Text(text = "${now?.temp ?: "--"}°", color = Color.White, fontSize = 72.sp)
            Text(text = "${now?.text ?: ""}  ${now?.min ?: "--"}° / ${now?.max ?: "--"}°", color = Color.White, fontSize = 16.sp)
            weather.airNow?.let { air ->
                Text(
                    text = "空气${air.category ?: ""} ${air.aqi ?: ""}",
                    color = Color.White,
                    fontSize = 12.sp,
                    modifier = Modifier
                        .padding(top = 8.dp)
                        .background(Color.White.copy(alpha = 0.25f), RoundedCornerShape(12.dp))
                        .padding(horizontal = 8.dp, vertical = 2.dp)
                )
            }
        }
        // 纪念日与签到
        Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            if (anniversary != null) {
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .clip(RoundedCornerShape(12.dp))
                        .paint(painterResource(R.drawable.bg_anniversary), contentScale = ContentScale.Crop)
                        .clickable(onClick = onOpenAnniversary)
                        .padding(12.dp)
                ) { Text(text = anniversary, fontSize = 13.sp) }
            }
            Row(
                modifier = Modifier
                    .weight(1f)
                    .clip(RoundedCornerShape(12.dp))
                    .paint(painterResource(R.drawable.check_in_banner), contentScale = ContentScale.Crop)
                    .clickable(onClick = onCheckIn)
                    .padding(12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(painterResource(R.drawable.icon_check_in_tag), contentDescription = null, modifier = Modifier.size(20.dp))
                Spacer(Modifier.width(6.dp))
                Text(text = "每日签到", fontSize = 13.sp)
            }
        }
        // 逐小时预报
        WeatherCard {
            LazyRow(horizontalArrangement = Arrangement.spacedBy(16.dp)) {
                items(weather.weatherHourly.orEmpty()) { hour ->
                    Column(horizontalAlignment = Alignment.CenterHorizontally) {
                        Text(text = hour.time ?: "", fontSize = 12.sp)
                        Image(painterResource(getWeatherIconRes(hour.icon ?: "")), contentDescription = null, modifier = Modifier.size(28.dp))
                        Text(text = "${hour.temp ?: "--"}°", fontSize = 13.sp)
                    }
                }
            }
        }
        // 每日预报
        WeatherCard(modifier = Modifier.clickable { onOpenDaily(weather) }) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(text = "多日预报", fontWeight = FontWeight.Bold, modifier = Modifier.weight(1f))
                weatherMoreIcon()
            }
            weather.weatherDaily.orEmpty().forEach { day ->
                Row(modifier = Modifier.fillMaxWidth().padding(top = 8.dp), verticalAlignment = Alignment.CenterVertically) {
                    Text(text = day.date ?: "", fontSize = 13.sp, modifier = Modifier.weight(1f))
                    Image(painterResource(getWeatherIconRes(day.iconDay ?: "")), contentDescription = null, modifier = Modifier.size(24.dp))
                    Text(text = day.textDay ?: "", fontSize = 13.sp, modifier = Modifier.weight(1f).padding(start = 8.dp))
                    Text(text = day.airCategory ?: "", fontSize = 12.sp, modifier = Modifier.weight(0.6f))
                    Text(text = "${day.tempMin ?: "--"}° / ${day.tempMax ?: "--"}°", fontSize = 13.sp)
                }
            }
        }
        // 详情
        val air = weather.airNow
        val today = weather.weatherDaily?.firstOrNull()
        val moon = weather.astronomyMoon
        GridRows(
            listOf(
                DetailGridItemData("体感温度", "${now?.feelsLike ?: "--"}°", now?.comfortLevel ?: "", R.drawable.ic_temp, R.drawable.bg_detail_temp),
                DetailGridItemData("紫外线", now?.uvIndex ?: "--", now?.uvIndexLevel ?: "", R.drawable.ic_uv, R.drawable.bg_detail_uv),
                DetailGridItemData("湿度", "${now?.humidity ?: "--"}%", "降水 ${now?.precip ?: "--"}mm", R.drawable.ic_humidity),
                DetailGridItemData("气压", "${now?.pressure ?: "--"}hPa", "能见度 ${today?.vis ?: "--"}km", R.drawable.ic_pressure, R.drawable.bg_pressure_card),
            )
        ) { item ->
            GridCell(item.title, null, item.value, item.desc, item.iconRes, item.backgroundRes)
        }
        GridRows(
            listOfNotNull(
                air?.let { InfoGridItemData("空气质量", it.category, it.aqi ?: "--", "PM2.5 ${it.pm2p5 ?: "--"}", R.drawable.ic_avg_temp) },
                InfoGridItemData("日出", null, now?.sunrise ?: "--", "日落 ${now?.sunset ?: "--"}", R.drawable.ic_sunset),
            )
        ) { item ->
            GridCell(item.title, item.titleAnnotation, item.value, item.desc, item.iconRes, null)
        }
        GridRows(
            listOf(
                WindGridItemData("风向", now?.windDir ?: "--", R.drawable.ic_wind_direction),
                WindGridItemData("风力", "${now?.windScale ?: "--"}级", R.drawable.ic_wind_power),
            )
        ) { item ->
            GridCell(item.title, null, item.value, null, item.iconRes, R.drawable.bg_detail_wind)
        }
        if (moon != null) {
            GridRows(
                listOf(
                    MoonGridItemData("月相", moon.name ?: "--", R.drawable.ic_moon_phase),
                    MoonGridItemData("月照", "${moon.illumination ?: "--"}%", R.drawable.ic_moon_illumination),
                    MoonGridItemData("月出", moon.moonrise ?: "--", R.drawable.ic_moon_full),
                    MoonGridItemData("月落", moon.moonset ?: "--", R.drawable.ic_moon_set),
                )
            ) { item ->
                GridCell(item.title, null, item.value, null, item.iconRes, R.drawable.bg_detail_moon)
            }
        }
        // 生活指数
        WeatherCard {
            weather.indices.orEmpty().chunked(3).forEach { row ->
                Row(modifier = Modifier.fillMaxWidth().padding(vertical = 6.dp)) {
                    row.forEach { index ->
                        Column(modifier = Modifier.weight(1f), horizontalAlignment = Alignment.CenterHorizontally) {
                            Image(painterResource(getLifeIconRes(index.type ?: "")), contentDescription = null, modifier = Modifier.size(28.dp))
                            Text(text = index.category ?: "", fontSize = 13.sp, fontWeight = FontWeight.Bold)
                            Text(text = index.name ?: "", fontSize = 12.sp, color = Color.Gray)
                        }
                    }
                    repeat(3 - row.size) { Spacer(Modifier.weight(1f)) }
                }
            }
        }
        Spacer(Modifier.padding(bottom = 8.dp))
    }
}

@Composable
private fun WeatherCard(modifier: Modifier = Modifier, content: @Composable ColumnScope.() -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .background(cardColor)
            .then(modifier)
            .padding(12.dp),
        content = content
    )
}

/** Two cells a row. */
@Composable
private fun <T> GridRows(items: List<T>, cell: @Composable (T) -> Unit) {
    Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
        items.chunked(2).forEach { row ->
            Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                row.forEach { Box(Modifier.weight(1f)) { cell(it) } }
                if (row.size == 1) Spacer(Modifier.weight(1f))
            }
        }
    }
}

@Composable
private fun GridCell(title: String, titleAnnotation: String?, value: String, desc: String?, iconRes: Int, backgroundRes: Int?) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .background(cardColor)
            .then(if (backgroundRes != null) Modifier.paint(painterResource(backgroundRes), contentScale = ContentScale.Crop) else Modifier)
            .padding(12.dp)
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Image(painterResource(iconRes), contentDescription = null, modifier = Modifier.size(16.dp))
            Text(text = title, fontSize = 12.sp, color = Color.Gray, modifier = Modifier.padding(start = 4.dp))
            if (titleAnnotation != null) Text(text = " $titleAnnotation", fontSize = 12.sp)
        }
        Text(text = value, fontSize = 20.sp, fontWeight = FontWeight.Bold, modifier = Modifier.padding(vertical = 4.dp))
        if (desc != null) Text(text = desc, fontSize = 12.sp, color = Color.Gray)
    }
}

/** Life index icons by index type: R.drawable.icon_life_<type>, like getWeatherIconRes. */
private fun getLifeIconRes(type: String): Int =
    runCatching { R.drawable::class.java.getField("icon_life_$type").getInt(null) }
        .getOrDefault(R.drawable.icon_life_1)
