/*
 * Reusable Compose pieces for sign-in and settings screens: a base single-line field, password and
 * verification-code fields built on it, an agreement row with tappable links, two dialogs, a
 * titled input card and a settings row. Every field delegates to LoginTextField and supplies only
 * its placeholder, keyboard type, masking and trailing widget. Password visibility and countdown
 * numbers live in remembered state inside each field instance, while whether a countdown runs is
 * owned by the caller through isCountdownRunning and onCountdownFinished. Interactive wrappers
 * send a tracking id to LocalClickTracker before running the caller's callback.
 */
package com.syvolix.sharescreen.ui.common

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.syvolix.sharescreen.ui.theme.agreementLinkBlue
import com.syvolix.sharescreen.ui.theme.remoteButtonBlue
import com.syvolix.sharescreen.ui.theme.textDark
import com.syvolix.sharescreen.ui.theme.textSlightGray
import com.syvolix.sharescreen.utils.point.LocalClickTracker
import java.net.URLEncoder
import java.nio.charset.StandardCharsets
import kotlinx.coroutines.delay

/**
 * Base field for the other inputs; it holds no state, so the caller owns the text and must feed
 * each onValueChange result back into value or typing has no visible effect.
 */
@Composable
fun LoginTextField(
    value: String,
    onValueChange: (String) -> Unit,
    placeholder: String,
    keyboardType: KeyboardType,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    trailingIcon: @Composable (() -> Unit)? = null
) {
    // The placeholder below uses the same 16.sp size, so the hint and typed text occupy the same
    // line height and do not jump when the first character is typed.
    val textStyle = TextStyle(color = textDark, fontSize = 16.sp)
    Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.CenterStart) {
        BasicTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = Modifier.fillMaxWidth(),
            textStyle = textStyle,
            keyboardOptions = KeyboardOptions(keyboardType = keyboardType),
            singleLine = true,
            visualTransformation = visualTransformation,
            decorationBox = { innerTextField ->
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    // weight(1f) gives the text area all width left after the trailing icon, so
                    // the icon keeps its natural size at the right edge; placeholder and inner
                    // field share this Box and therefore overlap at the same start position.
                    Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.TopStart) {
                        // The hint is composed only while value is empty and disappears on the
                        // first character; it is drawn before innerTextField, so the cursor sits
                        // on top of it.
                        if (value.isEmpty()) Text(
                            placeholder,
                            color = Color.Gray,
                            fontSize = 16.sp
                        )
                        innerTextField()
                    }
                    // With a null trailingIcon nothing is added and the text area takes the full
                    // row.
                    trailingIcon?.invoke()
                }
            }
        )
    }
}


@Composable
fun AgreementRow(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    navController: NavController,
    userAgreementUrl: String,
    privacyPolicyUrl: String,
) {
    // The tracker is read here during composition because a CompositionLocal cannot be read inside
    // the non-composable onClick lambda below.
    val clickTracker = LocalClickTracker.current
    Row(verticalAlignment = Alignment.CenterVertically) {
        Checkbox(
            checked = checked,
            onCheckedChange = onCheckedChange,
            colors = CheckboxDefaults.colors(checkedColor = agreementLinkBlue)
        )

        // Each link text is wrapped in a string annotation whose tag names the document and whose
        // value is its URL; the click handler finds the link by these tags, so tags here and there
        // must match exactly.
        val annotatedString = buildAnnotatedString {
            append("我已阅读并同意 ")
            // 用户协议
            pushStringAnnotation(
                tag = "user_agreement",
                annotation = userAgreementUrl
            )
            withStyle(SpanStyle(color = agreementLinkBlue)) {
                append("《用户协议》")
            }
            // pop closes the annotation range; without it the following " 和 " text would still be
            // inside the user agreement link.
            pop()

            append(" 和 ")

            // 隐私政策
            pushStringAnnotation(
                tag = "privacy_policy",
                annotation = privacyPolicyUrl
            )
            withStyle(SpanStyle(color = agreementLinkBlue)) {
                append("《隐私政策》")
            }
            pop()
        }
        // onClick receives the character offset that was tapped; a lookup with start and end both
        // equal to that offset returns only annotations covering that character, so taps on plain
        // text are tracked but navigate nowhere.
        ClickableText(
            text = annotatedString,
            onClick = { offset ->
                clickTracker.trackClick("weather_click_id_1")
                // 在文字中查找协议的 URL
                val userAgreementAnnotation = annotatedString.getStringAnnotations(
                    tag = "user_agreement",
                    start = offset,
                    end = offset
                ).firstOrNull()

                userAgreementAnnotation?.let {
                    // 对 URL 和标题进行编码
                    val encodedUrl = URLEncoder.encode(it.item, StandardCharsets.UTF_8.name())
                    val encodedTitle =
                        URLEncoder.encode("用户协议", StandardCharsets.UTF_8.name())
                    // The route carries the encoded URL first and the encoded title second, so the
                    // destination must decode both in that order.
                    navController.navigate("webview_screen/$encodedUrl/$encodedTitle")
                }


                val privacyPolicyAnnotation = annotatedString.getStringAnnotations(
                    tag = "privacy_policy",
                    start = offset,
                    end = offset
                ).firstOrNull()

                privacyPolicyAnnotation?.let {
                    // The two annotated ranges do not overlap, so a single tap triggers at most
                    // one of the two navigations.
                    val encodedUrl = URLEncoder.encode(it.item, StandardCharsets.UTF_8.name())
                    val encodedTitle = URLEncoder.encode("隐私政策", StandardCharsets.UTF_8.name())
                    navController.navigate("webview_screen/$encodedUrl/$encodedTitle")
                }
            },
            style = MaterialTheme.typography.bodySmall.copy(color = textSlightGray)
        )
    }
}

