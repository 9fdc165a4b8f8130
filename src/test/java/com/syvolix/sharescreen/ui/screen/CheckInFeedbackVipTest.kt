/*
 * Logs a user in outside the UI through AuthRepository and saves the token in prefs, then opens
 * MainActivity's profile tab. From there it drives check-in, feedback, the invite poster and VIP
 * payment. Each test logs in with a different mobile number. Outcomes are read from Robolectric's
 * ShadowToast. VIP status is read back through the same repository, which confirms that the
 * payment attempts left the user unpaid.
 */
package com.syvolix.sharescreen.ui.screen

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.widget.ImageView
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import com.syvolix.sharescreen.MainActivity
import com.syvolix.sharescreen.TestClients
import com.syvolix.sharescreen.agreeAndOpenMain
import com.syvolix.sharescreen.core.model.base.ApiResponse
import com.syvolix.sharescreen.data.remote.AuthApiService
import com.syvolix.sharescreen.data.remote.SendSmsRequest
import com.syvolix.sharescreen.data.remote.request.LoginRequest
import com.syvolix.sharescreen.firstStart
import com.syvolix.sharescreen.loadedPage
import com.syvolix.sharescreen.model.AuthRepository
import com.syvolix.sharescreen.tapLink
import com.syvolix.sharescreen.utils.AppUrls
import com.syvolix.sharescreen.viewIn
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import stubs.server.StandInServer

