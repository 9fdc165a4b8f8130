/*
 * Turns the carrier's callback sign-in into a suspend call. launchAuthPage suspends until the
 * carrier reports a token or a failure. It maps that report to one of three results: a token to
 * send on, an error message to show, or a signal to move to another login method.
 */
package com.syvolix.sharescreen.utils

import android.app.Activity
import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import stubs.carrier.CarrierSignIn

sealed class OneClickLoginResult {
    data class Success(val uVerifyToken: String) : OneClickLoginResult()
    data class Failure(val message: String) : OneClickLoginResult()
    object SwitchToOtherLogin : OneClickLoginResult()
}

/** Carrier one-click sign-in: asks the carrier for a token for this device's number. */
@Singleton
class OneClickLoginManager @Inject constructor(
    @ApplicationContext private val context: Context
) {

    /**
     * Resumes at most once: after the first resume isActive is false, so a second callback, or one
     * after cancellation, is ignored.
     */
    suspend fun launchAuthPage(activity: Activity): OneClickLoginResult = suspendCancellableCoroutine { cont ->
        CarrierSignIn.requestToken(activity, object : CarrierSignIn.Callback {
            override fun onToken(token: String) {
                if (cont.isActive) cont.resume(OneClickLoginResult.Success(token))
            }

            override fun onFailure(reason: Int, message: String) {
                val result = when (reason) {
                    // A user cancel is a failure with a fixed message, not a switch to other
                    // login.
                    CarrierSignIn.CANCELLED -> OneClickLoginResult.Failure("用户取消登录")
                    // No carrier number for this device: the user goes on to SMS login.
                    CarrierSignIn.NO_NUMBER -> OneClickLoginResult.SwitchToOtherLogin
                    else -> OneClickLoginResult.Failure(message)
                }
                if (cont.isActive) cont.resume(result)
            }
        })
    }
}
