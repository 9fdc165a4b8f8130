package com.syvolix.sharescreen.utils

import android.app.Activity
import android.content.Context
import com.umeng.umverify.UMVerifyHelper
import com.umeng.umverify.listener.UMTokenResultListener
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import org.json.JSONObject

sealed class OneClickLoginResult {
    data class Success(val uVerifyToken: String) : OneClickLoginResult()
    data class Failure(val message: String) : OneClickLoginResult()
    object SwitchToOtherLogin : OneClickLoginResult()
}

/** Carrier one-click sign-in (Umeng U-Verify): shows the carrier's page and answers with its token. */
@Singleton
class OneClickLoginManager @Inject constructor(
    @ApplicationContext private val context: Context
) {

    suspend fun launchAuthPage(activity: Activity): OneClickLoginResult = suspendCancellableCoroutine { cont ->
        var helper: UMVerifyHelper? = null
        val listener = object : UMTokenResultListener {
            override fun onTokenSuccess(ret: String) {
                val json = JSONObject(ret)
                // 600001 only says the page is shown; the token comes in a later call.
                if (json.optString("code") == CODE_SUCCESS) {
                    helper?.quitLoginPage()
                    if (cont.isActive) cont.resume(OneClickLoginResult.Success(json.optString("token")))
                }
            }

            override fun onTokenFailed(ret: String) {
                val json = JSONObject(ret)
                helper?.quitLoginPage()
                val result = when (json.optString("code")) {
                    CODE_USER_CANCEL -> OneClickLoginResult.Failure("用户取消登录")
                    // No carrier number here (no SIM, no cellular data) or the user chose another way: SMS login.
                    CODE_USER_SWITCH, CODE_NO_SIM, CODE_NO_CELLULAR -> OneClickLoginResult.SwitchToOtherLogin
                    else -> OneClickLoginResult.Failure(json.optString("msg"))
                }
                if (cont.isActive) cont.resume(result)
            }
        }
        val verifyHelper = UMVerifyHelper.getInstance(context, listener)
        helper = verifyHelper
        verifyHelper.getLoginToken(activity, TIMEOUT_MS)
    }

    private companion object {
        const val TIMEOUT_MS = 5000
        const val CODE_SUCCESS = "600000"
        const val CODE_NO_SIM = "600007"
        const val CODE_NO_CELLULAR = "600008"
        const val CODE_USER_CANCEL = "700000"
        const val CODE_USER_SWITCH = "700001"
    }
}
