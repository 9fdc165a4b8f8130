package com.syvolix.sharescreen.ui.screen

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.test.core.app.ApplicationProvider
import com.syvolix.sharescreen.MainActivity
import com.syvolix.sharescreen.agreeAndOpenMain
import com.syvolix.sharescreen.data.dataStore
import com.syvolix.sharescreen.firstStart
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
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
    private fun token() = runBlocking { ApplicationProvider.getApplicationContext<Context>().dataStore.data.first()[tokenKey] }

    // The view models' replies come back on the main looper, which the compose idling does not run by itself
    // while the code countdown ticks.
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    private fun shown(text: String) = idle().let { rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }
    private fun waitForText(text: String) = rule.waitUntil(20_000) { shown(text) }
    private fun tap(text: String) { waitForText(text); rule.onAllNodesWithText(text)[0].performClick() }
    private fun type(field: Int, text: String) = rule.onAllNodes(hasSetTextAction())[field].performTextInput(text)

    private fun webViewIn(view: View): WebView? = view as? WebView
        ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { webViewIn(g.getChildAt(it)) } }

    /** The WebView in any window (the captcha sits in a dialog window of its own). */
    private fun captchaPage(): WebView? {
        rule.onAllNodes(isDialog()).fetchSemanticsNodes() // lays out the dialog's window, which attaches the WebView
        val global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
        val views = global.javaClass.getDeclaredField("mViews").apply { isAccessible = true }.get(global) as List<*>
        return views.filterIsInstance<View>().firstNotNullOfOrNull(::webViewIn)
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

    private fun register() {
        openLogin()
        tap("密码登录")
        tap("注册")
        type(0, mobile)
        type(1, "secret12")
        type(2, requestCode())
        tap("注册并登录")
        seeUserOnProfileTab()
    }

    @Test fun codeLoginStoresTheTokenAndTheProfileTabShowsTheUser() {
        openLogin()
        type(0, mobile)
        val code = requestCode()
        type(1, code)
        rule.onNode(isToggleable()).performClick()
        tap("登录")
        seeUserOnProfileTab()
        assertNotNull(token())
    }

    @Test fun passwordLoginWithTheRegisteredPassword() {
        register()
        // Without a token the account-bound entries open the login.
        runBlocking { ApplicationProvider.getApplicationContext<Context>().dataStore.edit { it.remove(tokenKey) } }
        tap("我的信息")
        tap("密码登录")
        type(0, mobile)
        type(1, "secret12")
        rule.onNode(isToggleable()).performClick()
        tap("登录")
        seeUserOnProfileTab()
        assertNotNull(token())
    }
}
