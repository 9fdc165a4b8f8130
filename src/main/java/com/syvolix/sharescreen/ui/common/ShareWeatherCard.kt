/*
 * Renders a full-screen weather card meant for sharing. A blue fill and a cropped background
 * drawable sit behind a LazyColumn with three sections: date info, current weather and daily
 * forecast, separated by 16dp spacers. A footer row with the app logo and caption is pinned to the
 * bottom over the same Box. The section composables below build Gregorian, lunar and sexagenary
 * date text from a LocalDate through the tyme calendar types, and they show current conditions and
 * up to five forecast days. The weather sections draw nothing when their data is missing.
 */
package com.syvolix.sharescreen.ui.common

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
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
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.syvolix.sharescreen.data.remote.response.AirNowDto
import com.syvolix.sharescreen.data.remote.response.WeatherDailyDto
import com.syvolix.sharescreen.data.remote.response.WeatherNowDto
import com.syvolix.sharescreen.data.remote.response.WeatherSummaryDto
import com.syvolix.sharescreen.ui.screen.getWeatherIconRes
import com.tyme.lunar.LunarDay
import com.tyme.solar.SolarDay
import com.zaldalor.aagxsjpcall.R
import java.time.LocalDate

// Lazy list item spacers of fixed heights.
internal val shareWeatherSpacer8: @Composable() LazyItemScope.() -> Unit = @Composable { Spacer(Modifier.height(8.dp)) }

internal val shareWeatherSpacer2: @Composable() LazyItemScope.() -> Unit = @Composable { Spacer(Modifier.height(2.dp)) }

internal val shareWeatherSpacer4: @Composable() LazyItemScope.() -> Unit = @Composable { Spacer(Modifier.height(4.dp)) }

/**
 * weather supplies every section and date drives only the date block. The item content comes from
 * the ShareTopInfoItem, ShareCurrentWeatherItem and ShareDailyForecastItem helpers.
 */
@Composable
fun ShareWeatherCard(
    weather: WeatherSummaryDto,
    date: LocalDate,
) {
    // The solid blue color sits underneath the cropped background image.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(color = Color(0xFF4C87DF))
    ) {
        Image(
            painter = painterResource(id = R.drawable.bg_weather_share),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )
        Box(
            modifier = Modifier.fillMaxSize(),
        ) {
            // The 48dp bottom padding keeps the list's last item clear of the footer Row, which is
            // drawn in the same Box and would otherwise overlap it.
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(bottom = 48.dp), // 留出底部文字空间
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                item {
                    Spacer(modifier = Modifier.height(16.dp))
                }
                // 日期信息
                item(content = ShareTopInfoItem(date, weather))
                item {
                    Spacer(modifier = Modifier.height(16.dp))
                }
                // 当前天气
                item(content = ShareCurrentWeatherItem(weather))
                item {
                    Spacer(modifier = Modifier.height(16.dp))
                }
                // 每日预报
                item(content = ShareDailyForecastItem(weather))
            }
            // 图标和文字放在底部
            Row(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The footer is aligned to BottomCenter, so it stays fixed while the list scrolls
                // above it.
                Image(
                    painter = painterResource(id = R.mipmap.app_logo),
                    contentDescription = "App Logo",
                    modifier = Modifier.size(24.dp)
                )
                Spacer(Modifier.width(8.dp))
                Text(
                    text = "来自天气提醒日历",
                    fontSize = 12.sp,
                    color = Color.White.copy(alpha = 0.8f)
                )
            }
        }
    }
}

/**
 * Builds four text lines from one Gregorian date. The lunar and sexagenary parts come from tyme's
 * SolarDay conversion, and the suitable-color text is a fixed string.
 */
