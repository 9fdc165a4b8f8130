/*
 * Shows a bottom-sheet date picker that keeps one selected Gregorian LocalDate and lets the user
 * edit it either through Gregorian year/month/day wheels or through Chinese lunar year/month/day
 * wheels. DatePickerDialog owns the selected date and the current mode. DatePickerContent draws
 * the header, the formatted date, the active picker and the buttons, and passes every wheel change
 * back up as a LocalDate. The lunar picker converts between LocalDate and the tyme library's lunar
 * types in both directions, so both modes edit the same value. Each picker copies the incoming
 * date into its own wheel state and resyncs when that date changes, which is how the go-to-today
 * button moves the wheels.
 */
package com.syvolix.sharescreen.ui.common

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Divider
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.commandiron.wheel_picker_compose.core.WheelPickerDefaults
import com.commandiron.wheel_picker_compose.core.WheelTextPicker
import com.syvolix.sharescreen.utils.point.LocalClickTracker
import com.tyme.lunar.LunarMonth
import com.tyme.solar.SolarDay
import java.time.LocalDate
import java.time.YearMonth
import java.time.format.DateTimeFormatter

/**
 * Hosts the picker in a modal bottom sheet. initialDate is read only when the sheet first
 * composes, so later changes to it by the caller do not move the selection. initialMode, by
 * contrast, is watched and re-applied. onConfirm receives the date that is current when the
 * confirm button is pressed.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DatePickerDialog(
    initialDate: LocalDate,
    onDismiss: () -> Unit,
    onConfirm: (LocalDate) -> Unit,
    showGoToTodayButton: Boolean = false,
    initialMode: DatePickerMode = DatePickerMode.SOLAR,
    onModeChange: (DatePickerMode) -> Unit = {},
) {
    // Skipping the partially expanded state makes the sheet open fully expanded, with no
    // half-height stop.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // Local copy of the mode, so the toggle reacts at once even if the caller does nothing with
    // onModeChange.
    var internalMode by remember { mutableStateOf(initialMode) }

    // Use a single source of truth for the selected date (solar calendar)
    var selectedSolarDate by remember { mutableStateOf(initialDate) }

    val backgroundColor = Color.White

    // Remember the derived state for picker date
    val pickerDate by remember(internalMode, selectedSolarDate) { derivedStateOf { selectedSolarDate } }

    // Update internal mode when external mode changes
    LaunchedEffect(initialMode) {
        // Only a change in the initialMode argument restarts this effect. Toggling inside the
        // sheet leaves initialMode unchanged, so the local choice holds until the caller passes a
        // different value.
        internalMode = initialMode
    }

    // With no drag handle and zero content insets, the sheet adds no system-bar padding.
    // DatePickerContent applies navigationBarsPadding itself, which keeps the buttons above the
    // navigation bar.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        containerColor = backgroundColor,
        dragHandle = null,
        contentWindowInsets = { WindowInsets(0) }
    ) {
        // A mode change updates local state before notifying the caller. Confirm calls onConfirm
        // before onDismiss, so the caller gets the date while the sheet is still shown.
        // onGoToToday only replaces the selected date; the active picker then sees the new date
        // and moves its wheels.
        DatePickerContent(
            mode = internalMode,
            onModeChange = {
                internalMode = it
                onModeChange(it)
            },
            date = selectedSolarDate,
            onDateChange = { selectedSolarDate = it },
            onConfirm = {
                onConfirm(selectedSolarDate)
                onDismiss()
            },
            onDismiss = onDismiss,
            onGoToToday = {
                selectedSolarDate = LocalDate.now()
            },
            pickerDate = pickerDate,
            showGoToTodayButton = showGoToTodayButton
        )
    }
}

/**
 * Renders from the values passed in and reports every action through callbacks; it holds no state
 * of its own beyond reading the click tracker.
 */
