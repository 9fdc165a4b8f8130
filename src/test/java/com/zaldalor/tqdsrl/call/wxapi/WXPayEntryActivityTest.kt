/*
 * Checks the manifest as Robolectric loads it. An explicit intent for the package's
 * .wxapi.WXPayEntryActivity must resolve to this class, with the package as its task affinity. The
 * test also checks that the R class keeps a namespace different from the application id.
 */
package com.zaldalor.tqdsrl.call.wxapi

import android.content.ComponentName
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.syvolix.sharescreen.MyApplication
import com.zaldalor.aagxsjpcall.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WXPayEntryActivityTest {
    /** WeChat hands a payment's result to `<the app's package>.wxapi.WXPayEntryActivity`. */
    @Test fun weChatsResultIntentForTheInstalledPackageReachesThePayEntryActivity() {
        val app = ApplicationProvider.getApplicationContext<MyApplication>()
        assertEquals("com.zaldalor.tqdsrl.call", app.packageName)
        val intent = Intent().setComponent(ComponentName(app.packageName, app.packageName + ".wxapi.WXPayEntryActivity"))
        // resolveActivity gives null when no declared activity matches, which the !! turns into a
        // test failure.
        val activity = app.packageManager.resolveActivity(intent, 0)!!.activityInfo
        assertEquals(WXPayEntryActivity::class.java.name, activity.name)
        assertEquals("com.zaldalor.tqdsrl.call", activity.taskAffinity)
        // the resources keep their namespace and committed ids
        assertEquals("com.zaldalor.aagxsjpcall", R::class.java.`package`!!.name)
        assertEquals("app_name", app.resources.getResourceEntryName(R.string.app_name))
    }
}
