/*
 * Fills the screen with the captcha web view and routes its outcomes into LoginViewModel.
 */
package com.syvolix.sharescreen.ui.screen

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.syvolix.sharescreen.ui.model.LoginViewModel

internal class LoginCaptchaContent(
    private val viewModel: LoginViewModel
) : @Composable() (() -> Unit) {
  @Composable
  public override fun invoke() {
    // Success and failure arrive through the JavaScript interface, and general messages come
    // through onMessage; each path has its own callback object holding the same view model, which
    // also receives the created WebView.
    AliyunCaptchaWebView(
        modifier = Modifier.fillMaxSize(),
        jsInterface = AliyunCaptchaJsInterface(
      onVerified = CaptchaVerifyCallback(viewModel = viewModel),
      onFailed = CaptchaErrorCallback(viewModel = viewModel)
    ),
        onWebViewCreated = viewModel::onWebViewCreated,
        onMessage = CaptchaResultCallback(viewModel = viewModel)
    )
  }
}
