/*
 * Renders one day's almanac page and lets the user move between days and share the page as an
 * image. AlmanacScreen collects almanacData and isToday from the view model and passes the data to
 * DateHeader, AuspiciousPanel and DetailsGrid inside a LazyColumn. Navigation callbacks call back
 * into the view model, which emits new data that recomposes the list. Sharing follows a fixed
 * order: the share sheet records platformToShare and starts a capture, then onCaptured hands the
 * bitmap and that platform to viewModel.shareBitmap and clears it. DetailsGrid builds its bands
 * from GridItem, VerticalText, HourFortuneGrid and GridDivider.
 */
package com.syvolix.sharescreen.ui.screen

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.absolutePadding
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.Divider
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import com.syvolix.sharescreen.model.AlmanacData
import com.syvolix.sharescreen.model.HourFortune
import com.syvolix.sharescreen.ui.common.AlmanacShareCard
import com.syvolix.sharescreen.ui.common.DatePickerDialog
import com.syvolix.sharescreen.ui.common.ShareBottomSheet
import com.syvolix.sharescreen.ui.common.VerticalCenteredText
import com.syvolix.sharescreen.ui.common.ninePatchBackground
import com.syvolix.sharescreen.ui.model.AlmanacViewModel
import com.syvolix.sharescreen.utils.SharePlatform
import com.syvolix.sharescreen.utils.point.LocalClickTracker
import com.zaldalor.aagxsjpcall.R
import dev.shreyaspatil.capturable.Capturable
import dev.shreyaspatil.capturable.controller.rememberCaptureController

