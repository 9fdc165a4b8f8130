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
        onSendCode = SendCodeClick(viewModel = viewModel, isCountingDownState =
            isCountingDownState, phoneNumberState = phoneNumberState),
        isCountingDown = isCountingDownState.value,
        onCountingDownFinished = remember { CountingDownFinished(isCountingDownState = isCountingDownState) }
    )
  }
}
