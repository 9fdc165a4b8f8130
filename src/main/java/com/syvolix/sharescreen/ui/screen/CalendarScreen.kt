/*
 * Draws the calendar tab from the view model's uiState. A header row's arrows, 今天 and 单月/多月
 * buttons call back into the view model, and below it sits either a scrolling list of month grids
 * or one month grid followed by the details panel. Taps on days go to viewModel::onDateSelected.
 * The new selectedDate then comes back through uiState to move the circled cell and refill the
 * panel. DayCell converts each Gregorian date to a lunar day through the tyme SolarDay API, and
 * DetailsPanel leads out to the almanac, login and profile screens.
 */
package com.syvolix.sharescreen.ui.screen

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowLeft
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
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
import com.syvolix.sharescreen.ui.common.ninePatchBackground
import com.syvolix.sharescreen.ui.model.CalendarViewModel
import com.syvolix.sharescreen.ui.model.FortuneItemData
import com.syvolix.sharescreen.ui.model.LocalAlmanacData
import com.syvolix.sharescreen.ui.model.NetworkFortuneData
import com.syvolix.sharescreen.ui.model.ProfileState
import com.syvolix.sharescreen.ui.theme.TextDark
import com.syvolix.sharescreen.ui.theme.TextSlightGray
import com.syvolix.sharescreen.ui.theme.remoteButtonBlue
import com.tyme.solar.SolarDay
import com.zaldalor.aagxsjpcall.R
import java.time.LocalDate
import java.time.YearMonth
import java.time.format.DateTimeFormatter

/** 万年历 tab: month grid (single or multi-month), the selected day's almanac summary and the fortune cards. */
@Composable
fun CalendarScreen(
    appNavController: NavController,
    viewModel: CalendarViewModel = hiltViewModel(),
) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so
    // uiState stops updating while the tab is in the background.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    Column(modifier = Modifier.fillMaxSize()) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The arrows pass a delta of -1 or +1 and the view model owns currentMonth; the title
            // below only formats whatever month comes back.
            IconButton(onClick = { viewModel.onMonthChanged(-1) }) {
                Icon(Icons.AutoMirrored.Filled.KeyboardArrowLeft, contentDescription = "上个月")
            }
            // Pattern "yyyy年M月" has no zero padding on the month, so March prints as 3月, not 03月.
            Text(
                uiState.currentMonth.format(DateTimeFormatter.ofPattern("yyyy年M月")),
                style = MaterialTheme.typography.titleMedium
            )
            IconButton(onClick = { viewModel.onMonthChanged(1) }) {
                Icon(Icons.AutoMirrored.Filled.KeyboardArrowRight, contentDescription = "下个月")
            }
            Spacer(Modifier.weight(1f))
            // The 今天 shortcut appears only when isShowingToday() is false.
            if (!uiState.isShowingToday()) {
                TextButton(onClick = viewModel::returnToToday) { Text("今天") }
            }
            // The label names the mode a tap switches to: while several months are shown it reads
            // 单月.
            TextButton(onClick = viewModel::toggleViewMode) { Text(if (uiState.isMultiMonthView) "单月" else "多月") }
        }
        // Only the single-month branch shows the details panel; in multi-month mode a selection
        // changes just the circled day.
        if (uiState.isMultiMonthView) {
            MultiMonthList(uiState.selectedDate, viewModel::onDateSelected)
        } else {
            LazyColumn(modifier = Modifier.fillMaxSize()) {
                // Grid and details are two items of one LazyColumn, so they scroll together; each
                // item's content is built first and then invoked with the item scope.
                item { SingleMonthGridItem(uiState.currentMonth, uiState.selectedDate, viewModel::onDateSelected)(this) }
                item {
                    SingleMonthDetailsItem(
                        uiState.localAlmanacData,
                        uiState.networkFortuneData,
                        uiState.selectedDate,
                        appNavController,
                        uiState.profileState
                    )(this)
                }
            }
        }
    }
}

