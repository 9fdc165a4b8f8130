package com.syvolix.sharescreen.ui.screen

import android.app.Activity
import android.widget.Toast
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import com.syvolix.sharescreen.R
import com.syvolix.sharescreen.ui.common.AgreementRow
import com.syvolix.sharescreen.ui.common.TitledInputCard
import com.syvolix.sharescreen.ui.model.AuthEvent
import com.syvolix.sharescreen.ui.model.LoginViewModel
import com.syvolix.sharescreen.ui.theme.remoteButtonBlue
import com.syvolix.sharescreen.ui.theme.textDark
import com.syvolix.sharescreen.utils.point.LocalClickTracker
import com.syvolix.sharescreen.utils.point.PointEvent
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest

/**
 * 登录页（验证码登录、图形验证码对话框、一键登录）
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun LoginScreen(
    navController: NavController,
    viewModel: LoginViewModel = viewModel(checkNotNull(LocalContext.current as? ViewModelStoreOwner))
) {
    // 基础UI状态
    val phone = remember { mutableStateOf("") }
    val code = remember { mutableStateOf("") }
    val agreed = remember { mutableStateOf(false) }
    // These values use remember rather than rememberSaveable. Phone, code, agreement and countdown
    // state are reset when the activity is recreated.
    val isCountingDown = remember { mutableStateOf(false) }

    // 使用全局埋点追踪器
    val pointTracker = LocalClickTracker.current

    // 生命周期感知的状态收集
    val codeLoginState by viewModel.codeLoginState.collectAsStateWithLifecycle()
    // Only isLoading is read from this state, to toggle the one-click button and its spinner.
    val oneClickLoginState by viewModel.oneClickLoginState.collectAsStateWithLifecycle()
    val showCaptchaDialog by viewModel.showCaptchaDialog.collectAsStateWithLifecycle()

    // 获取Activity用于一键登录
    val activityContext = LocalContext.current

    // 一键登录：仅在Context为Activity时执行
    val onOneClickLoginClick = {
        if (activityContext is Activity) {
            // When the context is not an Activity, the tap does nothing and no error or toast is
            // shown.
            viewModel.performOneClickLogin(activityContext)
        }
    }

    // 页面初始化延迟显示
    LaunchedEffect(Unit) { delay(500) }

    // 监听认证事件
    LaunchedEffect(Unit) {
        // Collection starts once when the screen enters composition and is cancelled when it
        // leaves. collectLatest would cancel a handler still running when the next event arrives,
        // but every branch below finishes without suspending, so each event is fully handled.
        viewModel.authEvent.collectLatest { event ->
            when (event) {
                is AuthEvent.LoginSuccess -> {
                    // The success toast shows event.name, not a message field.
                    Toast.makeText(activityContext, event.name, Toast.LENGTH_LONG).show()
                    navController.navigate("recording") {
                        // Removing "login" itself from the back stack means Back on the recording
                        // screen does not return here after a successful login.
                        popUpTo("login") { inclusive = true }
                        // If two success events arrive, this keeps a single recording destination
                        // on top instead of stacking a second copy.
                        launchSingleTop = true
                    }
                    // The countdown flag is cleared once login succeeds. It is only ever set true
                    // by CodeSent below.
                    isCountingDown.value = false // 取消倒计时
                }

                is AuthEvent.AuthError -> {
                    val message = event.message
                    Toast.makeText(activityContext, message, Toast.LENGTH_SHORT).show()
                }

                is AuthEvent.CodeSent -> {
                    // The countdown starts only when the view model reports the code as sent, not
                    // when the request button is tapped. A failed request therefore leaves the
                    // button usable.
                    isCountingDown.value = true
                    Toast.makeText(activityContext, event.message, Toast.LENGTH_SHORT).show()
                }

                is AuthEvent.NetworkError -> {
                    val message = event.message
                    Toast.makeText(activityContext, message, Toast.LENGTH_LONG).show()
                }

                is AuthEvent.CaptchaFailed -> {
                    // 无需额外处理
                }

                is AuthEvent.OneClickLoginSuccess -> {
                    Toast.makeText(activityContext, event.message, Toast.LENGTH_LONG).show()
                    navController.navigate("recording") {
                        popUpTo("login") { inclusive = true }
                        launchSingleTop = true
                    }
                }

                is AuthEvent.OneClickLoginError -> {
                    Toast.makeText(activityContext, event.message, Toast.LENGTH_SHORT).show()
                }

            }
        }

    }

    // 图形验证码对话框
    if (showCaptchaDialog) {
        // Visibility is driven by showCaptchaDialog from the view model. Dismissal must go through
        // the view model, otherwise the flag stays true and the dialog is shown again on the next
        // recomposition.
        Dialog(onDismissRequest = { viewModel.onCaptchaDialogDismiss() }) {
            // The surface has a fixed 320×55 dp size, so the captcha content must fit within 55 dp
            // of height.
            Surface(
                modifier = Modifier
                    .width(320.dp)
                    .height(55.dp),
                shape = RoundedCornerShape(16.dp)
            ) {
                CaptchaDialogContent(viewModel = viewModel)
            }
        }

    }

    // 主界面
    Scaffold(
        topBar = {
            TopAppBar(
                title = {
                    Text(
                        stringResource(R.string.login),
                        style = MaterialTheme.typography.titleLarge.copy(
                            fontWeight = FontWeight.Bold
                        )
                    )
                },
                navigationIcon = {
                    IconButton(onClick = {
                        // 自定义埋点
                        pointTracker.logEvent(PointEvent.BackEvent, "login_back")
                        navController.popBackStack()
                    }) {
                        Icon(
                            imageVector = Icons.AutoMirrored.Filled.KeyboardArrowLeft,
                            contentDescription = stringResource(id = R.string.back)
                        )
                    }
                },
                actions = {
                    TextButton(onClick = {
                        // 自定义埋点
                        pointTracker.logEvent(PointEvent.UsageHelpClick("login_usage_help", "使用说明"))
                        navController.navigate("InstructionsScreen")
                    }) {
                        Text(
                            text = stringResource(id = R.string.instructions),
                            fontWeight = FontWeight.Bold,
                            fontSize = 18.sp
                        )
                    }
                },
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
            // The one-click button is drawn separately, aligned to the bottom of the enclosing Box
            // and outside this column.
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

                TitledInputCard("手机号码", 12.dp) {
                    PhoneInputField(
                        phone = phone
                    )
                }

                Spacer(Modifier.height(24.dp))

                TitledInputCard(label = "验证码") {
                    // isCountingDown is passed as the MutableState itself rather than its current
                    // value. The field therefore sees the changes made by the event handler above.
                    VerificationCodeInputField(
                        code = code,
                        onRequestCode = viewModel::requestVerificationCode,
                        isCountingDown = isCountingDown,
                        phone = phone
                    )
                }


                Spacer(Modifier.height(24.dp))

                // 协议勾选
                AgreementRow(
                    checked = agreed.value,
                    onCheckedChange = { agreed.value = it },
                    controller = navController,
                    userAgreementRoute = "https://app.example/html_article/201/267.html",
                    privacyPolicyRoute = "https://app.example/html_article/201/269.html"
                )

                Spacer(Modifier.height(32.dp))

                // 登录按钮
                val isLoginEnabled = phone.value.isNotBlank() &&
                        code.value.isNotBlank() &&
                        agreed.value &&
                        !codeLoginState.isLoading

                // The button is enabled only when phone and code are non-blank (whitespace-only
                // input counts as blank), the agreement is checked, and no code login is running.
                // Disabling it during loading prevents a second tap from starting a parallel
                // login. No format check on the phone or code happens here.
                Button(
                    onClick = {
                        // 登录按钮点击埋点
                        val clickEvent = PointEvent.LoginClick("login_button", "登录点击")
                        pointTracker.logClickEvent(clickEvent.eventId, clickEvent.displayName)
                        viewModel.performCodeLogin(phone.value, code.value)
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(50.dp),
                    enabled = isLoginEnabled,
                    shape = RoundedCornerShape(50),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = remoteButtonBlue.copy(alpha = 0.8f),
                        disabledContainerColor = remoteButtonBlue.copy(alpha = 0.3f)
                    )
                ) {
                    // The new content slides in from below by its full height while the old
                    // content slides out upward. The spinner and the label therefore swap
                    // vertically inside the fixed 50 dp button.
                    AnimatedContent(
                        targetState = codeLoginState.isLoading,
                        transitionSpec = {
                            (slideInVertically { it } + fadeIn()).togetherWith(slideOutVertically { -it } + fadeOut())
                        },
                        label = "loading_animation"
                    ) { isLoading ->
                        if (isLoading) {
                            // The 20 dp spinner keeps the swap within the 50 dp button height.
                            CircularProgressIndicator(
                                modifier = Modifier.size(20.dp).aspectRatio(1f),
                                strokeWidth = 2.dp,
                                color = Color.White
                            )
                        } else {
                            Text(
                                text = "立即登录",
                                style = MaterialTheme.typography.labelLarge.copy(
                                    fontWeight = FontWeight.Medium
                                )
                            )
                        }
                    }
                }


            }

            // 底部一键登录按钮
            TextButton(
                onClick = {
                    val clickHandler = PointEvent.OneClickLoginClick("one_click_login_button", "一键登录点击")
                    pointTracker.logClickEvent(clickHandler)
                    onOneClickLoginClick()
                },
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(bottom = 32.dp),
                enabled = oneClickLoginState.isLoading.not()
            ) {
                // The one-click button is disabled while its own login is loading, which blocks
                // repeated taps. It does not depend on the agreement checkbox.
                AnimatedContent(
                    targetState = oneClickLoginState.isLoading,
                    transitionSpec = {
                        fadeIn(animationSpec = tween(200)) togetherWith fadeOut(
                            animationSpec = tween(
                                200
                            )
                        )
                    },
                    label = "oneClick_loading_animation"
                ) { isLoading ->
                    if (isLoading) {
                        CircularProgressIndicator(
                            modifier = Modifier.size(24.dp), strokeWidth = 2.dp
                        )
                    } else {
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
}
