/*
 * Runs two Robolectric checks against a plain Application. One-click login on a device with no
 * carrier number must fall back to the other login, and sharing a bitmap to WeChat while WeChat is
 * absent must end in a toast.
 */
package com.syvolix.sharescreen.utils

import android.app.Activity
import android.graphics.Bitmap
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class OneClickLoginAndShareTest {
    @Test
    fun noCarrierNumberSwitchesToOtherLogin() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val result = runBlocking { OneClickLoginManager(activity.applicationContext).launchAuthPage(activity) }
        // assertSame requires the very SwitchToOtherLogin object, not just an equal value.
        assertSame(OneClickLoginResult.SwitchToOtherLogin, result)
    }

    @Test
    fun shareWithoutWeChatTellsTheUser() {
        val bitmap = Bitmap.createBitmap(300, 600, Bitmap.Config.ARGB_8888)
        ShareManager(ApplicationProvider.getApplicationContext()).shareBitmapToWeChat(bitmap, SharePlatform.WECHAT_TIMELINE)
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast())
    }
}
