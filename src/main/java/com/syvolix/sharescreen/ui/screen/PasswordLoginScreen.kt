/*
 * Shows a phone-number and password login form and hands submission to PasswordLoginViewModel
 * through performPasswordLogin. The phone, password, agreement and loading flags live in
 * remembered Compose state. The login button is enabled only when both fields are non-blank, the
 * agreement box is checked and no login is loading. Results come back asynchronously: a
 * LaunchedEffect collects viewModel.authEvent and passes each event to handleAuthEvent, which
 * drives isLoading through a setter lambda. The top bar pops the back stack, and the
 * forgot-password and register links navigate to their routes.
 */
package com.syvolix.sharescreen.ui.screen

import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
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
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.compose.material3.ExperimentalMaterial3Api
import com.syvolix.sharescreen.utils.AppUrls
import androidx.navigation.NavController
import com.syvolix.sharescreen.ui.common.AgreementRow
import com.syvolix.sharescreen.ui.common.LoginTextField
import com.syvolix.sharescreen.ui.common.PasswordTextField
import com.syvolix.sharescreen.ui.common.TitledInputCard
import com.syvolix.sharescreen.ui.model.AuthEvent
import com.syvolix.sharescreen.ui.model.PasswordLoginViewModel
import com.syvolix.sharescreen.ui.theme.ShareScreenTheme
import com.syvolix.sharescreen.ui.theme.remoteButtonBlue
import com.syvolix.sharescreen.ui.theme.textDark
import com.syvolix.sharescreen.utils.point.LocalClickTracker
import kotlinx.coroutines.flow.collectLatest

// 模拟隐私政策和用户协议的 URL
private const val USER_AGREEMENT_URL_PASS = "https://example.com/user_agreement"
private const val PRIVACY_POLICY_URL_PASS = "https://example.com/privacy_policy"

