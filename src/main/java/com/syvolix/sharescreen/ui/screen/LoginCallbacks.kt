package com.syvolix.sharescreen.ui.screen

import android.util.Log
import androidx.compose.runtime.MutableState
import com.syvolix.sharescreen.ui.model.LoginViewModel

// The code-login screen's callbacks, one object each, as its field and captcha pieces use them.

internal class PhoneNumberChanged(private val phoneNumberState: MutableState<String>) : (String) -> Unit {
    override fun invoke(value: String) { phoneNumberState.value = value }
}

internal class VerificationCodeChanged(private val verificationCodeState: MutableState<String>) : (String) -> Unit {
    override fun invoke(value: String) { verificationCodeState.value = value }
}

/** Opens the captcha for the typed number; the countdown starts only once the code is sent. */
internal class SendCodeClick(
    private val viewModel: LoginViewModel,
    private val isCountingDownState: MutableState<Boolean>,
    private val phoneNumberState: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        if (!isCountingDownState.value) viewModel.onGetVerificationCodeClicked(phoneNumberState.value)
    }
}

internal class CountingDownFinished(private val isCountingDownState: MutableState<Boolean>) : () -> Unit {
    override fun invoke() { isCountingDownState.value = false }
}

internal class CaptchaVerifyCallback(private val viewModel: LoginViewModel) : (String, String) -> Unit {
    override fun invoke(captchaVerifyParam: String, callbackName: String) =
        viewModel.onCaptchaVerified(captchaVerifyParam, callbackName)
}

internal class CaptchaErrorCallback(private val viewModel: LoginViewModel) : () -> Unit {
    override fun invoke() = viewModel.onCaptchaDialogDismiss()
}

internal class CaptchaResultCallback(private val viewModel: LoginViewModel) : (String) -> Unit {
    override fun invoke(message: String) { Log.d(viewModel.TAG, "Captcha page: $message") }
}
