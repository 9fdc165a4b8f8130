/*
 * Renders a day-by-day weather forecast as a Compose screen driven by DailyForecastViewModel,
 * whose uiState is collected with lifecycle awareness so updates stop while the screen is not at
 * least started. The body picks one of three branches, with isLoading checked before error, so a
 * loading state hides any error message. In the forecast branch a remembered index, starting at 0,
 * selects one entry of uiState.forecast through getOrNull; DailySummaryRow reports taps through a
 * callback that writes this index, and the same index feeds CurrentDaySummary, SunriseSunsetCard
 * and DetailsGrid, so one tap switches every per-day card together. An empty list or out-of-range
 * index gives null, which shows a placeholder summary and skips the sunrise and detail cards. The
 * top bar is composed outside that branch, so the city title and back button stay visible while
 * loading or on error.
 */
package com.syvolix.sharescreen.ui.screen

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import com.syvolix.sharescreen.data.remote.response.DailyForecastDto
import com.syvolix.sharescreen.ui.model.DailyForecastUiState
import com.syvolix.sharescreen.ui.model.DailyForecastViewModel
import com.syvolix.sharescreen.utils.point.ClickTracker
import com.syvolix.sharescreen.utils.point.LocalClickTracker
import com.zaldalor.aagxsjpcall.R

// 显示逐日预测数据的屏幕
@Composable
fun DailyForecastScreen(
    navController: NavController, // 导航控制器
    viewModel: DailyForecastViewModel = hiltViewModel() // 获取ViewModel实例
) {
    // 收集UI状态
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    // 获取本地点击跟踪器
    val tracker = LocalClickTracker.current

    // 脚手架布局
    Scaffold(
        topBar = {
            // 顶部应用栏
            TopAppBar(
                // 标题
                title = { DailyForecastTitle(uiState) },
                // 导航图标
                navigationIcon = { DailyForecastBackButton(tracker,  navController) },
                // 顶部应用栏颜色
                colors = TopAppBarDefaults.topAppBarColors(containerColor = Color.Transparent)
            )
        },
        // 内容容器颜色
        containerColor = Color.Transparent
    ) { paddingValues ->
        // 内容盒子
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    Brush.verticalGradient(
                        listOf(
                            Color(0xFF3B82F6), // 蓝色
                            Color(0xFF60A5FA) // 浅蓝色
                        )
                    )
                )
        ) {
            // 列布局
            Column(modifier = Modifier.padding(paddingValues)) {
                // 根据UI状态显示不同内容
                when {
                    // 加载状态
                    uiState.isLoading -> {
                        // 加载中的指示器
                        Box(
                            modifier = Modifier
                                .fillMaxSize(),
                            contentAlignment = Alignment.Center
                        ) {
                            // 圆形进度指示器
                            CircularProgressIndicator(color = Color.White)
                        }
                    }
                    // 错误状态
                    uiState.error != null -> {
                        // 错误信息展示
                        Box(
                            modifier = Modifier.fillMaxSize(),
                            contentAlignment = Alignment.Center
                        ) {
                            // 错误文本
                            Text(text = uiState.error!!, color = Color.White)
                        }
                    }
                    // 正常状态
                    else -> {
                        // 选中的天索引
                        val selectedIndex = remember { mutableStateOf(0) }
                        // 获取选中的预报数据
                        val dailyForecast = uiState.forecast.getOrNull(selectedIndex.value)

                        // 惰性列布局
                        LazyColumn(
                            // 内容内边距
                            contentPadding = PaddingValues(bottom = 0.dp),
                            // 垂直排列间距
                            verticalArrangement = Arrangement.spacedBy(0.dp)
                        ) {
                            // 当前天摘要
                            item { CurrentDaySummary(dailyForecast) }
                            // Spacers are separate lazy items, so they still appear when the card
                            // item before or after them renders nothing.
                            item { Spacer(Modifier.height(16.dp)) }
                            // 每日摘要行
                            item { DailySummaryRow(uiState.forecast, selectedIndex.value) { selectedIndex.value = it } }
                            // The row receives the current index plus a setter lambda; a tap
                            // writes selectedIndex.value, the screen recomposes, and dailyForecast
                            // is read again for the new day.
                            item { Spacer(Modifier.height(16.dp)) }
                            // 日出日落卡片
                            item { dailyForecast?.let { SunriseSunsetCard(it) } }
                            // With a null dailyForecast the let blocks emit nothing, so this and
                            // the other spacers are all that remain below the day strip.
                            item { Spacer(Modifier.height(16.dp)) }
                            // 详细信息网格
                            item { dailyForecast?.let { DetailsGrid(it) } }
                        }
                    }
                }
            }
        }
    }
}