@Composable
private fun DatePickerContent(
    mode: DatePickerMode,
    onModeChange: (DatePickerMode) -> Unit,
    date: LocalDate,
    onDateChange: (LocalDate) -> Unit,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
    onGoToToday: () -> Unit,
    pickerDate: LocalDate,
    showGoToTodayButton: Boolean
) {
    // Each of the three buttons reports a fixed click id to this tracker before running its own
    // action.
    val clickTracker = LocalClickTracker.current

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .navigationBarsPadding()
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Header with mode toggle and close button
        Box(modifier = Modifier.fillMaxWidth()) {
            // The toggle is centred across the full width, independent of the close button aligned
            // to the end.
            Box(modifier = Modifier.align(Alignment.Center)) {
                DateModeToggle(mode = mode, onModeSelected = onModeChange)
            }
            IconButton(
                modifier = Modifier.align(Alignment.CenterEnd),
                onClick = {
                    clickTracker.trackClick("weather_click_id_12")
                    onDismiss()
                }
            ) {
                Icon(Icons.Default.Close, contentDescription = "关闭")
            }
        }

        Spacer(modifier = Modifier.height(16.dp))

        // Date display
        val solar = SolarDay.fromYmd(date.year, date.monthValue, date.dayOfMonth)
        // Converts the selected Gregorian date to a tyme SolarDay and its lunar day, so both
        // display strings come from the same value.
        val lunar = solar.lunarDay
        // For example, 2024-03-05 is shown as 2024年3月5日, with no zero padding on the month or day.
        val solarDateStr = date.format(DateTimeFormatter.ofPattern("yyyy年M月d日"))
        // The lunar text is the lunar month's string followed by the lunar day's name, with no
        // year.
        val lunarDateStr = lunar.lunarMonth.toString() + lunar.name // 显示农历月份和日期
        // getSolarWeek is called with start value 1, and indexInYear is treated as zero-based, so
        // the +1 makes the first week display as 1.
        val weekOfYear = solar.getSolarWeek(1).indexInYear + 1
        // The weekday name is taken from the lunar day's week, which is the same weekday as the
        // Gregorian date.
        val weekdayStr = "周${lunar.week.name}"
        val weekInfo = "(第${weekOfYear}周) $weekdayStr"

        // Only the headline switches with the mode; the week line below is identical in both
        // modes.
        val mainDateText = if (mode == DatePickerMode.SOLAR) solarDateStr else lunarDateStr
        Text(
            text = mainDateText,
            color = Color.Gray,
            fontSize = 14.sp,
            modifier = Modifier.align(Alignment.CenterHorizontally)
        )
        Text(
            text = weekInfo,
            color = Color.Gray,
            fontSize = 14.sp,
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(top = 4.dp)
        )

        Spacer(modifier = Modifier.height(16.dp))

        // Top divider
        Divider(
            color = Color.LightGray.copy(alpha = 0.5f)
        )

        // The fixed 200 dp height matches the 200 dp wheels inside, so switching pickers does not
        // resize the sheet.
        Box(
            modifier = Modifier
                .height(200.dp)
                .fillMaxWidth(),
            contentAlignment = Alignment.TopStart
        ) {
            // Only the active picker is in the composition. Switching mode drops the other
            // picker's remembered wheel state, and the newly shown picker starts again from
            // pickerDate.
            if (mode == DatePickerMode.SOLAR) {
                SolarDatePicker(
                    date = pickerDate,
                    onDateChange = onDateChange
                )
            } else {
                LunarDatePicker(
                    date = pickerDate,
                    onDateChange = onDateChange
                )
            }
        }

        // Bottom divider
        Divider(
            color = Color.LightGray.copy(alpha = 0.5f),
            modifier = Modifier.padding(top = 16.dp)
        )

        Spacer(modifier = Modifier.height(16.dp))

        // Action buttons
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // When the today button is shown, it and the confirm button share the row in equal
            // halves. Otherwise confirm takes the full width.
            if (showGoToTodayButton) {
                OutlinedButton(
                    modifier = Modifier.weight(1f),
                    shape = RoundedCornerShape(50),
                    onClick = {
                        clickTracker.trackClick("weather_click_id_13")
                        onGoToToday()
                    }
                ) {
                    Text(text = "转到今日")
                }
            }
            Button(
                modifier = if (showGoToTodayButton) Modifier.weight(1f) else Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(50),
                colors = ButtonDefaults.buttonColors(containerColor = Color(0xFFD95454)),
                onClick = {
                    clickTracker.trackClick("weather_click_id_14")
                    onConfirm()
                }
            ) {
                Text(text = "确定")
            }
        }
    }
}

