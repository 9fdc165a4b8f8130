/*
 * Drives the memorial editor, list and detail from the anniversary tab as a guest, then follows a
 * saved daily reminder from its AlarmManager alarm to AlarmService's foreground notification and
 * ringtone. create opens the editor, types the title, runs an optional form callback, saves, and
 * then filters the list with findInList. The last test writes a lunar monthly memorial straight
 * through the repository from the Hilt graph and computes the expected lunar date with the tyme
 * library. waitForText here matches substrings.
 */
package com.syvolix.sharescreen.ui.screen

import android.app.AlarmManager
import android.app.Application
import android.media.MediaPlayer
import android.media.RingtoneManager
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import com.syvolix.sharescreen.MainActivity
import com.syvolix.sharescreen.MyApplication
import com.syvolix.sharescreen.agreeAndOpenMain
import com.syvolix.sharescreen.alarm.AlarmReceiver
import com.syvolix.sharescreen.alarm.AlarmService
import com.syvolix.sharescreen.data.remote.request.AddMemorialRequest
import com.syvolix.sharescreen.firstStart
import com.syvolix.sharescreen.widget.HiltWorkerFactoryEntryPoint
import com.tyme.lunar.LunarDay
import com.tyme.solar.SolarDay
import dagger.hilt.android.EntryPointAccessors
import java.time.LocalDate
import java.time.ZoneId
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource

@RunWith(RobolectricTestRunner::class)
class MemorialScreensTest {
    private val rule = createAndroidComposeRule<MainActivity>()

    @get:Rule val start = firstStart(rule)

    private fun waitForText(text: String) =
        rule.waitUntil(20_000) { rule.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty() }

    /** The list is longer than Robolectric's screen: the search field brings the memorial into view. */
    private fun findInList(title: String) {
        waitForText("搜索纪念日")
        // The search box is the only text-input node on the tab.
        rule.onNode(hasSetTextAction()).performTextInput(title)
        // A list entry's countdown label is the title followed by 还有.
        waitForText("${title}还有")
    }

    /** From the anniversary tab: opens the editor, types the title; [form] fills the rest before 保存. */
    private fun create(title: String, form: () -> Unit = {}) {
        rule.agreeAndOpenMain()
        // Index 0 of 纪念日 is used because the label can match more than one node.
        rule.onAllNodesWithText("纪念日")[0].performClick()
        rule.onNodeWithContentDescription("添加纪念日").performClick()
        waitForText("创建提醒")
        // onNode requires exactly one match, so the title field must be the only text-input node
        // when the editor opens.
        rule.onNode(hasSetTextAction()).performTextInput(title)
        // form runs after the title is typed and before 保存; the default does nothing.
        form()
        rule.onNodeWithText("保存").performClick()
        findInList(title)
    }

    @Test fun aGuestCreatesAMemorialFromTheAnniversaryTabAfterAnEmptyTitleIsRefused() {
        rule.agreeAndOpenMain()
        rule.onAllNodesWithText("纪念日")[0].performClick()
        rule.onNodeWithContentDescription("添加纪念日").performClick()
        waitForText("创建提醒")
        rule.onNodeWithText("保存").performClick()
        // An empty title is refused with this toast, and the editor stays open.
        rule.waitUntil(10_000) { ShadowToast.getTextOfLatestToast() == "请输入事件名称" }
        rule.onNodeWithText("创建提醒").assertExists()

        rule.onNode(hasSetTextAction()).performTextInput("结婚纪念日")
        rule.onNodeWithText("保存").performClick()
        findInList("结婚纪念日")
    }

    @Test fun theDetailShowsTheMemorial() {
        create("结婚纪念日")
        rule.onNodeWithText("结婚纪念日还有").performClick()
        waitForText("农历")
        rule.onNodeWithText("结婚纪念日").assertExists()
        // A memorial saved without reminder settings shows 不提醒 on its detail.
        rule.onNodeWithText("不提醒").assertExists()
    }

    @Test fun editingFromTheDetailSavesAndTheDetailShowsTheNewTitle() {
        create("结婚纪念日")
        rule.onNodeWithText("结婚纪念日还有").performClick()
        waitForText("不提醒")
        // Tapping the reminder line on the detail opens the editor in edit mode.
        rule.onNodeWithText("不提醒").performClick()
        waitForText("编辑提醒")
        // Clearing happens only after the stored title shows in the editor.
        rule.waitUntil(10_000) { rule.onAllNodesWithText("结婚纪念日").fetchSemanticsNodes().isNotEmpty() }
        rule.onNode(hasSetTextAction()).performTextClearance()
        rule.onNode(hasSetTextAction()).performTextInput("相识纪念日")
        rule.onNodeWithText("保存").performClick()
        waitForText("农历")
        rule.waitUntil(10_000) { rule.onAllNodesWithText("相识纪念日").fetchSemanticsNodes().isNotEmpty() }
        // After saving, the detail shows the new title and the editor is closed.
        rule.onNodeWithText("编辑提醒").assertDoesNotExist()
    }

    @Test fun deletingFromTheDetailAsksFirstAndRemovesItFromTheList() {
        create("结婚纪念日")
        rule.onNodeWithText("结婚纪念日还有").performClick()
        waitForText("农历")
        // The header's buttons: back, delete, edit.
        rule.onAllNodes(hasClickAction())[1].performClick()
        rule.onNodeWithText("取消").performClick()
        rule.onNodeWithText("结婚纪念日").assertExists()
        rule.onAllNodes(hasClickAction())[1].performClick()
        rule.onNodeWithText("确定").performClick()
        // Back on the list, still filtered by the title: nothing left.
        waitForText("暂无纪念日")
        rule.onAllNodesWithText("结婚纪念日还有").assertCountEquals(0)
    }

