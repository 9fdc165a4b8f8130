/*
 * Builds the account registration form: phone, password and verification code are held in
 * remembered Compose state, and the screen hands requests to RegisterViewModel and reacts to what
 * it emits. Tapping "get code" passes the phone number to the ViewModel. The ViewModel's
 * showCaptchaDialog state decides whether the captcha WebView dialog is shown, and that dialog
 * reports back through onCaptchaVerified or onCaptchaDialogDismiss. Events from authEvent go to
 * handleAuthEvent together with setter lambdas, so the loading and countdown flags stay owned by
 * this screen but are changed from event handling. Registering is possible only when every field
 * is filled, the agreement is checked and no request is in progress.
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
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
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
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.compose.rememberNavController
import com.zaldalor.aagxsjpcall.R
import com.syvolix.sharescreen.utils.AppUrls
import com.syvolix.sharescreen.ui.common.AgreementRow
import com.syvolix.sharescreen.ui.common.LoginTextField
import com.syvolix.sharescreen.ui.common.PasswordTextField
import com.syvolix.sharescreen.ui.common.TitledInputCard
import com.syvolix.sharescreen.ui.common.VerificationCodeTextField
import com.syvolix.sharescreen.ui.model.RegisterViewModel
import com.syvolix.sharescreen.ui.theme.RemoteButtonBlue
import com.syvolix.sharescreen.ui.theme.ShareScreenTheme
import com.syvolix.sharescreen.ui.theme.TextDark
import com.syvolix.sharescreen.utils.point.LocalClickTracker
import kotlinx.coroutines.flow.collectLatest

// 隐私政策 URL
private const val PRIVACY_POLICY_URL_REG = "https://example.com/privacy_policy"
// 用户协议 URL
private const val USER_AGREEMENT_URL_REG = "https://example.com/user_agreement"


// -----------------------------------------------------------------
// 注册页 Composable (Screen)
// 提供注册界面的完整 UI 与用户交互（输入/验证码/验证等）。
// -----------------------------------------------------------------
/**
 * 注册页面。
 * @param navController 导航控制器。
 */