// PhoneTextField 是 AuthTextField 的特定用法
@Composable
fun PhoneTextField(value: String, onValueChange: (String) -> Unit) =
    LoginTextField(
        value,
        onValueChange,
        "手机号码",
        keyboardType = KeyboardType.Phone
    )

// AuthPasswordTextField 封装了显示/隐藏密码的图标逻辑
@Composable
fun AuthPasswordTextField(value: String, onValueChange: (String) -> Unit, labelText: String) {
    // Same field as PasswordTextField, with the placeholder passed as labelText; both use the
    // tracking id "password_1".
    val clickTracker = LocalClickTracker.current
    // Visibility is remembered per field instance and starts false, so the password is masked when
    // the field first appears.
    var passwordVisible by remember { mutableStateOf(false) }
    LoginTextField(
        value = value,
        onValueChange = onValueChange,
        placeholder = labelText,
        keyboardType = KeyboardType.Password,
        visualTransformation = if (passwordVisible) VisualTransformation.None else PasswordVisualTransformation(),
        trailingIcon = {
            val image =
                if (passwordVisible) Icons.Filled.Visibility else Icons.Filled.VisibilityOff
            val description = if (passwordVisible) "Hide password" else "Show password"
            IconButton(onClick = {
                clickTracker.trackClick("password_1")
                passwordVisible = !passwordVisible
            }) {
                // The icon shows the current state (open eye while visible) and the description
                // names the action a tap will perform.
                Icon(imageVector = image, description)
            }
        }
    )
}


// 带获取验证码按钮和倒计时的验证码输入框
@Composable
fun AuthVerificationCodeTextField(
    value: String,
    onValueChange: (String) -> Unit,
    onGetCodeClick: () -> Unit,
    isCountdownRunning: Boolean,
    onCountdownFinished: () -> Unit
) {
    // Holds the seconds shown on the button; 60 is also the value every run restarts from.
    var countdown by remember { mutableStateOf(60) }
    val clickTracker = LocalClickTracker.current
    // The effect restarts each time isCountdownRunning changes; switching it to false cancels a
    // running loop, and switching it to true starts a fresh 60-step run. The caller must set the
    // flag back to false in onCountdownFinished, otherwise the key stays true, the effect does not
    // restart and the button stays disabled showing "0s".
    LaunchedEffect(key1 = isCountdownRunning) {
        if (isCountdownRunning) {
            // Resetting here is needed because the previous run left countdown at 0.
            countdown = 60
            while (countdown > 0) {
                delay(1000L)
                // One decrement per second; after 3 seconds the label reads "57s", and after 60
                // seconds the loop exits and onCountdownFinished fires.
                countdown--
            }
            onCountdownFinished()
        }
    }

    LoginTextField(
        value = value,
        onValueChange = onValueChange,
        placeholder = "验证码",
        keyboardType = KeyboardType.Number,
        trailingIcon = {
            TextButton(
                onClick = {
                    clickTracker.trackClick("getVerificationCode_1")
                    if (!isCountdownRunning) {
                        // The button is also disabled while counting, so this check and enabled
                        // both keep a running countdown from requesting a second code.
                        onGetCodeClick()
                    }
                },
                enabled = !isCountdownRunning
            ) {
                // While counting, the button shows the remaining seconds instead of the request
                // label.
                Text(if (isCountdownRunning) "${countdown}s" else "获取验证码")
            }
        }
    )
}


