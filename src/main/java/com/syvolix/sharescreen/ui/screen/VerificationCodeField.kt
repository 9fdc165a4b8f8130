/*
 * Renders the verification code input with a send-code button and a countdown, sharing the phone,
 * code and countdown states with the rest of the login screen.
 */
package com.syvolix.sharescreen.ui.screen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.syvolix.sharescreen.ui.common.VerificationCodeTextField
import com.syvolix.sharescreen.ui.model.LoginViewModel

internal class VerificationCodeField(
    private val verificationCodeState: MutableState<String>,
    private val viewModel: LoginViewModel,
    private val isCountingDownState: MutableState<Boolean>,
    private val phoneNumberState: MutableState<String>
) : @Composable() (() -> Unit) {
  @Composable
  public override fun invoke() {
    VerificationCodeTextField(
        value = verificationCodeState.value,
        onValueChange = remember { VerificationCodeChanged(verificationCodeState = verificationCodeState) },
        onGetCodeClick = SendCodeClick(viewModel = viewModel, isCountingDownState =
            isCountingDownState, phoneNumberState = phoneNumberState),
        isCountdownRunning = isCountingDownState.value,
        onCountdownFinished = remember { CountingDownFinished(isCountingDownState = isCountingDownState) }
    )
  }
}