// 当前天摘要组件
@Composable
fun CurrentDaySummary(forecast: DailyForecastDto?) {
    // 如果预报数据为空，则显示占位空间并返回
    if (forecast == null) {
        // Reserves fixed vertical space where the summary row would be, so the day strip below is
        // pushed down instead of starting at the top.
        Spacer(Modifier.height(130.dp))
        // Early return from a composable is allowed; everything below runs only for a non-null
        // forecast, which is why the later fields are read without null checks.
        return
    }
    // 行布局
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp), // 水平内边距
        horizontalArrangement = Arrangement.SpaceBetween, // 水平排列方式为两端对齐
        verticalAlignment = Alignment.CenterVertically // 垂直对齐方式为居中
    ) {
        // 列布局（白天）
        Column(horizontalAlignment = Alignment.CenterHorizontally) { // 水平对齐方式为居中
            // 文本组件（白天温度）
            Text(
                text = "${forecast.tempDay}°", // 文本内容（根据预报数据的白天温度）
                color = Color.White, // 文本颜色为白色
                fontSize = 60.sp, // 文本字体大小为60sp
                fontWeight = FontWeight.Normal // 文本字体样式为普通字体
            )
            // copy(alpha = 1f) yields fully opaque white, the same colour as the temperature above
            // it.
            Text("日间气温", color = Color.White.copy(alpha = 1f), fontSize = 16.sp) // 文本内容（日间气温）
        }
        // 列布局（天气图标和文字）
        Column(verticalArrangement = Arrangement.spacedBy(4.dp), horizontalAlignment = Alignment.CenterHorizontally) { // 水平对齐方式为居中，垂直排列间距为4dp
            // 图像组件（天气图标）
            Image(
                painter = painterResource(getWeatherIconRes(forecast.iconDay)), // 获取天气图标资源
                contentDescription = null, // 内容描述为空
                modifier = Modifier.size(56.dp) // 修饰符为尺寸为56dp
            )
            // 文本组件（天气描述）
            Text(forecast.textDay, color = Color.White, fontSize = 16.sp) // 文本内容（根据预报数据的天气描述）
        }
        // 列布局（夜间）
        Column(horizontalAlignment = Alignment.CenterHorizontally) { // 水平对齐方式为居中
            // 文本组件（夜间温度）
            Text(
                text = "${forecast.tempNight}°", // 文本内容（根据预报数据的夜间温度）
                color = Color.White, // 文本颜色为白色
                fontSize = 60.sp, // 文本字体大小为60sp
                fontWeight = FontWeight.Normal // 文本字体样式为普通字体
            )
            // Mirrors the day column, so the weather icon column in the middle sits between two
            // columns of matching style under SpaceBetween.
            Text("夜间气温", color = Color.White.copy(alpha = 1f), fontSize = 16.sp) // 文本内容（夜间气温）
        }
    }
}