@Composable
fun RegisterScreen(
    navController: NavController,
    // ViewModel 实例
    viewModel: RegisterViewModel = hiltViewModel()
) {
    // All form state uses remember, not rememberSaveable, so it resets to these initial values
    // when the screen leaves composition or the activity is recreated.
    var phoneNumber by remember { mutableStateOf("") }
    var password by remember { mutableStateOf("") }
    var verificationCode by remember { mutableStateOf("") }
    // The agreement starts checked (true), so a new user only has to fill the three fields to
    // enable the register button.
    var agreementChecked by remember { mutableStateOf(true) }
    // Nothing in this file sets isLoading directly; it changes only through the setter lambda
    // passed to handleAuthEvent, and the register click does not set it.
    var isLoading by remember { mutableStateOf(false) }
    // 用于控制验证码倒计时状态
    var isCountingDown by remember { mutableStateOf(false) }

    // 集中式点击追踪器
    val clickTracker = LocalClickTracker.current

    // 核心：收集 ViewModel 中的状态
    val showCaptchaDialog by viewModel.showCaptchaDialog.collectAsStateWithLifecycle()
    // The Context is read during composition and captured here so that handleAuthEvent, which runs
    // inside the coroutine, can use it.
    val context = LocalContext.current        // 获取 Context

    // 核心：收集 ViewModel 发出的事件 (用于跳转或显示消息)
    LaunchedEffect(Unit) {
        // LaunchedEffect(Unit) starts one collector each time the screen enters composition.
        // collectLatest cancels an unfinished handleAuthEvent call when a newer event arrives. The
        // lambdas write into the remembered state, so each flag an event sets triggers
        // recomposition.
        viewModel.authEvent.collectLatest { event ->
            handleAuthEvent(context, event, navController, { isLoading = it }, { isCountingDown = it })
        }
    }

    // ====================================================================
    // 滑块验证码的模态对话框
    // ====================================================================
    if (showCaptchaDialog) {
        // The dialog has no local visibility flag: it shows only while the ViewModel's
        // showCaptchaDialog is true. A dismiss request (back press or outside tap) and the
        // captcha's onFailed both call onCaptchaDialogDismiss, so the ViewModel is told in both
        // cases.
        Dialog(onDismissRequest = viewModel::onCaptchaDialogDismiss) {
            // 包装 WebView 的内容区域
            Surface(
                modifier = Modifier
                    .width(320.dp)
                    .height(55.dp),
                shape = RoundedCornerShape(16.dp)
            ) {
                // onVerified forwards captchaVerifyParam and callbackName unchanged to the
                // ViewModel, and the created WebView is handed to onWebViewCreated. Messages from
                // the page are ignored here because onMessage is empty.
                AliyunCaptchaWebView(
                    modifier = Modifier.fillMaxSize(),
                    jsInterface = AliyunCaptchaJsInterface(
                        onVerified = { captchaVerifyParam, callbackName ->
                            viewModel.onCaptchaVerified(captchaVerifyParam, callbackName)
                        },
                        onFailed = {
                            viewModel.onCaptchaDialogDismiss()
                        }
                    ),
                    onWebViewCreated = viewModel::onWebViewCreated,
                    onMessage = {}
                )
            }
        }
    }


    // The top bar has an empty title and a transparent container, so only the back icon shows
    // above the content.
    Scaffold(
        // 1. 顶部栏 (Top bar)
        topBar = {
            TopAppBar(
                title = {},
                navigationIcon = {
                    IconButton(
                        onClick = {
                            clickTracker.trackClick("weather_click_id_129")
                            navController.popBackStack()
                        }
                    ) {
                        // The back click records its tracking id before popBackStack, so the click
                        // is logged even though the screen is then removed.
                        Icon(
                            painter = painterResource(R.drawable.ic_back),
                            contentDescription = "返回",
                            tint = Color(0xFFBAD2F3)
                        )
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(containerColor = Color.Transparent)
            )
        },
        // 2. 主内容区域 (Content)
        content = { innerPadding ->
            // Content
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(innerPadding)
                    .padding(horizontal = 24.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                // 2.1 标题
                Text(
                    text = "账号注册",
                    style = MaterialTheme.typography.headlineLarge.copy(color = TextDark, fontWeight = FontWeight.Bold)
                )

                Spacer(modifier = Modifier.height(48.dp))

                // --- 2.2 输入字段列表 ---

                // 手机号输入
                TitledInputCard(
                    title = "手机号码",
                    bottomPadding = 12.dp
                ) {
                    // The raw input is stored without trimming. Later checks use isNotBlank, so a
                    // value of only spaces counts as empty for the buttons but is never cleaned
                    // before it is sent.
                    LoginTextField(
                        value = phoneNumber,
                        onValueChange = { phoneNumber = it },
                        placeholder = "请输入手机号码",
                        keyboardType = KeyboardType.Phone,
                    )
                }

                Spacer(modifier = Modifier.height(24.dp))

                // 密码输入
                TitledInputCard(
                    title = "密码"
                ) {
                    // This screen only requires the password to be non-blank; the 6–30 length in
                    // the placeholder is a hint and is not checked here.
                    PasswordTextField(
                        value = password,
                        onValueChange = { password = it },
                        placeholder = "请输入密码 (6-30位)",
                    )
                }

                Spacer(modifier = Modifier.height(24.dp))

                // 验证码输入
                TitledInputCard(
                    title = "验证码"
                ) {
                    // A get-code request is ignored while a countdown runs or while the phone is
                    // blank. For example, "  " fails isNotBlank, so no request is made. The field
                    // reports the end of the countdown through onCountdownFinished, which clears
                    // the flag; in this file, only the setter given to handleAuthEvent can set it.
                    VerificationCodeTextField(
                        value = verificationCode,
                        onValueChange = { verificationCode = it },
                        // 触发滑块验证逻辑
                        onGetCodeClick = {
                            if (!isCountingDown && phoneNumber.isNotBlank()) {
                                // Only the phone number is passed. Whether the captcha dialog then
                                // opens depends on the ViewModel's showCaptchaDialog state.
                                viewModel.onGetVerificationCodeClicked(phoneNumber)
                            }
                        },
                        isCountdownRunning = isCountingDown,
                        onCountdownFinished = {
                            if (isCountingDown) isCountingDown = false
                        },
                    )
                }

                Spacer(modifier = Modifier.height(24.dp))

                // 协议复选框
                AgreementRow(
                    checked = agreementChecked,
                    onCheckedChange = { agreementChecked = it },
                    navController = navController,
                    userAgreementUrl = AppUrls.USER_AGREEMENT,
                    privacyPolicyUrl = AppUrls.PRIVACY_POLICY
                )

                Spacer(modifier = Modifier.height(32.dp))

                // 注册按钮
                val registerButtonEnabled = phoneNumber.isNotBlank() &&
                        password.isNotBlank() &&
                        verificationCode.isNotBlank() &&
                        agreementChecked &&
                        !isLoading

                // The click logs its tracking id, then passes the untrimmed values to
                // performRegister. The button is enabled only when all three fields are non-blank,
                // the agreement is checked and isLoading is false. For example, all fields filled
                // but the agreement unchecked leaves it disabled.
                Button(
                    onClick = {
                        clickTracker.trackClick("weather_click_id_128")
                        viewModel.performRegister(
                            mobile = phoneNumber,
                            code = verificationCode,
                            pwd = password
                        )
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(50.dp),
                    enabled = registerButtonEnabled,
                    shape = RoundedCornerShape(50),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = RemoteButtonBlue.copy(alpha = 0.8f),
                        disabledContainerColor = RemoteButtonBlue.copy(alpha = 0.3f)
                    )
                ) {
                    // While loading, a spinner replaces the label. Because registerButtonEnabled
                    // also includes !isLoading, the button cannot be clicked again until isLoading
                    // goes back to false.
                    if (isLoading) {
                        CircularProgressIndicator(
                            modifier = Modifier.size(24.dp),
                            color = Color.White,
                            strokeWidth = 2.dp
                        )
                    } else {
                        Text("注册并登录", style = MaterialTheme.typography.bodyLarge.copy(fontWeight = FontWeight.Bold))
                    }
                }
            }
        }
    )
}

@Preview(showBackground = true)
@Composable
fun RegisterScreenPreview() {
    // The theme wrapper lets TextDark, the typography and the button colours resolve as they do in
    // the app.
    ShareScreenTheme {
        // Only a NavController is supplied; viewModel falls back to its hiltViewModel() default.
        RegisterScreen(rememberNavController())
    }
}
