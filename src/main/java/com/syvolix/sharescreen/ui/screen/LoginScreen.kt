/*
 * Renders the verification-code login page: a back arrow, a top-bar action, phone and code input
 * cards, an agreement checkbox, a login button and a bottom one-click login button. Form input
 * lives in local remembered state. Loading flags and captcha-dialog visibility come from
 * LoginViewModel flows collected with lifecycle awareness. Auth events from the view model are
 * collected once each time the screen enters composition and handed to handleAuthEvent, along with
 * a setter for the countdown flag that the code field reads. Click handlers and several content
 * blocks are built by helper functions that return lambdas, which this screen then invokes or
 * passes on.
 */
package com.syvolix.sharescreen.ui.screen

import android.app.Activity
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowLeft
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import com.syvolix.sharescreen.ui.common.AgreementRow
import com.syvolix.sharescreen.ui.common.TitledInputCard
import com.syvolix.sharescreen.ui.model.LoginViewModel
import com.syvolix.sharescreen.ui.theme.remoteButtonBlue
import com.syvolix.sharescreen.ui.theme.textDark
import com.syvolix.sharescreen.utils.AppUrls
import com.syvolix.sharescreen.utils.point.LocalClickTracker
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest

/**
 * 登录页（验证码登录、图形验证码对话框、一键登录）
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun LoginScreen(
    navController: NavController,
    viewModel: LoginViewModel = hiltViewModel()
) {
    // 基础UI状态
    val phone = remember { mutableStateOf("") }
    // The entered code is kept as a MutableState so VerificationCodeField and LoginClick work on
    // the same object this screen checks to enable the button.
    val code = remember { mutableStateOf("") }
    // Agreement checkbox state; the login button stays disabled until it is true.
    val agreed = remember { mutableStateOf(false) }
    // Shared between VerificationCodeField and the auth-event handler's setter callback, so an
    // event can change the countdown the field sees. These remembered values survive recomposition
    // but start over when the screen leaves composition.
    val isCountingDown = remember { mutableStateOf(false) }

    // 使用全局埋点追踪器
    val pointTracker = LocalClickTracker.current

    // 生命周期感知的状态收集
    val codeLoginState = viewModel.codeLoginState.collectAsStateWithLifecycle()
    // Read by delegation, so a change recomposes this function. codeLoginState above is kept as a
    // State object instead because it is handed whole to LoginButtonContent.
    val oneClickLoginState by viewModel.oneClickLoginState.collectAsStateWithLifecycle()
    // While true, the captcha Dialog below is composed; when it turns false, the dialog is
    // removed.
    val showCaptchaDialog by viewModel.showCaptchaDialog.collectAsStateWithLifecycle()

    // 获取Activity用于一键登录
    val activityContext = LocalContext.current

    // 一键登录：仅在Context为Activity时执行
    val onOneClickLoginClick = {
        if (activityContext is Activity) {
            // The Activity is passed through. If the context is not an Activity, this lambda does
            // nothing and no one-click login starts.
            viewModel.performOneClickLogin(activityContext)
        }
    }

    // 页面初始化延迟显示
    LaunchedEffect(Unit) { delay(500) }

    // 监听认证事件
    LaunchedEffect(Unit) {
        // Collection starts once when the screen enters composition and is cancelled when it
        // leaves. The shared handler does not suspend, so each event is fully handled.
        viewModel.authEvent.collectLatest { event ->
            handleAuthEvent(activityContext, event, navController, {}, { isCountingDown.value = it })
        }
    }

    // 图形验证码对话框
    if (showCaptchaDialog) {
        // Dismissing only notifies the view model; the dialog stays on screen until
        // showCaptchaDialog becomes false.
        Dialog(onDismissRequest = { viewModel.onCaptchaDialogDismiss() }) {
            // A fixed 320 by 55 dp container with 16 dp corners holds the captcha content.
            Surface(
                modifier = Modifier
                    .width(320.dp)
                    .height(55.dp),
                shape = RoundedCornerShape(16.dp)
            ) {
                // LoginCaptchaContent returns a composable function object, so the trailing ()
                // invokes it here inside the Surface.
                LoginCaptchaContent(viewModel = viewModel)()
            }
        }

    }

    // 主界面: the pieces are composable function objects that the compose compiler only calls directly, so each
    // is invoked inside a lambda.
    Scaffold(
        topBar = {
            TopAppBar(
                title = {},
                navigationIcon = {
                    IconButton(onClick = PopBackClick(clickTracker = pointTracker, navController = navController)) {
                        // The description gives screen readers a label for the back arrow; the
                        // click handler is built by PopBackClick from the tracker and nav
                        // controller.
                        Icon(imageVector = Icons.AutoMirrored.Filled.KeyboardArrowLeft, contentDescription = "返回")
                    }
                },
                actions = { LoginTopBarAction(clickTracker = pointTracker, navController = navController).invoke(this) },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = Color.Transparent
                )
            )
        }
    ) { innerPadding ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding)
        ) {
            // Holds the form at the top with 24 dp side padding; the surrounding Box lets the
            // one-click button be aligned to the bottom independently.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp)
            ) {
                Text(
                    "验证码登录",
                    style =
                        MaterialTheme.typography.headlineLarge.copy(
                            color = textDark,
                            fontWeight = FontWeight.Bold
                        )
                )

                Spacer(Modifier.height(48.dp))

                // The phone state is handed to PhoneNumberField, so typing updates the value the
                // login button checks.
                TitledInputCard("手机号码", 12.dp) { PhoneNumberField(phoneNumberState = phone)() }

                Spacer(Modifier.height(24.dp))

                // The code field also receives the phone and countdown states, the same objects
                // used by the button check and the auth-event handler.
                TitledInputCard(
                    title = "验证码",
                    content = { VerificationCodeField(code, viewModel, isCountingDown, phone)() }
                )

                Spacer(Modifier.height(24.dp))

                // 协议勾选
                AgreementRow(
                    checked = agreed.value,
                    onCheckedChange = { agreed.value = it },
                    navController = navController,
                    userAgreementUrl = AppUrls.USER_AGREEMENT,
                    privacyPolicyUrl = AppUrls.PRIVACY_POLICY
                )

                Spacer(Modifier.height(32.dp))

                // 登录按钮
                val isLoginEnabled = phone.value.isNotBlank() &&
                        code.value.isNotBlank() &&
                        agreed.value &&
                        !codeLoginState.value.isLoading

                // Enabled only when phone and code are non-blank, the agreement is checked and no
                // code login is loading. For example, a filled phone, code "1234" and an unchecked
                // box give a disabled button, drawn at 0.3 alpha blue instead of 0.8.
                Button(
                    onClick = LoginClick(pointTracker, viewModel, phone, code),
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(50.dp),
                    enabled = isLoginEnabled,
                    shape = RoundedCornerShape(50),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = remoteButtonBlue.copy(alpha = 0.8f),
                        disabledContainerColor = remoteButtonBlue.copy(alpha = 0.3f)
                    ),
                    content = { LoginButtonContent(codeLoginState).invoke(this) }
                )
            }

            // 底部一键登录按钮
            TextButton(
                onClick = OneClickLoginClick(pointTracker, onOneClickLoginClick),
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(bottom = 32.dp),
                enabled = oneClickLoginState.isLoading.not()
            ) {
                // While one-click login loads, the button is disabled and a 24 dp spinner replaces
                // the label, so repeated taps are not delivered.
                if (oneClickLoginState.isLoading) {
                    CircularProgressIndicator(modifier = Modifier.width(24.dp).height(24.dp), strokeWidth = 2.dp)
                } else {
                    // The idle label is white and bold, at 20 sp with 1 sp letter spacing.
                    Text(
                        text = "一键登录",
                        style = MaterialTheme.typography.labelMedium.copy(
                            fontSize = 20.sp,
                            fontWeight = FontWeight.Bold,
                            letterSpacing = 1.sp,
                            color = Color.White
                        )
                    )
                }
            }


        }
    }
}