/**
 * Holds all screen state. The date picker flag, the share sheet flag and the pending share
 * platform live in remembered state. The almanac data and the today flag come from the view
 * model's flows, collected with collectAsStateWithLifecycle, so collection pauses while the screen
 * is below the started lifecycle state.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AlmanacScreen(
    navController: NavController,
    viewModel: AlmanacViewModel = hiltViewModel(),
) {
    // Read from the composition local; this same tracker is passed to the top bar's navigation and
    // action content.
    val tracker = LocalClickTracker.current
    // Null until the view model provides data. While it is null, neither the capture card nor any
    // list item is composed.
    val almanacData by viewModel.almanacData.collectAsStateWithLifecycle()
    var showDatePicker by remember { mutableStateOf(false) }
    val isToday by viewModel.isToday.collectAsStateWithLifecycle()

    //分享相关
    val captureController = rememberCaptureController()
    // Kept as a State object, not only as a delegated var, so that it can be passed to
    // ShareActionContent alongside the tracker.
    val showShareSheetState = remember { mutableStateOf(false) }
    var showShareSheet by showShareSheetState
    // Records which platform the next capture is for. It is set just before capture() and read in
    // onCaptured, so a capture that finishes while this is still null shares nothing.
    var platformToShare: SharePlatform? by remember { mutableStateOf<SharePlatform?>(null) }


    // 分享底部弹窗
    if (showShareSheet) {
        // Each platform choice first closes the sheet, then records the platform, then starts the
        // capture. The platform must be set before capture(), because onCaptured reads it to
        // decide where the bitmap goes.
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

    // 日期选择器弹窗
    if (showDatePicker) {
        // initialDate reads currentDate.value directly, so the dialog opens on the date current at
        // the moment it is composed. Confirming passes the picked date to changeDate and then
        // closes the dialog.
        DatePickerDialog(
            initialDate = viewModel.currentDate.value,
            onDismiss = { showDatePicker = false },
            onConfirm = {
                viewModel.changeDate(it)
                showDatePicker = false
            }
        )
    }

    // The Box composes the capture card first and the Scaffold after it, so the Scaffold and its
    // container color are drawn on top of the card.
    Box(modifier = Modifier.fillMaxSize()) {
        // 分享截图用的卡片，绘制在 Scaffold 之下
        if (almanacData != null) {
            // The card exists only once data has arrived, so captures before that point have
            // nothing to draw. On a non-null bitmap, the image is converted to an Android bitmap
            // and shared with the recorded platform. The platform is then cleared, so a later
            // capture without a new choice shares nothing. A null bitmap shares nothing.
            Capturable(
                controller = captureController,
                modifier = Modifier.wrapContentSize().drawWithContent {
                    drawContent()
                },
                onCaptured = { bitmap, error ->
                    if (bitmap != null) {
                        val androidBitmap = bitmap.asAndroidBitmap()
                        platformToShare?.let { platform ->
                            viewModel.shareBitmap(androidBitmap, platform)
                            platformToShare = null
                        }
                    }
                }
            ) {
                // Fixes the card at 375 by 812 dp, so the captured image has the same size on
                // every device screen.
                Box(
                    modifier = Modifier.size(375.dp, 812.dp)
                ) {
                    // The !! holds here because this branch is only reached when almanacData was
                    // non-null at the check above.
                    AlmanacShareCard(almanacData!!)
                }
            }
        }

        // The navigation icon and the actions are built by NavigationIconContent and
        // ShareActionContent. Each returns a content lambda that is invoked here; the actions
        // lambda receives the RowScope through invoke(this).
        Scaffold(
            topBar = {
                CenterAlignedTopAppBar(
                    title = {

                    },
                    navigationIcon = { NavigationIconContent(tracker, navController)() },
                    actions = { ShareActionContent(tracker, showShareSheetState).invoke(this) },
                    colors = TopAppBarDefaults.topAppBarColors(
                        containerColor = Color(0xFFCC4645),
                    )
                )
            },
            containerColor = Color(0xFFF7F8FA)
        ) { paddingValues ->
            LazyColumn(
                modifier = Modifier.padding(paddingValues).absolutePadding(16.dp, 0.dp, 16.dp, 0.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // All three items are emitted only when data is present, so while data is loading
                // the list is empty.
                almanacData?.let { data ->
                    item {
                        // The arrows and the today button only call the view model. The header
                        // then recomposes from the new almanacData and isToday values it emits.
                        DateHeader(
                            data = data,
                            isToday = isToday,
                            onPreviousDay = { viewModel.previousDay() },
                            onNextDay = { viewModel.nextDay() },
                            onReturnToToday = { viewModel.returnToToday() },
                            onDateClick = { showDatePicker = true }
                        )
                    }

                    // 2. 宜忌面板
                    item {
                        AuspiciousPanel(data)
                    }

                    // 3. 详细信息网格
                    item {
                        DetailsGrid(data)
                    }
                }
            }
        }
    }
}

/**
 * Shows the solar date as a tappable pill that opens the date picker, and a return-to-today icon
 * only when the shown day is not today. Below that it shows the lunar date between previous-day
 * and next-day arrows, then the day detail line. Every tap sends its own click id to the tracker
 * before calling its callback.
 */
@Composable
internal fun DateHeader(
    data: AlmanacData,
    isToday: Boolean,
    onPreviousDay: () -> Unit,
    onNextDay: () -> Unit,
    onReturnToToday: () -> Unit,
    onDateClick: () -> Unit
) {
    val tracker = LocalClickTracker.current
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // clip comes before clickable so the ripple stays inside the 50 percent rounded shape.
        // padding comes after clickable so the touch area includes the padding.
        Row(
            modifier = Modifier
                .clip(RoundedCornerShape(50))
                .clickable {
                    tracker.trackClick("weather_click_id_40")
                    onDateClick()
                }
                .padding(horizontal = 8.dp, vertical = 4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(data.solarDate, fontSize = 16.sp)
            Icon(
                painter = painterResource(R.drawable.ic_dropdown),
                contentDescription = "Select Date",
                modifier = Modifier.size(20.dp).padding(start = 4.dp)
            )
            if (!isToday) {
                // This icon has its own clickable nested inside the row's clickable, so a tap on
                // it is consumed here and does not also open the date picker.
                Icon(
                    painter = painterResource(R.drawable.ic_today),
                    contentDescription = "Return to Today",
                    modifier = Modifier
                        .padding(start = 8.dp)
                        .clickable {
                            tracker.trackClick("weather_click_id_41")
                            onReturnToToday()
                        },
                    tint = Color.Unspecified
                )
            }
        }

        Spacer(modifier = Modifier.height(12.dp))

        Row(verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = {
                tracker.trackClick("weather_click_id_42")
                onPreviousDay()
            }) {
                Icon(painterResource(R.drawable.ic_arrow_left_wing), contentDescription = "Previous Day", tint = Color.Unspecified)
            }

            Text(
                text = data.lunarDate,
                fontSize = 32.sp,
                fontWeight = FontWeight.Bold,
                color = Color(0xFFD95454),
                modifier = Modifier.padding(horizontal = 16.dp)
            )

            IconButton(onClick = { tracker.trackClick("weather_click_id_43")
                onNextDay() }) {
                Icon(painterResource(R.drawable.ic_arrow_right_wing), contentDescription = "Next Day", tint = Color.Unspecified)
            }
        }

        Spacer(modifier = Modifier.height(8.dp))

        Text(
            text = data.dayDetail,
            fontSize = 14.sp,
            color = Color.Gray
        )
    }
}

