/*
 * Renders the phone number input, bound to a shared MutableState and shown with a phone keyboard.
 */
package com.syvolix.sharescreen.ui.screen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.text.input.KeyboardType
import com.syvolix.sharescreen.ui.common.LoginTextField

internal class PhoneNumberField(
    private val phoneNumberState: MutableState<String>
) : @Composable() (() -> Unit) {
  @Composable
  public override fun invoke() {
    LoginTextField(
        value = phoneNumberState.value,
        onValueChange = remember { PhoneNumberChanged(phoneNumberState = phoneNumberState) },
        placeholder = "请输入手机号码",
        keyboardType = KeyboardType.Phone
    )
  }
}
