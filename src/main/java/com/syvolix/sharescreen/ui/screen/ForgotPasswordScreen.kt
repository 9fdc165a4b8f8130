/*
 * Shows a password-reset form whose phone number, new password and verification code live in local
 * Compose state, while the view model owns the captcha dialog flag and the network actions.
 * Tapping "get code" asks the view model to start sending a code, which goes through the captcha
 * dialog. Results come back on the view model's authEvent flow, which the shared handleAuthEvent
 * turns into updates of the loading and countdown flags. The effect collecting that flow is keyed
 * on Unit, so it starts once while the screen stays composed, and collectLatest cancels a
 * still-running handler when a newer event arrives.
 */
package com.syvolix.sharescreen.ui.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.hilt.navigation.compose.hiltViewModel
import android.content.Context
import android.util.Log
import com.syvolix.sharescreen.ui.model.AuthEvent
import androidx.navigation.NavController
import com.syvolix.sharescreen.ui.common.LoginTextField
import com.syvolix.sharescreen.ui.common.PasswordTextField
import com.syvolix.sharescreen.ui.common.TitledInputCard
import com.syvolix.sharescreen.ui.common.VerificationCodeTextField
import com.syvolix.sharescreen.ui.model.ForgotPasswordViewModel
import com.syvolix.sharescreen.ui.theme.ShareScreenTheme
import com.syvolix.sharescreen.ui.theme.TextDark
import com.syvolix.sharescreen.ui.theme.RemoteButtonBlue
import com.syvolix.sharescreen.utils.point.LocalClickTracker
import kotlinx.coroutines.flow.collectLatest

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ForgotPasswordScreen(
    navController: NavController,
    viewModel: ForgotPasswordViewModel = hiltViewModel()
) {
    // Collected with lifecycle awareness, so dialog visibility follows the view model's flag and
    // not local state.
    val showCaptchaDialog by viewModel.showCaptchaDialog.collectAsStateWithLifecycle()
    // The form fields use remember rather than rememberSaveable, so they survive recomposition but
    // are not saved across activity recreation.
    var phoneNumber by remember { mutableStateOf("") }
    var password by remember { mutableStateOf("") }
    var verificationCode by remember { mutableStateOf("") }
    // Only the auth event handler sets this; it both disables the submit button and swaps its
    // label for a spinner.
    var isLoading by remember { mutableStateOf(false) }
    // Set through the event handler's setter and cleared when the code field reports that its
    // countdown has ended.
    var isCountingDown by remember { mutableStateOf(false) }
    val context = LocalContext.current
    val tracker = LocalClickTracker.current
    // Reacts to auth results emitted by the view model
    LaunchedEffect(Unit) { viewModel.authEvent.collectLatest { handleForgotPasswordAuthEvent(context, navController, { isLoading = it }, { isCountingDown = it }, it) } }
    if (showCaptchaDialog) {
        // A dismiss request and a captcha failure both go to onCaptchaDialogDismiss, so either one
        // closes the dialog through the view model.
        Dialog(onDismissRequest = { viewModel.onCaptchaDialogDismiss() }) {
            // The captcha page is shown in a fixed 320 by 55 dp rounded surface rather than one
            // sized to its content.
            Surface(modifier = Modifier.width(320.dp).height(55.dp), shape = RoundedCornerShape(16.dp)) {
                // A successful check passes both the verify parameter and the page's callback name
                // to the view model. Page messages are only logged, and the view model is given
                // the created WebView.
                AliyunCaptchaWebView(
                    modifier = Modifier.fillMaxSize(),
                    jsInterface = AliyunCaptchaJsInterface(
                        onVerified = { captchaVerifyParam: String, callbackName: String -> onForgotPasswordCaptchaVerified(viewModel, captchaVerifyParam, callbackName) },
                        onFailed = { onForgotPasswordCaptchaFailed(viewModel) }
                    ),
                    onWebViewCreated = viewModel::onWebViewCreated,
                    onMessage = { onForgotPasswordCaptchaMessage(viewModel, it) }
                )
            }
        }
    }
    // The back button records a click and then pops the back stack, and the title slot is empty.
    Scaffold(topBar = {
        TopAppBar(title = ComposableSingletons.ForgotPasswordScreenKt.emptyTitle, navigationIcon = {
            IconButton(onClick = { tracker.trackClick("weather_click_id_77"); navController.popBackStack() }, content = ComposableSingletons.ForgotPasswordScreenKt.backIcon)
        }, colors = TopAppBarDefaults.topAppBarColors(containerColor = Color.Transparent))
    }) { innerPadding ->
        Column(modifier = Modifier.fillMaxSize().padding(innerPadding).padding(horizontal = 24.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            Text("忘记密码", style = MaterialTheme.typography.headlineLarge.copy(color = TextDark, fontWeight = FontWeight.Bold))
            Spacer(modifier = Modifier.height(48.dp))
            TitledInputCard (title = "手机号码", bottomPadding = 12.dp){
                LoginTextField(value = phoneNumber, onValueChange = { phoneNumber = it }, placeholder = "请输入手机号码", keyboardType = KeyboardType.Phone)
            }
            Spacer(modifier = Modifier.height(24.dp))
            TitledInputCard (title = "新密码"){
                    PasswordTextField(value = password, onValueChange = { password = it }, placeholder = "请输入新密码 (6-30位)")
                }
            Spacer(modifier = Modifier.height(24.dp))
            TitledInputCard (title = "验证码"){
                // The countdown flag is passed in so the field can show its timer. When the timer
                // ends, onForgotPasswordCountdownFinished sets the flag back to false.
                VerificationCodeTextField(value = verificationCode, onValueChange = { verificationCode = it }, onGetCodeClick = { sendForgotPasswordCode(viewModel, { isCountingDown = it }, phoneNumber) }, isCountdownRunning = isCountingDown, onCountdownFinished = { onForgotPasswordCountdownFinished { isCountingDown = it } })
            }
            Spacer(modifier = Modifier.height(48.dp))
            // Only blankness is checked here, so "  " counts as empty but a one-character password
            // passes. The button also stays disabled while a request is loading.
            val isFormValid = phoneNumber.isNotBlank() && password.isNotBlank() && verificationCode.isNotBlank() && !isLoading
            // The argument order is phone, code, then password, which differs from the on-screen
            // order of phone, password, then code.
            Button(onClick = { tracker.trackClick("weather_click_id_77"); viewModel.performResetPassword(phoneNumber, verificationCode, password) }, modifier = Modifier.fillMaxWidth().height(50.dp), enabled = isFormValid, shape = RoundedCornerShape(50), colors = ButtonDefaults.buttonColors(containerColor = RemoteButtonBlue.copy(alpha = 0.8f), disabledContainerColor = RemoteButtonBlue.copy(alpha = 0.3f))) {
                // While loading, a 24 dp white spinner replaces the label, keeping the button's 50
                // dp height.
                if (isLoading) CircularProgressIndicator(modifier = Modifier.size(24.dp), color = Color.White, strokeWidth = 2.dp) else Text("修改密码", style = MaterialTheme.typography.bodyLarge.copy(fontWeight = FontWeight.Bold))
            }
        }
    }
}
@Preview(showBackground = true)
@Composable
fun ForgotPasswordScreenPreview() {
    // Renders the preview from a precomposed lambda, with no NavController or view model.
    ShareScreenTheme(content = ComposableSingletons.ForgotPasswordScreenKt.previewContent)
}

/**
 * Reorders the arguments for the shared handleAuthEvent so this screen's setters plug into the
 * common auth result handling.
 */
private fun handleForgotPasswordAuthEvent(
    context: Context,
    navController: NavController,
    setLoading: (Boolean) -> Unit,
    setCountingDown: (Boolean) -> Unit,
    event: AuthEvent
) = handleAuthEvent(context, event, navController, setLoading, setCountingDown)

private fun onForgotPasswordCaptchaVerified(viewModel: ForgotPasswordViewModel, captchaVerifyParam: String, callbackName: String) =
    viewModel.onCaptchaVerified(captchaVerifyParam, callbackName)

/**
 * A failed captcha is handled the same way as a user dismissal and only closes the dialog.
 */
private fun onForgotPasswordCaptchaFailed(viewModel: ForgotPasswordViewModel) = viewModel.onCaptchaDialogDismiss()

/**
 * Only logs under the view model's TAG and does not change any state.
 */
private fun onForgotPasswordCaptchaMessage(viewModel: ForgotPasswordViewModel, message: String) {
    Log.d(viewModel.TAG, "Captcha page: $message")
}

/** Opens the captcha; the countdown starts when the code is sent (setCountingDown is the event handler's). */
@Suppress("UNUSED_PARAMETER")
private fun sendForgotPasswordCode(viewModel: ForgotPasswordViewModel, setCountingDown: (Boolean) -> Unit, phoneNumber: String) =
    viewModel.onGetVerificationCodeClicked(phoneNumber)

/**
 * Only clears the flag; sending a new code is left to the next "get code" tap.
 */
private fun onForgotPasswordCountdownFinished(setCountingDown: (Boolean) -> Unit) = setCountingDown(false)