// 每日摘要行组件
@Composable
fun DailySummaryRow(
    forecasts: List<DailyForecastDto>, // 预报数据列表
    selectedIndex: Int, // 选中的索引
    onDaySelected: (Int) -> Unit // 当前选中日期改变的回调
) {
    // 惰性列表
    LazyRow(
        contentPadding = PaddingValues(horizontal = 16.dp), // 内容填充内边距
        horizontalArrangement = Arrangement.spacedBy(8.dp) // 水平排列方式，间距为8dp
    ) {
        // 列表项
        items(forecasts.size) { index ->
            val day = forecasts[index]
            // 列布局
            Column(
                modifier = Modifier
                    .clip(RoundedCornerShape(12.dp)) // 裁剪为圆角矩形，半径为12dp
                    .background(if (index == selectedIndex) Color.White.copy(alpha = 0.3f) else Color.Transparent) // 背景颜色根据选中状态变化
                    .clickable { onDaySelected(index) } // 设置点击事件
                    .padding(12.dp), // 设置内边距
                horizontalAlignment = Alignment.CenterHorizontally // 水平对齐方式为居中
            ) {
                // 文本组件显示日期
                Text(day.fxDate.substring(4,6) + "/" + day.fxDate.substring(6), color = Color.White, fontSize = 14.sp) // 文本内容、颜色、字体大小
                // The date text above joins characters at index 4 and 5 with everything from index
                // 6 on, so an eight-character value becomes two digits, a slash and two digits.
                Spacer(Modifier.height(6.dp)) // 空间占位符，高度为6dp
                // Uses the same getWeatherIconRes lookup on iconDay as CurrentDaySummary, so the
                // strip and the header show the same icon for the selected day.
                Image(painter = painterResource(getWeatherIconRes(day.iconDay)), contentDescription = null, modifier = Modifier.size(30.dp)) // 图像资源、内容描述、修饰符
                // Equal 6dp gaps above and below the icon keep the date, icon and temperature
                // range evenly stacked in every tile.
                Spacer(Modifier.height(6.dp))
                // 文本组件显示最高和最低温度
                Text("${day.tempMax}° / ${day.tempMin}°", color = Color.White, fontSize = 14.sp) // 文本内容、颜色、字体大小
            }
        }
    }
}

// 日出日落卡片组件
@Composable
fun SunriseSunsetCard(forecast: DailyForecastDto) {
    // 列布局（主容器）
    Column(
        modifier = Modifier
            .fillMaxWidth() // 填充最大宽度
            .padding(horizontal = 16.dp) // 水平内边距
            .clip(RoundedCornerShape(24.dp)) // 裁剪为圆角矩形，半径为24dp
            .background(Color.White) // 背景颜色为白色
            .padding(horizontal = 16.dp, vertical = 16.dp), // 内边距
        verticalArrangement = Arrangement.Top, // 垂直排列方式为顶部对齐
        horizontalAlignment = Alignment.Start // 水平对齐方式为左对齐
    ) {
        // 文本组件（标题）
        Text("日出日落", fontSize = 18.sp, fontWeight = FontWeight.Bold) // 文本内容、字体大小、字体样式
        // 分隔线
        HorizontalDivider(
            modifier = Modifier
                .fillMaxWidth() // 填充最大宽度
                .padding(vertical = 8.dp) // 垂直内边距
                .background(Color(0x88EFEFEF)) // 背景颜色
        )
        // 图像组件（日出日落图）
        Image(
            painter = painterResource(id = R.drawable.bg_sunrise_sunset), // 资源ID
            contentDescription = "日出日落图", // 内容描述
            modifier = Modifier
                .fillMaxWidth() // 填充最大宽度
                .aspectRatio(4.083f), // 设置宽高比
            contentScale = ContentScale.FillBounds // 内容缩放方式
        )
        // 行组件（标签）
        Row(modifier = Modifier.fillMaxWidth(), // 填充最大宽度
            horizontalArrangement = Arrangement.Start, // 水平排列方式为起始对齐
            verticalAlignment = Alignment.Top // 垂直对齐方式为顶部对齐
        ){
            // 文本组件（日出文字）
            Text("日出", color = Color.Black, fontSize = 14.sp) // 文本内容、颜色、字体大小
            // Two spacers with equal weight split the leftover width in half, so the middle label
            // sits exactly centred only when the two outer labels have the same width.
            Spacer(Modifier.weight(1f)) // 弹性空间占位符
            // 文本组件（正午文字）
            Text("正午", color = Color.Black, fontSize = 14.sp) // 文本内容、颜色、字体大小
            // Because the outer labels are pushed to the edges by these spacers, the TextAlign.End
            // on the last label has no visible effect on where it sits.
            Spacer(Modifier.weight(1f)) // 弹性空间占位符
            // 文本组件（日落文字）
            Text("日落", color = Color.Black, fontSize = 14.sp,textAlign = TextAlign.End) // 文本内容、颜色、字体大小、水平对齐方式为结束
        }
        // 行组件（日出日落时间）
        Row(modifier = Modifier.fillMaxWidth(), // 填充最大宽度
            horizontalArrangement = Arrangement.Start, // 水平排列方式为起始对齐
            verticalAlignment = Alignment.Top // 垂直对齐方式为顶部对齐
        ){
            // 文本组件（日出时间）
            Text(text = forecast.sunrise, color = Color.Gray, fontSize = 14.sp) // 文本内容、颜色、字体大小
            // Same weighted layout as the label row above, so each time lines up under its own
            // label.
            Spacer(Modifier.weight(1f)) // 弹性空间占位符
            // 文本组件（空文字）
            Text(text = "", color = Color.Gray, fontSize = 14.sp) // 文本内容、颜色、字体大小
            // The empty middle text keeps the three-slot structure of the label row; with zero
            // width it lets the two spacers take all remaining space evenly.
            Spacer(Modifier.weight(1f)) // 弹性空间占位符
            // 文本组件（日落时间）
            Text(text = forecast.sunset, color = Color.Gray, fontSize = 14.sp,textAlign = TextAlign.End) // 文本内容、颜色、字体大小、水平对齐方式为结束
        }
    }
}

