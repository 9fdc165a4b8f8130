package com.syvolix.sharescreen.ui.screen

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.webkit.WebView
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.test.core.app.ApplicationProvider
import com.syvolix.sharescreen.MainActivity
import com.syvolix.sharescreen.agreeAndOpenMain
import com.syvolix.sharescreen.data.dataStore
import com.syvolix.sharescreen.firstStart
import com.syvolix.sharescreen.loadedPage
import com.syvolix.sharescreen.tapLink
import com.syvolix.sharescreen.utils.AppUrls
import com.syvolix.sharescreen.viewIn
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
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
 * The account flow from the profile tab against the stand-in server. The captcha page cannot be had, so the test
 * plays its script: it calls the bridge the WebView registered, as the page's JS does once the slider passes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp") // a phone's height: the default 470px leaves the login button off screen
class AccountFlowTest {
    private val rule = createAndroidComposeRule<MainActivity>()

    @get:Rule val start = firstStart(rule)

    private val mobile = "13800138000"
    private val tokenKey = stringPreferencesKey("user_token")
    private val app get() = ApplicationProvider.getApplicationContext<Application>()
    private fun token() = runBlocking { app.dataStore.data.first()[tokenKey] }
    private fun forgetToken() = runBlocking { app.dataStore.edit { it.remove(tokenKey) } }

    // The view models' replies come back on the main looper, which the compose idling does not run by itself
    // while the code countdown ticks.
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    private fun shown(text: String) = idle().let { rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }
    private fun waitForText(text: String) = rule.waitUntil(20_000) { shown(text) }
    // any toast shown, not only the latest: the code-sent toast can come after the one looked for
    private fun waitForToast(text: String) =
        rule.waitUntil(15_000) { idle(); rule.waitForIdle(); ShadowToast.showedToast(text) }
    private fun tap(text: String) { waitForText(text); rule.onAllNodesWithText(text)[0].performClick() }
    private fun type(field: Int, text: String) = rule.onAllNodes(hasSetTextAction())[field].performTextInput(text)
    private fun agreeAndTapLogin() { rule.onNode(isToggleable()).performClick(); tap("登录") }

    /** The WebView in any window (the captcha sits in a dialog window of its own). */
    private fun captchaPage(): WebView? {
        rule.onAllNodes(isDialog()).fetchSemanticsNodes() // lays out the dialog's window, which attaches the WebView
        val global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
        val views = global.javaClass.getDeclaredField("mViews").apply { isAccessible = true }.get(global) as List<*>
        return views.filterIsInstance<View>().firstNotNullOfOrNull { viewIn(it, WebView::class.java) }
    }

    /** 获取验证码 -> the captcha dialog -> its page reports a passed slider -> the server sends the SMS code. */
    private fun requestCode(): String {
        tap("获取验证码")
        rule.waitUntil(10_000) { captchaPage() != null }
        rule.runOnUiThread {
            val page = captchaPage()!!
            (shadowOf(page).getJavascriptInterface(CAPTCHA_JS_NAME) as AliyunCaptchaJsInterface)
                .onVerified("slider-passed", "onCaptchaResult")
        }
        rule.waitUntil(20_000) { idle(); StandInServer.smsCode(mobile) != null }
        return StandInServer.smsCode(mobile)!!
    }

    private fun openLogin() {
        rule.agreeAndOpenMain()
        tap("我的")
        tap("登录/注册")
    }

    private fun seeUserOnProfileTab() {
        tap("我的")
        waitForText("用户" + mobile.takeLast(4))
    }

    private fun logInByCode() {
        openLogin()
        type(0, mobile)
        type(1, requestCode())
        agreeAndTapLogin()
        seeUserOnProfileTab()
    }

    /** ForceLogout: the stored user is cleared, the user is told, and a fresh MainActivity replaces this one. */
    private fun assertLoggedOutAndRestarted(activity: Activity) {
        var restart: Intent? = null // other intents came before (the permission request)
        rule.waitUntil(15_000) {
            idle()
            while (restart == null) restart = (shadowOf(app).nextStartedActivity ?: break)
                .takeIf { it.component?.className == MainActivity::class.java.name }
            restart != null
        }
        assertNull(token())
        assertTrue(restart!!.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        assertTrue(activity.isFinishing)
        assertTrue(ShadowToast.showedToast("您已退出登录，请重新登录"))
    }

    @Test fun aWrongCodeShowsTheServersMessageAndTheRightOneLogsIn() {
        openLogin()
        type(0, mobile)
        val code = requestCode()
        type(1, "%06d".format((code.toInt() + 1) % 1_000_000))
        agreeAndTapLogin()
        waitForToast("验证码错误")
        assertNull(token())
        rule.onAllNodes(hasSetTextAction())[1].performTextClearance()
        type(1, code)
        tap("登录")
        seeUserOnProfileTab()
        assertNotNull(token())
    }

    /** The guest's memorials go to the server at login: a detail, fetched from the server for a user, opens. */
    @Test fun aLoginSyncsTheGuestsMemorialsToTheServer() {
        logInByCode()
        tap("纪念日")
        tap("春节还有")
        waitForText("农历 正月初一")
    }

    @Test fun registerWithTheSmsCodeThenLogout() {
        openLogin()
        tap("密码登录")
        tap("注册")
        type(0, mobile)
        type(1, "secret12")
        type(2, requestCode())
        tap("注册并登录")
        seeUserOnProfileTab()
        assertNotNull(token())
        val activity = rule.activity
        tap("设置")
        tap("退出登录")
        tap("确认退出")
        assertLoggedOutAndRestarted(activity)
    }

    @Test fun deletingTheAccountLogsOut() {
        logInByCode()
        val activity = rule.activity
        tap("设置")
        tap("账号管理")
        tap("注销账户")
        tap("立即注销")
        assertLoggedOutAndRestarted(activity)
    }

    @Test fun resetPasswordThenTheNewPasswordLogsIn() {
        logInByCode()
        forgetToken() // without a token the account-bound entries open the login
        tap("我的信息")
        tap("密码登录")
        tap("找回密码")
        type(0, mobile)
        type(1, "newpass9")
        type(2, requestCode())
        tap("修改密码")
        waitForText("账号密码登录") // a reset password goes back to the password login
        type(0, mobile)
        type(1, "newpass9")
        agreeAndTapLogin()
        seeUserOnProfileTab()
        assertNotNull(token())
    }

    @Test fun aBirthdaySavedInMyInfoUnlocksTheCalendarFortunes() {
        logInByCode()
        tap("万年历")
        val scrollTo = { text: String ->
            rule.waitUntil(15_000) { idle(); runCatching { rule.onNode(hasScrollAction()).performScrollToNode(hasText(text)) }.isSuccess }
        }
        scrollTo("去完善")
        tap("去完善")
        tap("我的生日")
        tap("确定")
        tap("保存")
        waitForToast("保存成功")
        scrollTo("今日运势")
        rule.onNodeWithText("星座运势").assertExists()
    }

    @GraphicsMode(GraphicsMode.Mode.NATIVE) // real text measurement, so that a tap lands on the link's words
    @Test fun oneClickLoginWithoutACarrierNumberFallsBackToSmsAndTheAgreementLinkOpensItsPage() {
        openLogin()
        tap("一键登录")
        waitForToast("用户切换登录方式")
        waitForText("一键登录")
        rule.onNodeWithText("验证码登录").assertExists()
        assertNull(token())

        rule.tapLink("《用户协议》")
        waitForText("用户协议")
        assertEquals(AppUrls.USER_AGREEMENT, rule.loadedPage())
    }
}
