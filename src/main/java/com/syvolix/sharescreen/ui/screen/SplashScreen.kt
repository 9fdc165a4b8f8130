/*
 * Shows a splash image, asks the user to accept the service agreement and privacy policy, then
 * hands a native view container to the view model to run a sequence of ads, and navigates to the
 * main graph once that sequence reports it has finished. The composable watches three flows from
 * SplashViewModel. The splash step decides whether the dialog shows. The step, the auth state and
 * the container together decide when the ad flow starts. The ad display state decides when to
 * navigate. Two remembered flags keep the start call and the navigation call to one each while
 * this composable stays in composition.
 */
package com.syvolix.sharescreen.ui.screen

import android.app.Activity
import android.util.Log
import android.widget.FrameLayout
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.core.view.WindowCompat
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import com.syvolix.sharescreen.ui.model.AdDisplayState
import com.syvolix.sharescreen.ui.model.AuthState
import com.syvolix.sharescreen.ui.model.SplashStep
import com.syvolix.sharescreen.ui.model.SplashViewModel
import com.syvolix.sharescreen.ui.theme.ShareScreenTheme
import com.syvolix.sharescreen.utils.AppUrls
import com.zaldalor.aagxsjpcall.R
import java.net.URLEncoder
import java.nio.charset.StandardCharsets

@Composable
fun SplashScreen(
    navController: NavController,
    viewModel: SplashViewModel = hiltViewModel()
) {
    // Each flow is collected with lifecycle awareness, so collection pauses while the lifecycle is
    // below STARTED. Every new value recomposes this function and restarts any effect keyed on it.
    val splashStep by viewModel.splashStep.collectAsStateWithLifecycle()
    val authState by viewModel.authState.collectAsStateWithLifecycle()
    val adState by viewModel.adDisplayState.collectAsStateWithLifecycle()

    val context = LocalContext.current
    // The composition's context is cast to Activity because the ad flow needs an Activity and
    // declining the dialog finishes it.
    val activity = context as Activity

    // 锁，确保“顺序广告流程”只被触发一次
    var hasTriggeredAdFlow by remember { mutableStateOf(false) }
    // 锁，确保导航只被触发一次
    var hasTriggeredNavigation by remember { mutableStateOf(false) }

    // Starts as null and is set only by the AndroidView factory below. Because it is also a key of
    // the launcher effect, setting it restarts that effect.
    var adContainer by remember { mutableStateOf<FrameLayout?>(null) }

    // “启动器”
    LaunchedEffect(splashStep, authState, adContainer) {
        // 条件1: 检查所有硬性前提是否满足
        val isAdFlowReady = splashStep is SplashStep.PrivacyAgreed &&
                authState !is AuthState.Unknown &&
                adContainer != null

        // 条件2: 检查这个流程是否已经被触发过
        if (isAdFlowReady && !hasTriggeredAdFlow) {
            // The flag is set before the call, so a later key change still re-runs the effect but
            // does nothing. For example, auth state moving from one known value to another re-runs
            // the effect without starting a second flow. If the step turns PrivacyAgreed while
            // auth is still Unknown, nothing starts until the auth value changes and the effect
            // runs again.
            hasTriggeredAdFlow = true // 立刻上锁
            Log.d("SplashScreen", "Prerequisites met. Starting sequential ad flow...")
            // The null check in isAdFlowReady ran in this same pass. A delegated var cannot be
            // smart-cast, hence the assertion.
            viewModel.startSequentialAdFlow(activity, adContainer!!)
        }
    }

    // “导航员”
    LaunchedEffect(adState) {
        // 条件1: 检查广告流程是否已完成
        val isFinished = adState is AdDisplayState.AllAdsFinished

        // 条件2: 检查是否已经导航过
        if (isFinished && !hasTriggeredNavigation) {
            hasTriggeredNavigation = true // 立刻上锁
            Log.d("SplashScreen", "Ad flow finished. Navigating now...")
            // popUpTo with inclusive removes the splash_screen entry itself from the back stack,
            // so back from the main graph does not return here.
            navController.navigate("main_graph") {
                popUpTo("splash_screen") { inclusive = true }
            }
        }
    }

    val view = LocalView.current
    // Edit mode is skipped because in tooling previews the view's context is not an Activity
    // window.
    if (!view.isInEditMode) {
        // SideEffect runs after every successful composition, so the transparent status bar with
        // dark icons is reapplied on each recomposition.
        SideEffect {
            val window = (view.context as Activity).window
            window.statusBarColor = Color.Transparent.toArgb()
            WindowCompat.getInsetsController(window, view).isAppearanceLightStatusBars = true
        }
    }

    // --- UI 界面 ---
    if (splashStep is SplashStep.RequiresPrivacyAgreement) {
        // The dialog is composed above the splash content only for this step. Confirming goes to
        // the view model; once the step becomes PrivacyAgreed the dialog leaves composition and
        // the launcher's first condition holds.
        PrivacyAgreementDialog(
            onConfirm = { viewModel.onPrivacyAgreed() },
            onDismiss = { activity.finish() },
            navController = navController
        )
    }

    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        // Drawn first, so the ad container declared after it in the Box stacks on top.
        Image(
            painter = painterResource(id = R.drawable.splash_background),
            contentDescription = "Splash Screen Background",
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )
        // The factory runs once when the view is created. Publishing the FrameLayout to state is
        // what lets the launcher effect see a non-null container.
        AndroidView(
            factory = { ctx ->
                FrameLayout(ctx).also {
                    adContainer = it
                }
            },
            modifier = Modifier.fillMaxSize()
        )
    }
}