@Composable
internal fun ShareTopInfo(date: LocalDate, cityName: String?) {
    // The date is converted to a tyme SolarDay field by field, and its lunar day drives the lunar
    // and sexagenary text below.
    val solarDay = SolarDay.fromYmd(date.year, date.monthValue, date.dayOfMonth)
    val lunarDay = solarDay.lunarDay

    // Month and day are not zero-padded. For example, month 3 and day 5 print as "3/5", followed
    // by the year.
    val dateStr = "${date.monthValue}/${date.dayOfMonth} | 公元${date.year}年"
    // The week name comes from the solar day. The week index is taken from the week that
    // getSolarWeek(1) returns, and 1 is added so that index 0 prints as 第1周.
    val weekStr = "周${solarDay.week.name} | 第${solarDay.getSolarWeek(1).getIndexInYear() + 1}周"
    // The lunar month name and the lunar day name are joined with no separator.
    val lunarStr = "${lunarDay.lunarMonth.name}${lunarDay.name}"
    // The year, month and day sexagenary names are printed in order, followed by the zodiac of the
    // lunar year's earth branch in brackets.
    val ganzhiStr =
        "${lunarDay.lunarMonth.lunarYear.sixtyCycle.name}年 ${lunarDay.lunarMonth.sixtyCycle.name}月 ${lunarDay.sixtyCycle.name}日[${lunarDay.lunarMonth.lunarYear.sixtyCycle.earthBranch.zodiac.name}]"

    // 颜色部分是写死的，如果有需要可以替换为数据
    val suitableColor = "黄、绿"

    // The card is translucent white, 20% alpha, so the background image shows through.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(
            containerColor = Color.White.copy(alpha = 0.2f)
        )
    ) {
        Column(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // Date row
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(text = dateStr, color = Color.White, fontSize = 10.sp)
                // The weighted spacer pushes the week text to the right edge of the row.
                Spacer(modifier = Modifier.weight(1f))
                Text(text = weekStr, color = Color.White, fontSize = 10.sp)
            }

            // Lunar date row
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    text = lunarStr,
                    color = Color.White,
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Bold
                )
                Spacer(modifier = Modifier.width(4.dp))
                // A small white rounded badge beside the lunar date.
                Box(
                    modifier = Modifier
                        .clip(RoundedCornerShape(8.dp))
                        .background(Color.White)
                        .padding(horizontal = 4.dp, vertical = 0.dp)
                ) {
                    Text(text = "农历", color = Color(0xFF6B95E9), fontSize = 10.sp)
                }
            }

            // Ganzhi row
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(text = ganzhiStr, color = Color.White, fontSize = 10.sp)
                // This spacer pushes the suitable-color group to the right end of the sexagenary
                // row.
                Spacer(modifier = Modifier.weight(1f))

                // Suitable items row
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(text = "适合颜色: $suitableColor", color = Color.White, fontSize = 10.sp)
                    Icon(
                        painter = painterResource(R.drawable.ic_arrow_right_white),
                        contentDescription = null,
                        modifier = Modifier.size(16.dp),
                        tint = Color.White
                    )
                }
            }
        }
    }
}

@Composable
internal fun ShareCurrentWeather(nowDto: WeatherNowDto?, airDto: AirNowDto?) {
    // Both DTOs must be present. Missing air data therefore hides the temperature block as well.
    if (nowDto == null || airDto == null) return

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            verticalAlignment = Alignment.Bottom,
        ) {
            // The large temperature number falls back to "--" when temp is null.
            Text(
                text = nowDto.temp ?: "--",
                color = Color.White,
                fontSize = 75.sp,
                fontWeight = FontWeight.Normal,
            )
            // The Row aligns its children to the bottom, so the 14dp bottom padding raises the
            // degree sign and condition text above the foot of the 75sp number.
            Column(
                modifier = Modifier.padding(
                    start = 4.dp,
                    top = 0.dp,
                    end = 0.dp,
                    bottom = 14.dp
                ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = "°",
                    color = Color.White,
                    fontSize = 30.sp,
                    fontWeight = FontWeight.Bold,
                )
                Text(
                    text = nowDto.text ?: "",
                    color = Color.White,
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Bold
                )
            }
        }

        Spacer(modifier = Modifier.height(2.dp))
        // A null air category shows as "无".
        Text(
            text = "空气/${airDto.category ?: "无"}",
            modifier = Modifier
                .background(Color(0xFF95D559), RoundedCornerShape(12.dp))
                .padding(horizontal = 6.dp, vertical = 0.dp),
            color = Color.White,
            fontSize = 10.sp,
        )
        Spacer(modifier = Modifier.height(0.dp))
        // The fields are placed into the text as they are. For example, wind direction "东北风",
        // scale "3" and humidity "60" give "东北风3级 | 湿度60%".
        Text(
            text = "${nowDto.windDir}${nowDto.windScale}级 | 湿度${nowDto.humidity}%",
            color = Color.White.copy(alpha = 0.9f),
            fontSize = 12.sp
        )
    }
}

@Composable
internal fun ShareDailyForecastCard(dailyList: List<WeatherDailyDto>?) {
    // A null or empty list draws nothing, not even the card.
    if (dailyList.isNullOrEmpty()) return

    // 最多显示 5 天
    val displayList = dailyList.take(5)

    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White)
    ) {
        Row(
            modifier = Modifier
                .padding(horizontal = 16.dp, vertical = 12.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Each day column has weight 1, so the row splits evenly among the shown days. Three
            // days would each get a third of the width.
            displayList.forEachIndexed { index, dailyDto ->
                Column(
                    modifier = Modifier.weight(1f),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    // Only the position picks the label. Index 0 reads "现在" and index 1 reads
                    // "明天". Later days show their date string, or "--" when it is null.
                    val day = when (index) {
                        0 -> "现在"
                        1 -> "明天"
                        else -> dailyDto.date ?: "--"
                    }
                    Text(
                        text = day,
                        color = Color.Black,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Normal,
                    )
                    // 天气图标
                    Image(
                        painter = painterResource(
                            id = getWeatherIconRes(
                                dailyDto.iconDay ?: ""
                            )
                        ),
                        contentDescription = null,
                        modifier = Modifier.size(28.dp)
                    )
                    // For example, tempMin 12 and tempMax 20 give "12°-20°".
                    Text(text = "${dailyDto.tempMin}°-${dailyDto.tempMax}°", fontSize = 10.sp)
                    Text(
                        text = dailyDto.textDay ?: "",
                        color = Color.Black,
                        fontSize = 11.sp
                    )
                }
            }
        }
    }
}