/**
 * Draws the recommends and avoids strings as two icon-led rows over the nine-patch background,
 * with a faint divider between them. Long text wraps within each row beside its 32 dp icon.
 */
@Composable
internal fun AuspiciousPanel(data: AlmanacData) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .ninePatchBackground(R.drawable.ic_huangli_bg)
            .padding(horizontal = 24.dp, vertical = 20.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // “宜”的内容行
        Row(verticalAlignment = Alignment.CenterVertically) {
            Image(painterResource(id =R.drawable.ic_yi_round), contentDescription = "宜", modifier = Modifier.size(32.dp))
            Spacer(modifier = Modifier.width(12.dp))
            Text(
                text = data.recommends,
                color = Color.Gray,
                fontSize = 14.sp,
                lineHeight = 20.sp
            )
        }
        Divider(modifier = Modifier.padding(horizontal = 8.dp), color = Color.LightGray.copy(alpha = 0.5f))
        // “忌”的内容行
        Row(verticalAlignment = Alignment.CenterVertically) {
            Image(painterResource(id =R.drawable.ic_ji_round), contentDescription = "忌", modifier = Modifier.size(32.dp))
            Spacer(modifier = Modifier.width(12.dp))
            Text(
                text = data.avoids,
                color = Color.Gray,
                fontSize = 14.sp,
                lineHeight = 20.sp
            )
        }
    }
}

/**
 * Builds the detail card as four bands separated by horizontal GridDividers: three equal-weight
 * items, the hour fortune strip, a middle band with vertical side labels, and the pengZu text at
 * the bottom.
 */