    @Test fun savingADailyReminderSchedulesTheAlarmWhoseBroadcastPostsTheNotification() {
        // The shadow AlarmManager is set to allow exact alarms before the reminder is saved.
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        create("结婚纪念日") {
            // Sets the repeat to every 1, confirms, then sets the reminder to the exact time
            // (正点提醒) and confirms again.
            rule.onNodeWithText("周期重复").performClick()
            rule.onNodeWithText("每 1").performClick()
            rule.waitForIdle()
            rule.onNodeWithContentDescription("Confirm").performClick()
            waitForText("提醒时间")
            rule.onNodeWithText("提醒").performClick()
            rule.onNodeWithText("正点提醒").performClick()
            rule.onNodeWithContentDescription("Confirm").performClick()
            waitForText("正点提醒")
        }
        val app = ApplicationProvider.getApplicationContext<Application>()
        val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))
        // single() requires exactly one scheduled alarm.
        val alarm = alarms.scheduledAlarms.single()
        // Due today at 00:00 and repeating daily: today's 00:00 has passed, so the next reminder is tomorrow at 00:00.
        assertEquals(LocalDate.now().plusDays(1).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli(), alarm.triggerAtTime)

        // Firing delivers the alarm's PendingIntent. After the looper idles, the next started
        // service must be AlarmService.
        alarms.fireAlarm(alarm)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val started = shadowOf(app).nextStartedService
        assertEquals(AlarmService::class.java.name, started.component!!.className)
        // The default alarm ringtone Uri is registered with a 60-second duration, so that
        // ShadowMediaPlayer accepts that data source.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM)), ShadowMediaPlayer.MediaInfo(60_000, 0))
        // The service is built from the intent the receiver started, and started with startId 1.
        val controller = Robolectric.buildService(AlarmService::class.java, started).create().startCommand(0, 1)
        val service = controller.get()
        val notification = shadowOf(service).lastForegroundNotification
        assertEquals("结婚纪念日", notification.extras.getCharSequence("android.title").toString())
        assertEquals("停止提醒", notification.actions.single().title.toString())
        // The alarm's PendingIntent targets AlarmReceiver.
        assertEquals(AlarmReceiver::class.java.name, shadowOf(alarm.operation).savedIntent.component!!.className)

        // A second reminder while the first still rings: the first sound is released, not left looping.
        val player = AlarmService::class.java.getDeclaredField("mediaPlayer").apply { isAccessible = true }
        val first = player.get(service) as MediaPlayer
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(first).state)
        // A second start with startId 2 arrives while the first player is STARTED. The first
        // player must reach END, and the newly held player must be STARTED.
        controller.startCommand(0, 2)
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).state)
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(player.get(service) as MediaPlayer).state)
    }

    /**
     * Monthly on lunar day 30, k months apart, with a 29-day month at the step before the next occurrence: the next
     * one, in a 30-day month, is on day 30 again in the list and the detail.
     */
    @Test fun aMonthlyLunarMemorialOnDay30IsOnDay30AgainAfterA29DayMonth() {
        val today = LocalDate.now()
        // Converts a tyme LunarDay to a LocalDate through its solar day.
        val solar = { d: LunarDay -> d.getSolarDay().let { LocalDate.of(it.getYear(), it.getMonth(), it.getDay()) } }
        // An endless sequence of lunar months, beginning with the month that contains today.
        val months = generateSequence(SolarDay.fromYmd(today.year, today.monthValue, today.dayOfMonth).getLunarDay().getLunarMonth()) { it.next(1) }
        // Finds the index of the first 30-day month whose day 30 falls after today; this month is
        // the next expected occurrence.
        val ahead = months.indexOfFirst { it.getDayCount() == 30 && solar(LunarDay.fromYmd(it.getYear(), it.getMonthWithLeap(), 30)).isAfter(today) }
        val next = months.elementAt(ahead)
        // Searches k from ahead + 1 up to 36 for a month k months before next that has 29 days,
        // where the month 2k months before has 30 days and is not leap. Because k is greater than
        // ahead, the 29-day step lies before today's month. For example, with ahead 0 and k 1, the
        // previous month must have 29 days and the one before it 30. first throws if no k up to 36
        // qualifies.
        val k = (ahead + 1..36).first { next.next(-it).getDayCount() == 29 && next.next(-2 * it).let { m -> m.getDayCount() == 30 && !m.isLeap() } }
        // The memorial starts on day 30 of this month, so its occurrences fall k months apart:
        // start, then the 29-day month, then next.
        val start = next.next(-2 * k)
        val memorials = EntryPointAccessors.fromApplication(ApplicationProvider.getApplicationContext<MyApplication>(), HiltWorkerFactoryEntryPoint::class.java).memorialRepository()
        // Adds a lunar memorial that repeats every k months, starting on day 30 of start's month.
        // It is written through the repository from the Hilt entry point before the activity opens
        // the list.
        runBlocking { memorials.addMemorial(AddMemorialRequest("lunar", "满月", null, "0", null, "none", k, "interval", "month", "${start.getYear()}-${start.getMonth()}-30", null)) }

        rule.agreeAndOpenMain()
        rule.onAllNodesWithText("纪念日")[0].performClick()
        findInList("满月")
        // The expected label is 农历, then next's month name, then 三十. Both the list and the detail
        // must show it.
        waitForText("农历 ${next.getName()}三十")
        rule.onNodeWithText("满月还有").performClick()
        waitForText("不提醒")
        rule.onNodeWithText("农历 ${next.getName()}三十").assertExists()
    }
}