@Composable
private fun PrivacyAgreementDialog(
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
    navController: NavController
) {
    // A tap outside is ignored, but back press still calls onDismiss, which finishes the activity
    // just like the exit button.
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(dismissOnBackPress = true, dismissOnClickOutside = false)
    ) {
        Card(
            modifier = Modifier.width(300.dp),
            shape = RoundedCornerShape(16.dp),
            colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface)
        ) {
            Column(
                modifier = Modifier.padding(24.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(text = "服务协议和隐私政策", fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleLarge)
                Spacer(modifier = Modifier.height(16.dp))

                val annotatedString = buildAnnotatedString {
                    append("感谢您对本公司的支持!本公司非常重视您的个人信息和隐私保护。\n\n")
                    append("为了更好的保障您的个人权益,请在使用我们的产品前,请务必审慎阅读")
                    // 用户协议
                    val userAgreementUrl = AppUrls.USER_AGREEMENT
                    // Each push/pop pair wraps only the styled title, so only taps on those
                    // characters carry a "URL" annotation whose item is the link.
                    pushStringAnnotation(tag = "URL", annotation = userAgreementUrl)
                    withStyle(style = SpanStyle(color = MaterialTheme.colorScheme.primary)) { append("《用户协议》") }
                    pop()
                    append("和")
                    // 隐私政策
                    val privacyPolicyUrl = AppUrls.PRIVACY_POLICY
                    pushStringAnnotation(tag = "URL", annotation = privacyPolicyUrl)
                    withStyle(style = SpanStyle(color = MaterialTheme.colorScheme.primary)) { append("《隐私政策》") }
                    pop()
                    append("内的所有条款,您点击“同意”的行为即表示您已阅读完毕并同意以上协议的全部内容。\n\n")
                    append("如您同意以上协议内容,请点击“同意”,开始使用我们的产品和服务。")
                }

                ClickableText(
                    text = annotatedString,
                    style = MaterialTheme.typography.bodyMedium.copy(textAlign = TextAlign.Start),
                    onClick = { offset ->
                        annotatedString.getStringAnnotations(tag = "URL", start = offset, end = offset).firstOrNull()?.let { annotation ->
                            val url = annotation.item
                            // The title is chosen by exact string match against the user agreement
                            // URL. Any other URL is labelled as the privacy policy.
                            val title = if (url == AppUrls.USER_AGREEMENT) "用户协议" else "隐私政策"
                            val encodedUrl = URLEncoder.encode(url, StandardCharsets.UTF_8.name())
                            val encodedTitle = URLEncoder.encode(title, StandardCharsets.UTF_8.name())
                            navController.navigate("webview_screen/$encodedUrl/$encodedTitle")
                        }
                    }
                )
                Spacer(modifier = Modifier.height(24.dp))
                Button(
                    onClick = onConfirm,
                    modifier = Modifier.fillMaxWidth().height(48.dp),
                    shape = RoundedCornerShape(50),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = Color(0xFFE54D42))
                ) { Text("同意") }
                Spacer(modifier = Modifier.height(12.dp))
                // Shares onDismiss with back press, so choosing exit finishes the activity instead
                // of only closing the dialog.
                TextButton(
                    onClick = onDismiss
                ) { Text("退出") }
            }
        }
    }
}
// --- 预览 ---
@Preview(showBackground = true, backgroundColor = 0xFFFFFFFF)
@Composable
fun SplashScreenPreview() {
    // Only the theme is composed here. SplashScreen itself would need a NavController, a Hilt view
    // model and an Activity context.
    ShareScreenTheme {
    }
}