// 用于编辑留言的对话框
@Composable
fun EditNoteDialog(
    initialNote: String,
    onConfirm: (String) -> Unit,
    onDismiss: () -> Unit,
) {
    // initialNote seeds the text only on first composition; remember has no key, so a different
    // initialNote passed while the dialog stays shown does not replace the edited text.
    var noteText by remember { mutableStateOf(initialNote) }
    val clickTracker = LocalClickTracker.current

    // Tapping outside or pressing back calls onDismiss directly, without the "cancelNote_1"
    // tracking that the cancel button sends.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text("编辑留言") },
        text = {
            OutlinedTextField(
                value = noteText,
                onValueChange = { noteText = it },
                modifier = Modifier.fillMaxWidth(),
                label = { Text("留言") }
            )
        },
        confirmButton = {
            TextButton(onClick = {
                clickTracker.trackClick("saveNote_1")
                onConfirm(noteText)
            }) {
                // The dialog does not hide itself; onConfirm receives the edited text and the
                // caller must stop composing the dialog to close it.
                Text("保存")
            }
        },
        dismissButton = {
            TextButton(onClick = {
                clickTracker.trackClick("cancelNote_1")
                onDismiss()
            }) {
                Text("取消")
            }
        },
        shape = RoundedCornerShape(16.dp),
    )
}

@Composable
fun ConfirmationDialog(
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
    title: String,
    text: String,
    confirmButtonText: String,
    dismissButtonText: String,

    ) {
    // Read in composition so both button lambdas below can track clicks.
    val clickTracker = LocalClickTracker.current

    // The caller's confirm and dismiss texts are used as given, and each button runs its own
    // callback; neither closes the dialog, which stays until the caller stops showing it.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = {
            Text(
                text = title,
                style = MaterialTheme.typography.titleLarge.copy(textAlign = TextAlign.Center,),
                modifier = Modifier.fillMaxWidth()
            )
        },
        text = {
            Text(
                text = text,
                style = MaterialTheme.typography.bodyMedium.copy(textAlign = TextAlign.Center),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 8.dp)
            )
        },
        // 两个按钮都放在 confirmButton 的 Row 中
        confirmButton = {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, end = 16.dp, bottom = 16.dp, top = 0.dp),

                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top
            ) {
                // The outlined button runs onConfirm, while the filled blue button below runs
                // onDismiss, so the dismiss action gets the stronger styling. Both buttons have
                // weight(1f) and split the row width equally around the 16.dp gap.
                OutlinedButton(
                    onClick = {
                        clickTracker.trackClick("confirmButton_1")
                        onConfirm()
                    },
                    modifier = Modifier.weight(1f),
                    shape = RoundedCornerShape(50),
                    border = BorderStroke(1.dp, remoteButtonBlue)
                ) {
                    Text(confirmButtonText)
                }

                // Fixed gap between the buttons; it is subtracted before the two weights share the
                // remaining width.
                Spacer(modifier = Modifier.width(16.dp))

                // dismissButton is an empty slot further down because both actions are already
                // placed in this Row inside confirmButton.
                Button(
                    onClick = {
                        clickTracker.trackClick("dismissButton_1")
                        onDismiss()
                    },
                    modifier = Modifier.weight(1f),
                    shape = RoundedCornerShape(50),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = remoteButtonBlue
                    )
                ) {
                    Text(
                        text = dismissButtonText,
                    )
                }
            }
        },
        dismissButton = {},
        shape = RoundedCornerShape(16.dp),
        containerColor = MaterialTheme.colorScheme.surface,

        )
}

