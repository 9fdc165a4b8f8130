/*
 * Handles the code-login button press by recording the click and then starting login with the
 * current phone number and code.
 */
package com.syvolix.sharescreen.ui.screen

import androidx.compose.runtime.MutableState
import com.syvolix.sharescreen.ui.model.LoginViewModel
import com.syvolix.sharescreen.utils.point.ClickTracker

internal class LoginClick(
    private val clickTracker: ClickTracker,
    private val viewModel: LoginViewModel,
    private val phoneNumberState: MutableState<String>,
    private val verificationCodeState: MutableState<String>
) : Function0<Unit> {
  public override fun invoke() {
    clickTracker.trackClick(elementId = "weather_click_id_83")
    // The values are read from the states when the button is clicked, not when this object is
    // built, so the latest typed input is sent.
    viewModel.performLogin(mobile = phoneNumberState.value, code =
        verificationCodeState.value)
  }
}