// 详细信息网格组件
@Composable
fun DetailsGrid(forecast: DailyForecastDto) {
    // 列布局
    Column(
        modifier = Modifier.padding(horizontal = 16.dp), // 水平内边距
        verticalArrangement = Arrangement.spacedBy(12.dp), // 垂直排列方式，间距为12dp
        horizontalAlignment = Alignment.Start // 水平对齐方式为起始对齐
    ) {
        // 行布局（第一行详细信息）
        Row(horizontalArrangement = Arrangement.spacedBy(12.dp), // 水平排列方式，间距为12dp
            verticalAlignment = Alignment.Top // 垂直对齐方式为顶部对齐
        ) {
            // 详细信息项 - 紫外线强度
            DetailItemCard(Modifier.weight(1f), "紫外线强度", "${forecast.uvIndex}", "", R.drawable.ic_uv)
            // 详细信息项 - 气压
            DetailItemCard(Modifier.weight(1f), "气压", "${forecast.pressure} hPa", "", R.drawable.ic_pressure)


        }

        // 风信息卡片
        WindDetailsCard(forecast)

        // 行布局（第二行详细信息）
        Row(horizontalArrangement = Arrangement.spacedBy(12.dp), // 水平排列方式，间距为12dp
            verticalAlignment = Alignment.Top // 垂直对齐方式为顶部对齐
        ) {
            // 详细信息项 - 能见度
            DetailItemCard(Modifier.weight(1f), "能见度", "${forecast.visibility}公里", "", R.drawable.ic_visibility)
            // 详细信息项 - 湿度
            DetailItemCard(Modifier.weight(1f), "湿度", "${forecast.humidity}%", "", R.drawable.ic_humidity)


        }
    }
}

// 详细信息项卡片组件
@Composable
fun DetailItemCard(modifier: Modifier = Modifier, title: String, value: String, description: String, icon: Int) {
    // 卡片容器
    Card(
        modifier = modifier
            .height(90.dp), // 设置高度
        shape = RoundedCornerShape(16.dp), // 设置卡片形状为圆角矩形，半径为16dp
        colors = CardDefaults.cardColors(containerColor = Color.White) // 设置卡片背景颜色为白色
    ) {
        // 行布局（主容器）
        Row(
            modifier = Modifier.padding(horizontal = 8.dp, vertical = 16.dp), // 内边距
            horizontalArrangement = Arrangement.Start, // 水平排列方式为起始对齐
            verticalAlignment = Alignment.CenterVertically // 垂直对齐方式为垂直居中
        ) {
            // 列布局（内容区域）
            Column (
                Modifier.weight(1f), // 弹性权重
                verticalArrangement = Arrangement.Top, // 垂直排列方式为顶部对齐
                horizontalAlignment = Alignment.Start // 水平对齐方式为起始对齐
            ){
                // 文本组件（标题）
                Text(title, color = Color.Gray, fontSize = 14.sp, ) // 文本内容、颜色、字体大小
                // 文本组件（值）
                Text(
                    value, // 文本内容
                    modifier = Modifier.padding(vertical = 4.dp), // 内边距
                    fontSize = 16.sp, // 字体大小
                    fontWeight = FontWeight.Bold // 字体样式为粗体
                )
                // 文本组件（描述）
                Text(description, color = Color.Black, fontSize = 14.sp) // 文本内容、颜色、字体大小
            }

            // 图像组件（图标）
            Image(
                painter = painterResource(icon), // 图标资源
                contentDescription = title, // 内容描述
                modifier = Modifier.size(48.dp) // 设置图片大小为48dp
            )
        }
    }
}