/**
 * 密码登录页面，集成 ViewModel 处理登录逻辑。
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PasswordLoginScreen(
    navController: NavController,
    viewModel: PasswordLoginViewModel = hiltViewModel() // 引入 ViewModel
) {
    // 状态：手机号和密码
    var phoneNumber by remember { mutableStateOf("") }
    // These fields use remember, not rememberSaveable, so typed text and the checkbox state are
    // lost on a configuration change such as rotation.
    var password by remember { mutableStateOf("") }

    // 状态：隐私政策勾选
    var agreementChecked by remember { mutableStateOf(false) }
    // The only assignment to isLoading in this screen is the setter lambda passed to
    // handleAuthEvent, so the spinner and the disabled button follow the auth events the ViewModel
    // emits.
    var isLoading by remember { mutableStateOf(false) }
    // Each click handler below calls trackClick with its own fixed id before it navigates or
    // submits.
    val clickTracker = LocalClickTracker.current
    // Captured here because handleAuthEvent runs inside the collecting coroutine, outside
    // composition, where LocalContext.current cannot be read.
    val context = LocalContext.current

    // 监听 ViewModel 的登录事件
    LaunchedEffect(Unit) {
        // collectLatest cancels the handler for an older event if a newer one arrives before it
        // finishes.
        // Leaves for main_graph only on the last Success, once the account data has synced.
        viewModel.authEvent.collectLatest { event ->
            handleAuthEvent(context, event, navController, { isLoading = it }, {})
        }
    }

    // The navigation icon and the quick-login action both call popBackStack, so each one returns
    // to the previous destination. The title, icon and labels come from precomposed
    // ComposableSingletons lambdas, and the bar is transparent so the page background shows
    // through.
    Scaffold(
        topBar = {
            TopAppBar(
                title = ComposableSingletons.PasswordLoginScreenKt.emptyTitle,
                navigationIcon = {
                    IconButton(onClick = {
                        clickTracker.trackClick("weather_click_id_123")
                        navController.popBackStack()
                    }, content = ComposableSingletons.PasswordLoginScreenKt.backIcon)
                },
                actions = {
                    TextButton(onClick = {
                        clickTracker.trackClick("weather_click_id_124")
                        navController.popBackStack()
                    }, content = ComposableSingletons.PasswordLoginScreenKt.quickLoginLabel)
                },
                colors = TopAppBarDefaults.topAppBarColors(containerColor = Color.Transparent)
            )
        }
    ) { paddingValues ->

        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
                .padding(horizontal = 24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // --- 登录标题 ---
            Text(
                text = "账号密码登录",
                style = MaterialTheme.typography.headlineLarge.copy(
                    color = textDark,
                    fontWeight = FontWeight.Bold
                )
            )
            // Leaves a 48dp gap between the headline and the first input card.
            Spacer(modifier = Modifier.height(48.dp))

            // --- 手机号输入框 ---
            TitledInputCard(title = "手机号码", bottomPadding = 12.dp) {
                // KeyboardType.Phone only picks the soft keyboard layout and does not filter
                // characters. phoneNumber can therefore hold any text, and the only check on it is
                // isNotBlank in the button's enabled test.
                LoginTextField(
                    value = phoneNumber,
                    onValueChange = { phoneNumber = it },
                    placeholder = "请输入手机号码",
                    keyboardType = KeyboardType.Phone
                )
            }

            // Separates the phone card from the password card; the phone card already adds 12dp of
            // bottom padding of its own.
            Spacer(modifier = Modifier.height(24.dp))

            // --- 密码输入框 ---
            TitledInputCard(title = "密码") {
                // The password is kept in this composable's state rather than inside the field, so
                // the enabled test and the login call read the current text.
                PasswordTextField(
                    value = password,
                    onValueChange = { password = it },
                    placeholder = "请输入密码"
                )
            }

            // Gap between the password card and the link row.
            Spacer(modifier = Modifier.height(16.dp))

            // --- 辅助链接 (注册/忘记密码) ---
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // 忘记密码 (左)
                TextButton(onClick = {
                    clickTracker.trackClick("weather_click_id_120")
                    navController.navigate("forgot_password_screen")
                }, content = ComposableSingletons.PasswordLoginScreenKt.recoverPasswordLabel)
                // The weighted spacer takes all the free width, pushing register to the right
                // edge. With Arrangement.Start alone, both buttons would sit together on the left.
                Spacer(modifier = Modifier.weight(1f))
                // 注册 (右)
                TextButton(onClick = {
                    clickTracker.trackClick("weather_click_id_121")
                    navController.navigate("register_screen")
                }, content = ComposableSingletons.PasswordLoginScreenKt.registerLabel)
            }

            // Gap between the link row and the agreement row.
            Spacer(modifier = Modifier.height(16.dp))

            // --- 隐私政策 Checkbox (居左布局，包含首尾链接) ---
            AgreementRow(
                checked = agreementChecked,
                onCheckedChange = { agreementChecked = it },
                navController = navController, // 传入 NavController
                AppUrls.USER_AGREEMENT,
                AppUrls.PRIVACY_POLICY
            )

            // Keeps the agreement row clear of the login button.
            Spacer(modifier = Modifier.height(32.dp))


            // --- 登录按钮 (带圆角和禁用效果) ---
            val isButtonEnabled = phoneNumber.isNotBlank() && password.isNotBlank() && agreementChecked && !isLoading
            // Enabled example: a phone of "138", an empty password and a ticked box give false
            // because the password is blank. With both fields filled and the box ticked, it
            // becomes true until isLoading turns true. Values are passed untrimmed, so "138 "
            // reaches performPasswordLogin with its trailing space.
            Button(
                onClick = {
                    clickTracker.trackClick("weather_click_id_122")
                    viewModel.performPasswordLogin(phoneNumber, password)
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(50.dp), // 按钮高度
                enabled = isButtonEnabled, // 核心禁用逻辑
                shape = RoundedCornerShape(50), // 圆角
                colors = ButtonDefaults.buttonColors(
                    containerColor = remoteButtonBlue.copy(alpha = 0.8f),
                    disabledContainerColor = remoteButtonBlue.copy(alpha = 0.3f)
                )
            ) {
                // While loading, the button is also disabled, so the spinner is drawn over
                // disabledContainerColor at alpha 0.3 rather than the 0.8 enabled blue.
                if (isLoading) {
                    // The 24dp size keeps the spinner inside the 50dp button height so the button
                    // does not change size when its content swaps.
                    CircularProgressIndicator(
                        modifier = Modifier.size(24.dp),
                        color = Color.White,
                        strokeWidth = 2.dp
                    )
                } else {
                    // Shown whenever no login is in progress, whether or not the button is
                    // enabled.
                    Text(
                        "登录",
                        style = MaterialTheme.typography.bodyLarge.copy(fontWeight = FontWeight.Bold)
                    )
                }

            }
        }
    }
}

// ----------------------------------------------------------------------
// Preview
// ----------------------------------------------------------------------

@Preview(showBackground = true, name = "密码登录页面预览")
@Composable
fun PasswordLoginScreenPreview() {
    // The default viewModel() argument applies here too, so the preview builds a real
    // PasswordLoginViewModel.
    // Preview 中无法使用完整的 ViewModel 逻辑，但可以确保 UI 渲染
    ShareScreenTheme(content = ComposableSingletons.PasswordLoginScreenKt.previewContent)
}