@Composable
fun PasswordTextField(value: String, onValueChange: (String) -> Unit, placeholder: String) {
    // Same field as AuthPasswordTextField; the tracking id "password_1" is shared, so clicks from
    // the two fields are recorded identically.
    var passwordVisible by remember { mutableStateOf(false) }
    val clickTracker = LocalClickTracker.current
    // Masking is switched by swapping the visual transformation only; the stored value is always
    // the plain text.
    LoginTextField(
        value = value,
        onValueChange = onValueChange,
        placeholder = placeholder,
        keyboardType = KeyboardType.Password,
        visualTransformation = if (passwordVisible) VisualTransformation.None else PasswordVisualTransformation(),
        trailingIcon = {
            val image =
                if (passwordVisible) Icons.Filled.Visibility else Icons.Filled.VisibilityOff
            val description = if (passwordVisible) "Hide password" else "Show password"
            IconButton(onClick = {
                clickTracker.trackClick("password_1")
                passwordVisible = !passwordVisible
            }) {
                Icon(imageVector = image, description)
            }
        }
    )
}

@Composable
fun VerificationCodeTextField(
    value: String,
    onValueChange: (String) -> Unit,
    onGetCodeClick: () -> Unit,
    isCountdownRunning: Boolean,
    onCountdownFinished: () -> Unit
) {
    // Same countdown logic as AuthVerificationCodeTextField with a different placeholder; each
    // instance keeps its own countdown, so two fields on screen count independently.
    val clickTracker = LocalClickTracker.current
    var countdown by remember { mutableStateOf(60) }
    // As in the other field, the caller must clear isCountdownRunning when onCountdownFinished
    // fires so a later true value restarts the effect.
    LaunchedEffect(key1 = isCountdownRunning) {
        if (isCountdownRunning) {
            countdown = 60
            while (countdown > 0) {
                delay(1000L)
                countdown--
            }
            onCountdownFinished()
        }
    }

    LoginTextField(
        value = value,
        onValueChange = onValueChange,
        placeholder = "请输入验证码",
        keyboardType = KeyboardType.Number,
        trailingIcon = {
            TextButton(
                onClick = {
                    clickTracker.trackClick("getVerificationCode_1")
                    if (!isCountdownRunning) {
                        // Disabled while counting, so only one code request is made per countdown.
                        onGetCodeClick()
                    }
                },
                enabled = !isCountdownRunning
            ) {
                // Shows, for example, "42s" eighteen seconds into a run and the request label
                // otherwise.
                Text(if (isCountdownRunning) "${countdown}s" else "获取验证码")
            }
        }
    )
}

/** A titled input card: the title, [bottomPadding] below it, then the field on a light rounded box. */
@Composable
fun TitledInputCard(title: String, bottomPadding: Dp = 0.dp, content: @Composable () -> Unit) {
    Column(modifier = Modifier.fillMaxWidth()) {
        // The gap under the title is 8.dp plus bottomPadding; for example bottomPadding = 4.dp
        // gives 12.dp.
        Text(title, color = textDark, fontSize = 14.sp, modifier = Modifier.padding(bottom = 8.dp + bottomPadding))
        // background comes before padding in the chain, so the grey rounded fill also covers the
        // 16.dp and 14.dp inner padding around the content.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color(0xFFF5F6F7), RoundedCornerShape(12.dp))
                .padding(horizontal = 16.dp, vertical = 14.dp)
        ) { content() }
    }
}

/** One settings row: icon, text and a chevron; the whole row is the touch target. */
@Composable
fun SettingsItem(iconId: Int, text: String, onClick: () -> Unit) {
    // clickable is applied before padding, so the padded margins also respond to touch and the
    // ripple covers the full row.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Color.Unspecified keeps the drawable's own colours instead of tinting it; iconId must be
        // a drawable resource id that painterResource can load.
        Icon(painterResource(iconId), contentDescription = null, modifier = Modifier.size(22.dp), tint = Color.Unspecified)
        // weight(1f) lets the text take the leftover width, which keeps the chevron at the right
        // edge whatever the text length.
        Text(text, modifier = Modifier.padding(start = 12.dp).weight(1f), color = textDark, fontSize = 16.sp)
        Icon(Icons.AutoMirrored.Filled.KeyboardArrowRight, contentDescription = null, tint = Color.Gray)
    }
}