@Composable
private fun DateModeToggle(
    mode: DatePickerMode,
    onModeSelected: (DatePickerMode) -> Unit
) {
    // Same accent colour as the confirm button; it marks the active segment.
    val selectedColor = Color(0xFFD95454)
    val unselectedColor = Color.Transparent

    // Two pill segments inside a faint rounded track. The active segment gets the accent fill and
    // white text.
    Row(
        modifier = Modifier
            .clip(CircleShape)
            .background(Color.LightGray.copy(alpha = 0.2f))
            .padding(2.dp),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start
    ) {
        // Tapping the segment that is already active still calls onModeSelected with the same
        // mode.
        Box(
            modifier = Modifier
                .clip(CircleShape)
                .background(if (mode == DatePickerMode.SOLAR) selectedColor else unselectedColor)
                .clickable { onModeSelected(DatePickerMode.SOLAR) }
                .padding(horizontal = 16.dp, vertical = 8.dp),
            contentAlignment = Alignment.TopStart
        ) {
            Text("公历", color = if (mode == DatePickerMode.SOLAR) Color.White else Color.Black)
        }

        Box(
            modifier = Modifier
                .clip(CircleShape)
                .background(if (mode == DatePickerMode.LUNAR) selectedColor else unselectedColor)
                .clickable { onModeSelected(DatePickerMode.LUNAR) }
                .padding(horizontal = 16.dp, vertical = 8.dp),
            contentAlignment = Alignment.TopStart
        ) {
            Text("农历", color = if (mode == DatePickerMode.LUNAR) Color.White else Color.Black)
        }
    }
}

/**
 * Three wheels for Gregorian year, month and day. The local selections drive the wheels, and the
 * date argument only overwrites them when it changes. Every change to the selections is reported
 * upward as a new LocalDate.
 */