/**
 * Check-in, feedback, the invite poster and VIP purchase, each opened from the profile tab of MainActivity against the
 * stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class CheckInFeedbackVipTest {
    private val rule = createAndroidComposeRule<MainActivity>()
    /**
     * Only start is registered as a JUnit rule; firstStart wraps this compose rule.
     */
    @get:Rule val start = firstStart(rule)

    private val context: Application = ApplicationProvider.getApplicationContext()
    /**
     * prefs and the encrypted Retrofit client both come from TestClients, built on the application
     * context.
     */
    private val clients = TestClients(context)
    private val prefs = clients.prefs
    /**
     * The repository is used to log in before the UI opens and to read VIP status after a payment
     * attempt.
     */
    private val auth = AuthRepository(clients.encrypted.create(AuthApiService::class.java))

    private fun shown(text: String) = rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()
    private fun waitForText(text: String) = rule.waitUntil(20_000) { shown(text) }
    /** Events reach the screens' collectors only when the test idles, so this idles until the toast shows. */
    private fun waitForToast(text: String) {
        // The loop polls every 50 ms, idling each round, until the toast matches or 20 seconds
        // pass. After a timeout, the assertEquals below fails and shows the actual latest toast.
        val end = System.currentTimeMillis() + 20_000
        while (ShadowToast.getTextOfLatestToast() != text && System.currentTimeMillis() < end) {
            Thread.sleep(50)
            rule.waitForIdle()
        }
        assertEquals(text, ShadowToast.getTextOfLatestToast())
    }

    /** Logs in with the server's SMS code and opens an entry of the profile tab. */
    private fun openFromProfile(entry: String, mobile: String) {
        runBlocking {
            // The order matters: the captcha must succeed first, because sendSms needs its key.
            // The cast throws if the response is not a Success, and !! throws if the key is null.
            val key = (auth.checkCaptcha("slide-ok") as ApiResponse.Success).data.captchaKey!!
            auth.sendSms(SendSmsRequest(mobile, key, "login"))
            // StandInServer.smsCode can only return a code after sendSms. The token is saved
            // before the main screen opens.
            prefs.saveUserLoginInfo((auth.login(LoginRequest(mobile, StandInServer.smsCode(mobile)!!)) as ApiResponse.Success).data.token)
        }
        // Index 0 of 我的 is used because the label can match more than one node.
        rule.agreeAndOpenMain()
        rule.onAllNodesWithText("我的")[0].performClick()
        waitForText(entry)
        rule.onNodeWithText(entry).performClick()
    }

    @Test fun checkInSignsTodayAndShowsTheStreak() {
        openFromProfile("每日签到", "13800000021")
        // A newly logged-in user shows a 0-day streak. One sign-in makes the streak 1 and the
        // yearly progress 1/365.
        waitForText("已连续签到0天")
        rule.onNodeWithText("签到").performClick()
        waitForText("今日已签到")
        rule.onNodeWithText("已连续签到1天").assertExists()
        rule.onNodeWithText("1/365天").assertExists()
    }

    @Test fun emptyFeedbackIsRefusedAndASubmittedOneWithItsImageIsInMyFeedback() {
        openFromProfile("意见反馈", "13800000022")
        waitForText("提交")
        rule.onNodeWithText("提交").performClick()
        // Submitting with no text gives this refusal toast.
        waitForToast("请填写您需要反馈的问题")

        rule.onNodeWithContentDescription("添加图片").performClick()
        // A small file in the cache dir acts as the picked image.
        val image = File(context.cacheDir, "shot.png").apply { writeBytes(byteArrayOf(-119, 80, 78, 71, 13, 10, 26, 10, 1, 2)) }
        val shadow = shadowOf(rule.activity)
        // The 添加图片 tap started an activity for result. The shadow answers that same intent with
        // RESULT_OK and the file's Uri.
        shadow.receiveResult(shadow.nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(image)))
        // This description appears once the picked image is attached to the form.
        rule.waitUntil(20_000) { rule.onAllNodesWithContentDescription("Remove Image").fetchSemanticsNodes().isNotEmpty() }
        rule.onNode(hasSetTextAction()).performTextInput("小组件不刷新")
        rule.onNodeWithText("提交").performClick()
        waitForToast("提交成功，感谢您的反馈")

        // After a successful submit, the profile entry shows again and leads to the user's
        // feedback list.
        waitForText("意见反馈")
        rule.onNodeWithText("意见反馈").performClick()
        waitForText("我的反馈")
        rule.onNodeWithText("我的反馈").performClick()
        waitForText("小组件不刷新")
        // The new item appears with its text, the 待处理 status and its image.
        rule.onNodeWithText("待处理").assertExists()
        rule.onNodeWithContentDescription("反馈图片").assertExists()
    }

    @Test fun vipShowsTheServersPlansAndPayingLeavesTheUserUnpaid() {
        openFromProfile("开通会员", "13800000023")
        waitForText("年度会员")
        listOf("月度会员", "永久会员").forEach { rule.onNodeWithText(it).assertExists() }
        rule.onNodeWithText("年度会员").performClick()
        rule.onNodeWithText("立即支付").performClick()
        // Paying before the agreement box is ticked is refused with this toast.
        waitForToast("请先同意《会员服务协议》")

        // onNode needs exactly one match, so the agreement checkbox must be the only toggleable
        // node.
        rule.onNode(isToggleable()).performClick()
        rule.onNodeWithText("立即支付").performClick()
        // The order is created and handed to WeChat, which is not installed: nothing is paid.
        waitForToast("无法拉起微信，请检查是否已安装")
        // isVip reads 0 after the order, so the user has no membership.
        assertEquals(0, runBlocking { (auth.getVipList(2) as ApiResponse.Success).data.isVip })
    }

    @GraphicsMode(GraphicsMode.Mode.NATIVE) // real text measurement, so that a tap lands on the link's words
    @Test fun theVipAgreementLinkOpensTheServersPage() {
        openFromProfile("开通会员", "13800000024")
        waitForText("年度会员")
        rule.tapLink("《会员服务协议》")
        waitForText("会员服务协议")
        assertEquals(AppUrls.VIP_SERVICE_AGREEMENT, rule.loadedPage())
    }

    @Test fun payingWithAlipayTellsHowThePaymentEndedAndLeavesTheUserUnpaid() {
        openFromProfile("开通会员", "13800000025")
        waitForText("年度会员")
        rule.onNodeWithText("年度会员").performClick()
        rule.onNodeWithText("支付宝支付").performClick()
        rule.onNode(isToggleable()).performClick()
        rule.onNodeWithText("立即支付").performClick()
        // Each round idles the main looper so that the payment result posted there is handled.
        // Either a cancellation or any failure message ends the wait.
        rule.waitUntil(60_000) {
            shadowOf(Looper.getMainLooper()).idle()
            ShadowToast.getTextOfLatestToast().let { it == "支付已取消" || it?.startsWith("支付失败: ") == true }
        }
        // The pay button is still on screen, so the VIP screen was not left.
        rule.onNodeWithText("立即支付").assertExists()
        assertEquals(0, runBlocking { (auth.getVipList(2) as ApiResponse.Success).data.isVip })
    }

    @Test fun theInvitePosterComesFromTheServerAndIsSavedOrSharedToWeChat() {
        openFromProfile("邀请好友", "13800000026")
        // the poster on screen, and the view model's copy loaded (its progress indicator gone)
        rule.waitUntil(20_000) {
            shadowOf(Looper.getMainLooper()).idle()
            // The poster is an Android ImageView inside the decor view. A non-null drawable means
            // its image is set.
            viewIn(rule.activity.window.decorView, ImageView::class.java)?.drawable != null &&
                rule.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.ProgressBarRangeInfo)).fetchSemanticsNodes().isEmpty()
        }
        rule.onNodeWithText("保存图片").performClick()
        waitForToast("图片已保存到相册")
        rule.onNodeWithText("微信好友").performClick()
        // Sharing to WeChat fails with this toast because the client is not installed.
        waitForToast("您还未安装微信客户端")
    }
}