/** Months around the selected one, growing by 12 months whenever the list nears either end. */
@Composable
private fun MultiMonthList(selectedDate: LocalDate, onDateSelected: (LocalDate) -> Unit) {
    // remember has no key, so this list is built once from the first selectedDate and holds 25
    // months: with selected month M, index 0 is M-12, index 12 is M and index 24 is M+12. Later
    // selections do not rebuild it.
    val months = remember { mutableStateListOf<YearMonth>().apply { addAll((-12L..12L).map { YearMonth.from(selectedDate).plusMonths(it) }) } }
    // Index 12 is the selected month in the initial -12..12 list, so the list opens on that month.
    val listState = rememberLazyListState(initialFirstVisibleItemIndex = 12)
    // Keyed on listState, so the collection starts once and runs for as long as this list is
    // composed. It reads layout info through snapshotFlow and hands both listState and the mutable
    // months list to the collector.
    LaunchedEffect(listState) {
        VisibleItemsFlow(snapshotFlow(MultiMonthLayoutInfoProvider(listState))).collect(MultiMonthPagingCollector(listState, months))
    }
    LazyColumn(state = listState, modifier = Modifier.fillMaxSize()) {
        // Keys come from each month's formatted title. Lazy list keys must be unique, and stable
        // keys keep visible months in place when the list grows.
        items(
            count = months.size,
            key = { MonthTitleFormatter(months[it]) }
        ) { MonthItemContent(months, selectedDate, onDateSelected)(this, it) }
    }
}

/** One month, Monday first: each day with its lunar day (the month name on 初一); the selected day is circled. */
@Composable
fun CalendarGrid(
    month: YearMonth,
    selectedDate: LocalDate,
    onDateSelected: (LocalDate) -> Unit,
    modifier: Modifier = Modifier,
) {
    // DayOfWeek.value runs from 1 for Monday to 7 for Sunday, so this is the number of blank cells
    // before day 1 in a Monday-first grid: 2 for a month starting on Wednesday, 6 for one starting
    // on Sunday.
    val leading = month.atDay(1).dayOfWeek.value - 1
    // Cells hold leading nulls plus every day; a 31-day month that starts on Sunday has 6 + 31 =
    // 37 cells.
    val cells = List(leading) { null } + (1..month.lengthOfMonth()).map { month.atDay(it) }
    Column(modifier = modifier.fillMaxWidth()) {
        Row {
            listOf("一", "二", "三", "四", "五", "六", "日").forEach {
                Text(it, Modifier.weight(1f), color = TextSlightGray, fontSize = 12.sp, textAlign = TextAlign.Center)
            }
        }
        // chunked(7) leaves the last week short when the count is not a multiple of 7: 37 cells
        // give rows of 7, 7, 7, 7, 7 and 2. getOrNull turns the missing slots into empty boxes, so
        // every row keeps seven columns.
        cells.chunked(7).forEach { week ->
            Row {
                for (i in 0 until 7) {
                    val date = week.getOrNull(i)
                    // weight plus aspectRatio(1f) makes each cell a square one seventh of the
                    // width, filled or not.
                    Box(Modifier.weight(1f).aspectRatio(1f), contentAlignment = Alignment.Center) {
                        if (date != null) DayCell(date, date == selectedDate) { onDateSelected(date) }
                    }
                }
            }
        }
    }
}