@Composable
private fun SolarDatePicker(date: LocalDate, onDateChange: (LocalDate) -> Unit) {
    // 只用状态变量做 UI 选择，不要依赖 date
    var selectedYear by remember { mutableStateOf(date.year) }
    var selectedMonth by remember { mutableStateOf(date.monthValue) }
    var selectedDay by remember { mutableStateOf(date.dayOfMonth) }

    // 只在 date 变化时同步到本地状态（比如今天按钮）
    LaunchedEffect(date) {
        // Runs when the parent's date changes, for example after go-to-today. When the change came
        // from these wheels, the values written here equal the current ones, so the state does not
        // change and no further update follows.
        selectedYear = date.year
        selectedMonth = date.monthValue
        selectedDay = date.dayOfMonth
    }

    // Covers 200 years, so a year's wheel index is the year minus 1901; for example, 2024 is index
    // 123.
    val yearRange = remember { (1901..2100).toList() }
    val monthRange = remember { (1..12).toList() }

    // 只依赖 selectedYear/selectedMonth
    val daysInMonth by remember(selectedYear, selectedMonth) {
        // Length of the chosen month, leap years included: February 2024 gives 29, and February
        // 2023 gives 28.
        derivedStateOf { YearMonth.of(selectedYear, selectedMonth).lengthOfMonth() }
    }
    // The day list is rebuilt only when the month length changes; for example, 1..31 becomes 1..30
    // when moving from January to April.
    val dayRange = remember(daysInMonth) { (1..daysInMonth).toList() }

    // 处理闰月等特殊情况，selectedDay 不能超过当前月天数
    LaunchedEffect(selectedYear, selectedMonth) {
        // Keeps the day inside the new month so that LocalDate.of below gets a valid day. For
        // example, day 31 becomes 28 after a move to February 2023. Only year or month changes
        // restart this effect, because a pick on the day wheel always lies within dayRange.
        if (selectedDay > daysInMonth) {
            selectedDay = daysInMonth
        }
    }

    // 关键联动：用户选择后再同步到 date
    LaunchedEffect(selectedYear, selectedMonth, selectedDay) {
        // Restarts on any change to the three selections and reports the combined date. It also
        // fires once on first composition with the initial values.
        onDateChange(LocalDate.of(selectedYear, selectedMonth, selectedDay))
    }

    val hapticFeedback = LocalHapticFeedback.current

    val textStyle = MaterialTheme.typography.bodyLarge
        .copy(fontSize = 18.sp, textAlign = TextAlign.Center)

    Row(
        modifier = Modifier.fillMaxSize(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center
    ) {
        // Year Wheel
        Box(
            modifier = Modifier.width(100.dp),
            contentAlignment = Alignment.Center
        ) {
            val yearTexts = yearRange.map { "${it}年" }
            // onScrollFinished clamps the snapped index into the list, records the year and
            // returns the clamped index to the wheel. Haptic feedback fires on every settle,
            // whether or not the value changed.
            WheelTextPicker(
                size = DpSize(width = 100.dp, height = 200.dp),
                startIndex = yearRange.indexOf(selectedYear),
                texts = yearTexts,
                rowCount = 5,
                style = textStyle,
                selectorProperties = WheelPickerDefaults.selectorProperties(
                    color = Color.LightGray.copy(alpha = 0.2f),
                    border = null
                ),
                onScrollFinished = { snappedIndex ->
                    val clipSnap = snappedIndex.coerceIn(yearRange.indices)
                    hapticFeedback.performHapticFeedback(HapticFeedbackType.LongPress)
                    selectedYear = yearRange[clipSnap]
                    clipSnap
                }
            )
        }

        // Month Wheel
        Box(
            modifier = Modifier.width(80.dp),
            contentAlignment = Alignment.Center
        ) {
            val monthTexts = monthRange.map { "${it}月" }
            // Same pattern as the year wheel; index i maps to month i + 1.
            WheelTextPicker(
                size = DpSize(width = 80.dp, height = 200.dp),
                startIndex = monthRange.indexOf(selectedMonth),
                texts = monthTexts,
                rowCount = 5,
                style = textStyle,
                selectorProperties = WheelPickerDefaults.selectorProperties(
                    color = Color.LightGray.copy(alpha = 0.2f),
                    border = null
                ),
                onScrollFinished = { snappedIndex ->
                    val clipSnap = snappedIndex.coerceIn(monthRange.indices)
                    hapticFeedback.performHapticFeedback(HapticFeedbackType.LongPress)
                    selectedMonth = monthRange[clipSnap]
                    clipSnap
                }
            )
        }

        // Day Wheel
        Box(
            modifier = Modifier.width(80.dp),
            contentAlignment = Alignment.Center
        ) {
            val dayTexts = dayRange.map { "${it}日" }
            // startIndex clamps the day into the current month first, so indexOf finds an entry
            // even before the clamping effect above has lowered selectedDay.
            WheelTextPicker(
                size = DpSize(width = 80.dp, height = 200.dp),
                startIndex = dayRange.indexOf(selectedDay.coerceIn(1, daysInMonth)),
                texts = dayTexts,
                rowCount = 5,
                style = textStyle,
                selectorProperties = WheelPickerDefaults.selectorProperties(
                    color = Color.LightGray.copy(alpha = 0.2f),
                    border = null
                ),
                onScrollFinished = { snappedIndex ->
                    val clipSnap = snappedIndex.coerceIn(dayRange.indices)
                    hapticFeedback.performHapticFeedback(HapticFeedbackType.LongPress)
                    selectedDay = dayRange[clipSnap]
                    clipSnap
                }
            )
        }
    }
}

/**
 * Same wheel layout as SolarDatePicker, but over tyme lunar types. Year, month (leap months
 * included) and day are held as LunarYear, LunarMonth and LunarDay objects. The chosen lunar day
 * is converted back to a Gregorian LocalDate for the parent.
 */
@Composable
private fun LunarDatePicker(date: LocalDate, onDateChange: (LocalDate) -> Unit) {
    // Convert initial solar date to lunar date
    val initialLunarDate = remember(date) {
        // Recomputed whenever date changes, but the three states below read it only on first
        // composition. Later changes reach them through the effect that follows.
        SolarDay.fromYmd(date.year, date.monthValue, date.dayOfMonth).lunarDay
    }

    // --- State Management ---
    var selectedLunarYear by remember { mutableStateOf(initialLunarDate.lunarMonth.lunarYear) }
    var selectedLunarMonth by remember { mutableStateOf(initialLunarDate.lunarMonth) }
    var selectedLunarDay by remember { mutableStateOf(initialLunarDate) }

    // Reset selections when the initial date changes (e.g., when "Today" is clicked)
    LaunchedEffect(date) {
        // Rebuilds all three selections from the new Gregorian date, so go-to-today moves the
        // wheels to the matching lunar date.
        val newSolarDay = SolarDay.fromYmd(date.year, date.monthValue, date.dayOfMonth)
        val newLunarDate = newSolarDay.lunarDay
        selectedLunarYear = newLunarDate.lunarMonth.lunarYear
        selectedLunarMonth = newLunarDate.lunarMonth
        selectedLunarDay = newLunarDate
    }

    // --- Data Sources ---
    val lunarYearRange = remember {
        (1901..2100).map { year -> LunarMonth.fromYm(year, 1).lunarYear }
    }
    // The month list of the selected year. It includes a leap month when that year has one, so its
    // length can differ from 12.
    val lunarMonths by remember(selectedLunarYear) { derivedStateOf { selectedLunarYear.months } }
    // Days of the selected month; the count varies by month, for example 29 or 30.
    val lunarDays by remember(selectedLunarMonth) { derivedStateOf { selectedLunarMonth.days } }

    // --- Layout and Effects ---
    val hapticFeedback = LocalHapticFeedback.current

    // Adjust month selection if it's invalid for the new year (e.g., no leap month)
    LaunchedEffect(selectedLunarYear) {
        // Keeps the same month across a year change by matching monthWithLeap, which tells a leap
        // month apart from the ordinary month with the same number. If the new year lacks that
        // month, for example a leap month the year does not have, the year's first month is taken
        // instead. Even when the number matches, the object is replaced so the month belongs to
        // the new year.
        val matchingMonth = lunarMonths.firstOrNull { it.monthWithLeap == selectedLunarMonth.monthWithLeap }
            ?: lunarMonths.first()
        if (selectedLunarMonth != matchingMonth) {
            selectedLunarMonth = matchingMonth
        }
    }

    // Adjust day selection if it's invalid for the new month (e.g., 30 vs 29 days)
    LaunchedEffect(selectedLunarMonth) {
        // Keeps the same day number in the new month, or else takes the month's last day; for
        // example, day 30 moved into a 29-day month becomes 29. Even when the number matches, the
        // day object is swapped for the one in the new month, which restarts the sync effect
        // below.
        val matchingDay = lunarDays.firstOrNull { it.day == selectedLunarDay.day }
            ?: lunarDays.last()
        if (selectedLunarDay != matchingDay) {
            selectedLunarDay = matchingDay
        }
    }

    // --- Sync back to Solar Date ---
    LaunchedEffect(selectedLunarDay) {
        // The parent stores the lunar day's Gregorian equivalent, so a lunar change reaches it as
        // a plain LocalDate.
        val selectedSolarDay = selectedLunarDay.solarDay
        onDateChange(
            LocalDate.of(
                /* year = */ selectedSolarDay.year,
                /* month = */ selectedSolarDay.month,
                /* dayOfMonth = */ selectedSolarDay.day
            )
        )
    }

    // --- UI Composition ---
    val textStyle = MaterialTheme.typography.bodyLarge
        .copy(fontSize = 18.sp, textAlign = TextAlign.Center)

    Row(
        modifier = Modifier.fillMaxSize(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center
    ) {
        // Lunar Year Wheel
        Box(
            modifier = Modifier.width(100.dp),
            contentAlignment = Alignment.Center
        ) {
            // Wheel labels use the year number of each LunarYear. The list is built from month 1
            // of each year from 1901 to 2100.
            val lunarYearTexts = lunarYearRange.map { "${it.year}年" }
            // indexOfFirst yields -1 when the year is not listed, and coerceAtLeast(0) turns that
            // into the first entry. The month and day wheels use the same guard.
            WheelTextPicker(
                size = DpSize(width = 100.dp, height = 200.dp),
                startIndex = lunarYearRange.indexOfFirst { it.year == selectedLunarYear.year }.coerceAtLeast(0),
                texts = lunarYearTexts,
                rowCount = 5,
                style = textStyle,
                selectorProperties = WheelPickerDefaults.selectorProperties(
                    color = Color.LightGray.copy(alpha = 0.2f),
                    border = null
                ),
                onScrollFinished = { snappedIndex ->
                    val clipSnap = snappedIndex.coerceIn(lunarYearRange.indices)
                    hapticFeedback.performHapticFeedback(HapticFeedbackType.LongPress)
                    selectedLunarYear = lunarYearRange[clipSnap]
                    clipSnap
                }
            )
        }

        // Lunar Month Wheel
        Box(
            modifier = Modifier.width(80.dp),
            contentAlignment = Alignment.Center
        ) {
            val lunarMonthTexts = lunarMonths.map { it.name }
            // Matching by monthWithLeap selects the leap month itself rather than the ordinary
            // month with the same number.
            WheelTextPicker(
                size = DpSize(width = 80.dp, height = 200.dp),
                startIndex = lunarMonths.indexOfFirst { it.monthWithLeap == selectedLunarMonth.monthWithLeap }.coerceAtLeast(0),
                texts = lunarMonthTexts,
                rowCount = 5,
                style = textStyle,
                selectorProperties = WheelPickerDefaults.selectorProperties(
                    color = Color.LightGray.copy(alpha = 0.2f),
                    border = null
                ),
                onScrollFinished = { snappedIndex ->
                    val clipSnap = snappedIndex.coerceIn(lunarMonths.indices)
                    hapticFeedback.performHapticFeedback(HapticFeedbackType.LongPress)
                    selectedLunarMonth = lunarMonths[clipSnap]
                    clipSnap
                }
            )
        }

        // Lunar Day Wheel
        Box(
            modifier = Modifier
                .width(80.dp),
            contentAlignment = Alignment.Center
        ) {
            // Labels come from the library's day names, so the wheel shows lunar day names rather
            // than digits.
            val lunarDayTexts = lunarDays.map { it.name }
            // Picks are read from lunarDays at the settled index, so the stored value is the
            // LunarDay object of the current month, not just a day number.
            WheelTextPicker(
                size = DpSize(width = 80.dp, height = 200.dp),
                startIndex = lunarDays.indexOfFirst { it.day == selectedLunarDay.day }.coerceAtLeast(0),
                texts = lunarDayTexts,
                rowCount = 5,
                style = textStyle,
                selectorProperties = WheelPickerDefaults.selectorProperties(
                    color = Color.LightGray.copy(alpha = 0.2f),
                    border = null
                ),
                onScrollFinished = { snappedIndex ->
                    val clipSnap = snappedIndex.coerceIn(lunarDays.indices)
                    hapticFeedback.performHapticFeedback(HapticFeedbackType.LongPress)
                    selectedLunarDay = lunarDays[clipSnap]
                    clipSnap
                }
            )
        }
    }
}