@Composable
internal fun DetailsGrid(data: AlmanacData) {
    Column(modifier = Modifier.fillMaxWidth().ninePatchBackground(R.drawable.ic_huangli_bg)) {
        // 1. 第一行：五行、冲煞、值神 (使用带权重的Row)
        Row(
            modifier = Modifier.fillMaxWidth().height(IntrinsicSize.Min),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The row's IntrinsicSize.Min height gives the vertical GridDividers a bounded height.
            // fillMaxHeight then makes each divider as tall as the tallest of the three weighted
            // items.
            GridItem("五行", data.fiveElements, modifier = Modifier.weight(1f))
            GridDivider(vertical = true)
            GridItem("冲煞", data.clash, modifier = Modifier.weight(1f))
            GridDivider(vertical = true)
            GridItem("值神", data.dutyGod, modifier = Modifier.weight(1f))
        }

        GridDivider(vertical = false)

        // 2. 第二行：时运 (水平滚动)
        HourFortuneGrid(data.hourFortunes)

        GridDivider(vertical = false)

        // 3. 第三行：建除十二神、吉神宜趋、今日胎神 / 凶神宜忌、二十八星宿
        Row(
            modifier = Modifier.fillMaxWidth().height(IntrinsicSize.Min),
            verticalAlignment = Alignment.Top
        ) {
            // Weights 0.2, 0.9 and 0.2 split the width left after the two 1 dp dividers in that
            // ratio. Each side column gets 0.2 of 1.3, about 15 percent, and the middle gets about
            // 69 percent. fillMaxHeight lets the side columns centre their text within the band's
            // intrinsic height.
            Row(
                modifier = Modifier.weight(0.2f).fillMaxWidth().fillMaxHeight(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Center
            ) {
                // The label and the value become two one-character-per-line columns placed side by
                // side.
                VerticalText("建除十二神", color = Color(0xFFD95454))
                VerticalText(data.twelveGods, color = Color(0xFF333333))
            }

            GridDivider(vertical = true)

            Row(
                modifier = Modifier.weight(0.9f),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top
            ) {
                GridItem("吉神宜趋", data.goodGods, modifier = Modifier.weight(1f))
                GridDivider(vertical = true)
                GridItem("今日胎神", data.fetusGod, modifier = Modifier.weight(1f))
                GridDivider(vertical = true)
                GridItem("凶神宜忌", data.badGods, modifier = Modifier.weight(1f))
            }

            GridDivider(vertical = true)

            Row(
                modifier = Modifier.weight(0.2f).fillMaxWidth().fillMaxHeight(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Center
            ) {
                VerticalText("二十八星宿", color = Color(0xFFD95454))
                Text(
                    text = data.twentyEightStars,
                    fontSize = 14.sp,
                    textAlign = TextAlign.Center,
                    lineHeight = 20.sp
                )
            }
        }

        GridDivider(vertical = false)

        // 4. 第四行：彭祖百忌
        Column(
            modifier = Modifier.fillMaxWidth().padding(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text("彭祖百忌", color = Color(0xFFD95454), fontSize = 14.sp)
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                text = data.pengZu,
                fontSize = 14.sp,
                textAlign = TextAlign.Center,
                lineHeight = 20.sp
            )
        }
    }
}

/**
 * Stacks an optional title over a centred value. An empty title skips the title Text, so only the
 * value shows. The caller's modifier, usually a weight, is applied before the vertical padding.
 */
@Composable
private fun GridItem(title: String, value: String, modifier: Modifier = Modifier) {
    Column(
        modifier = modifier.padding(vertical = 8.dp), // Weight modifier is passed in from the caller
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        if (title.isNotEmpty()) {
            Text(title, color = Color(0xFFD95454), fontSize = 14.sp)
        }
        Text(value, fontSize = 14.sp,  textAlign = TextAlign.Center, lineHeight = 20.sp)
    }
}

/**
 * Emits one 16 dp wide Text per Char, which forms a top-to-bottom column; for example, "时辰"
 * becomes two stacked lines. color has no default, so every caller must pass one.
 */
@Composable
private fun VerticalText(text: String, modifier: Modifier = Modifier, color: Color) {
    Column(
        modifier = modifier.padding(horizontal = 4.dp), // Apply internal padding here
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {
        text.forEach { char ->
            Text(
                text = char.toString(),
                modifier = Modifier.width(16.dp),
                color = color,
                fontSize = 15.sp,
                textAlign = TextAlign.Center,
            )
        }
    }
}

/**
 * Places two fixed vertical labels on the left and the hour entries in a horizontally scrolling
 * row beside them, so a long list scrolls without moving the labels. Each entry's text is its
 * sixtyCycle followed directly by its luck, with no separator. An empty list leaves only the
 * labels.
 */
@Composable
private fun HourFortuneGrid(hourFortunes : List<HourFortune>) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        VerticalText("时辰", color = Color(0xFFD95454))
        VerticalText("宜忌", color = Color(0xFFD95454))
        // rememberScrollState keeps the scroll position across recompositions of this strip.
        Row(modifier = Modifier.horizontalScroll(rememberScrollState()),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top){
            hourFortunes.forEach {
                Row(modifier = Modifier.padding(horizontal = 2.dp), verticalAlignment = Alignment.CenterVertically) {
                    VerticalCenteredText(it.sixtyCycle+it.luck)
                }
            }
        }

    }
}


/**
 * A vertical divider is 1 dp wide and fills the parent's height, so it needs a parent with a
 * bounded height, such as the IntrinsicSize.Min rows. A horizontal divider is 1 dp high and spans
 * the full width.
 */
@Composable
private fun GridDivider(vertical: Boolean) {
    Divider(
        modifier = if (vertical) Modifier.fillMaxHeight().width(1.dp) else Modifier.fillMaxWidth().height(1.dp),
        color = Color(0xFFC6A585)
    )
}