/**
 * Shows the day's wind scale, speed and direction as three equal tiles in a white card; the inner
 * Row fills the maximum width, which makes the card span the grid's width even though it has no
 * width modifier of its own.
 */
@Composable
fun WindDetailsCard(forecast: DailyForecastDto){

    // No modifier is passed, so the card's size comes entirely from its content.
    Card(
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White)
    ) {

        // 列布局
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The title is the only text in this card not inside a tile, and is left-aligned by
            // the Column's Start alignment.
            Text("风", fontSize = 18.sp, fontWeight = FontWeight.Bold)
            // Separates the title from the tile row.
            Spacer(Modifier.height(16.dp))
            // SpaceAround gives each of the three fixed-size tiles equal space on both sides, so
            // the gaps at the edges are half the gaps between tiles.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceAround,
                verticalAlignment = Alignment.Top
            ){
                // String concatenation here means windScaleDay must be a String, since an Int
                // receiver has no plus for a String argument; the icon is passed by position after
                // the named arguments, which Kotlin allows because it matches the third parameter.
                WindItem(title = "风力", value = forecast.windScaleDay + "级",  R.drawable.ic_wind_power)
                // The value is the raw windSpeedDay text followed by the unit suffix; no parsing
                // or rounding is done here.
                WindItem(title = "阵风", value = forecast.windSpeedDay + "米/秒",  R.drawable.ic_wind_gust)
                // windDirDay is shown as-is with no unit appended.
                WindItem(title = "方向", value = forecast.windDirDay,  R.drawable.ic_wind_direction)
            }
        }

    }
}


/**
 * Draws one fixed 90 by 90 dp tile with an icon, a grey title and a bold value, all centred; the
 * size does not depend on the text, so the three tiles in WindDetailsCard stay uniform.
 */
@Composable
fun WindItem(title: String ,value:String, icon: Int){
    // The light blue fill sets the tile apart from the white WindDetailsCard it sits in.
    Card(
        modifier = Modifier.size(90.dp, 90.dp),
        shape = RoundedCornerShape(8.dp),
        colors = CardDefaults.cardColors(containerColor = Color(0xFFF0F5FF))
    ){
        // fillMaxSize together with Center arrangement and alignment places the stacked content in
        // the middle of the fixed tile.
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The title doubles as contentDescription, so accessibility services read the same
            // label shown under the icon.
            Image(
                painter = painterResource(icon), // 图标资源
                contentDescription = title, // 内容描述
                modifier = Modifier.size(32.dp) // 设置图片大小为32dp
            )
            // The 4dp top padding is the only gap between icon and title; the value directly below
            // has none.
            Text(title, color = Color.Gray, fontSize = 12.sp, modifier = Modifier.padding(top = 4.dp)) // 文本内容、颜色、字体大小
            // The value is bold and larger than the title so it reads as the main figure of the
            // tile.
            Text(value, fontSize = 14.sp, fontWeight = FontWeight.Bold)
        }
    }
}

/** Top bar title: the forecast's city. */
@Composable
fun DailyForecastTitle(uiState: DailyForecastUiState) {
    // cityName is read straight from uiState, so the title updates whenever the ViewModel emits a
    // new state, in every branch of the body.
    Text(uiState.cityName, color = Color.White, fontWeight = FontWeight.Bold)
}

/** Top bar back button: tracks the click, then leaves the screen. */
@Composable
fun DailyForecastBackButton(tracker: ClickTracker, navController: NavController) {
    // The click is tracked before popBackStack, so the event is recorded even though the screen
    // leaves the composition right after; the Boolean result of popBackStack is ignored.
    IconButton(onClick = {
        tracker.trackClick("daily_forecast_back")
        navController.popBackStack()
    }) {
        // Tinted white to stand out against the transparent top bar over the blue gradient; the
        // content description gives the button a spoken label.
        Icon(Icons.Default.ArrowBack, contentDescription = "返回", tint = Color.White)
    }
}