@Composable
private fun DayCell(date: LocalDate, selected: Boolean, onClick: () -> Unit) {
    val lunarDay = SolarDay.fromYmd(date.year, date.monthValue, date.dayOfMonth).lunarDay
    // On day 1 of a lunar month the cell shows that month's name instead of the day name, which
    // marks where lunar months begin.
    val lunarText = if (lunarDay.day == 1) lunarDay.lunarMonth.name else lunarDay.name
    // clip comes before background and clickable, so both the blue fill and the touch ripple stay
    // inside the 44dp circle.
    Column(
        modifier = Modifier.size(44.dp).clip(CircleShape)
            .background(if (selected) remoteButtonBlue else Color.Transparent)
            .clickable(onClick = onClick),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {
        Text(date.dayOfMonth.toString(), color = if (selected) Color.White else TextDark, fontSize = 15.sp)
        Text(lunarText, color = if (selected) Color.White else TextSlightGray, fontSize = 10.sp)
    }
}

/** The selected day's almanac summary (opens the almanac) and the fortune section for the profile state. */
@Composable
fun DetailsPanel(
    currentAlmanacData: LocalAlmanacData,
    networkFortuneData: NetworkFortuneData?,
    selectedDate: LocalDate,
    appNavController: NavController,
    activeProfile: ProfileState?,
) {
    Column(modifier = Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        // clickable comes before padding, so the whole card, padding included, opens the almanac.
        // The route carries selectedDate in LocalDate's ISO form, yyyy-MM-dd.
        Column(
            modifier = Modifier.fillMaxWidth().ninePatchBackground(R.drawable.ic_huangli_bg)
                .clickable { appNavController.navigate("almanac_screen?date=$selectedDate") }
                .padding(horizontal = 24.dp, vertical = 20.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(currentAlmanacData.solarDay, fontSize = 40.sp, fontWeight = FontWeight.Bold, color = TextDark)
                Spacer(Modifier.width(16.dp))
                Column {
                    Text(currentAlmanacData.lunarDate, fontSize = 18.sp, color = TextDark)
                    Text(currentAlmanacData.solarDate, fontSize = 12.sp, color = TextSlightGray)
                }
            }
            Text(currentAlmanacData.ganzhiDetail, fontSize = 13.sp, color = TextSlightGray)
            Text(currentAlmanacData.weekDetail, fontSize = 13.sp, color = TextSlightGray)
            AlmanacLine(R.drawable.ic_yi_round, "宜", currentAlmanacData.recommends)
            AlmanacLine(R.drawable.ic_ji_round, "忌", currentAlmanacData.avoids)
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text("幸运色", fontSize = 13.sp, color = TextDark)
                // Each lucky colour adds a gap, a 12dp dot in its colorValue and its name; an
                // empty list leaves only the 幸运色 label.
                currentAlmanacData.luckyColors.forEach {
                    Spacer(Modifier.width(12.dp))
                    Box(Modifier.size(12.dp).clip(CircleShape).background(it.colorValue))
                    Spacer(Modifier.width(4.dp))
                    Text(it.colorName, fontSize = 13.sp, color = TextSlightGray)
                }
            }
        }
        // This when covers every ProfileState and null; a null state draws no fortune section at
        // all.
        when (activeProfile) {
            ProfileState.GUEST -> FortunePrompt("登录后查看您的专属运势", "去登录") { appNavController.navigate("auth_graph") }
            ProfileState.INCOMPLETE -> FortunePrompt("完善生日信息，查看您的专属运势", "去完善") { appNavController.navigate("my_info_screen") }
            ProfileState.COMPLETE -> {
                // Zodiac and constellation come from the local almanac, so they show at once. The
                // three cards wait until networkFortuneData is non-null.
                val profile = currentAlmanacData.userProfile
                Text("生肖 ${profile.zodiac} | 星座 ${profile.constellation}", fontSize = 13.sp, color = TextSlightGray)
                networkFortuneData?.let {
                    FortuneCard("今日运势", it.todayFortune)
                    FortuneCard("八字运势", it.baziFortune)
                    FortuneCard("星座运势", it.starFortune)
                }
            }
            null -> Unit
        }
        Spacer(Modifier.height(8.dp))
    }
}

@Composable
private fun AlmanacLine(iconRes: Int, label: String, text: String) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        // The label is used only as the icon's content description; it is not drawn as text.
        Image(painterResource(iconRes), contentDescription = label, modifier = Modifier.size(28.dp))
        Spacer(Modifier.width(12.dp))
        Text(text, color = Color.Gray, fontSize = 14.sp, lineHeight = 20.sp)
    }
}

@Composable
private fun FortunePrompt(text: String, action: String, onClick: () -> Unit) {
    Column(
        modifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(12.dp))
            .background(MaterialTheme.colorScheme.surfaceVariant).padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(text, color = TextDark, fontSize = 14.sp)
        Spacer(Modifier.height(8.dp))
        Button(onClick = onClick) { Text(action) }
    }
}

@Composable
private fun FortuneCard(title: String, item: FortuneItemData) {
    // The Box takes its size from the text column; matchParentSize stretches the image to that
    // size without enlarging the Box, and Crop fills it without distortion.
    Box(modifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(12.dp))) {
        Image(
            painterResource(item.backgroundResId), contentDescription = null,
            contentScale = ContentScale.Crop, modifier = Modifier.matchParentSize()
        )
        Column(Modifier.padding(16.dp)) {
            Text(title, fontSize = 16.sp, fontWeight = FontWeight.Bold, color = TextDark)
            Spacer(Modifier.height(6.dp))
            // A null content draws as empty text, leaving just the title on the background.
            Text(item.content.orEmpty(), fontSize = 13.sp, color = TextDark, lineHeight = 19.sp)
        }
    }
}
