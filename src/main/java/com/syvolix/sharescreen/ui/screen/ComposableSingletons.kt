/*
 * Holds ready-made composable content lambdas for several screens: titles, back and close icons,
 * button labels and preview bodies. Each nested object groups the lambdas for one screen, and a
 * screen passes them into component slots instead of writing new lambdas inline. Lambdas with a
 * RowScope receiver match Row-based content slots, such as the content of a material3 Button.
 * PasswordLoginScreenKt and PrivacySettingsScreenKt expose theirs as assignable fields with
 * getters, so a reassignment changes what every later reader gets. The other objects use read-only
 * vals.
 */
package com.syvolix.sharescreen.ui.screen

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.compose.rememberNavController
import com.syvolix.sharescreen.ui.theme.TextSlightGray
import com.syvolix.sharescreen.ui.theme.agreementLinkBlue
import com.syvolix.sharescreen.ui.theme.remoteButtonBlue
import com.syvolix.sharescreen.ui.theme.textDark
import com.syvolix.sharescreen.ui.theme.textSlightGray

/**
 * Names repeat across the nested objects (backIcon exists in four), so callers must qualify each
 * lambda with its screen object to get the intended icon or tint.
 */
object ComposableSingletons {
    object ForgotPasswordScreenKt {
        /**
         * Emits nothing, which fills a slot that requires a title while leaving the bar blank.
         */
        val emptyTitle: @Composable () -> Unit = {
        }
        val backIcon: @Composable () -> Unit = {
            Icon(Icons.AutoMirrored.Filled.ArrowBack, "Back")
        }
        /**
         * rememberNavController can only run during composition, so it is called inside the lambda
         * rather than when the object is initialized.
         */
        val previewContent: @Composable () -> Unit = {
            ForgotPasswordScreen(navController = rememberNavController())
        }
    }


    object InviteFriendScreenKt {
        /**
         * White tint here, unlike the ForgotPassword and Feedback back icons, which keep the
         * default content color.
         */
        val backIcon: @Composable () -> Unit = {
            Icon(
                imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                contentDescription = "Back",
                tint = Color.White
            )
        }
        val title: @Composable () -> Unit = {
            Text("邀请好友", color = Color.White)
        }
        /**
         * The RowScope receiver lets this be passed directly as a button's content, where the text
         * sits in the button's row.
         */
        val saveImageLabel: @Composable RowScope.() -> Unit = {
            Text("保存图片")
        }
        val weChatFriendLabel: @Composable RowScope.() -> Unit = {
            Text("微信好友")
        }
        val weChatTimelineLabel: @Composable RowScope.() -> Unit = {
            Text("朋友圈")
        }
    }


    object FeedbackScreenKt {
        val title: @Composable () -> Unit = {
            Text("问题反馈", fontWeight = FontWeight.Bold)
        }
        val backIcon: @Composable () -> Unit = {
            Icon(Icons.AutoMirrored.Filled.ArrowBack, "Back")
        }
        val myFeedbackLabel: @Composable RowScope.() -> Unit = {
            Text("我的反馈")
        }
        /**
         * Shown only while the input is empty; TextSlightGray is a different theme value from
         * textSlightGray used in the login labels.
         */
        val placeholder: @Composable () -> Unit = {
            Text(
                "请填写您需要反馈的问题",
                color = TextSlightGray
            )
        }
        /**
         * The explicit 14.dp overrides Icon's default 24.dp size, so it fits a small remove badge.
         */
        val removeImageIcon: @Composable () -> Unit = {
            Icon(
                Icons.Default.Close,
                contentDescription = "Remove Image",
                modifier = Modifier.size(14.dp),
                tint = Color.White
            )
        }
        /**
         * Like ForgotPasswordScreenKt.previewContent, this gets its own fresh NavController.
         */
        val previewContent: @Composable () -> Unit = {
            FeedbackScreen(navController = rememberNavController())
        }
        val submitLabel: @Composable RowScope.() -> Unit = {
            Text("提交")
        }
    }


    /**
     * One shared instance per content lambda, so each recomposition of a screen passes the same object
     * instead of allocating a new one.
     */
    object PasswordLoginScreenKt {
        @JvmField
        var loginLabel: @Composable () -> Unit = {
            Text("登录", color = Color.White, fontSize = 18.sp)
        }
        @JvmField
        var autoMirroredBackIcon: @Composable () -> Unit = {
            Icon(
                imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                contentDescription = "Back",
            )
        }
        /**
         * Copies the ambient text style read at composition time, so inherited size and weight are
         * kept and only the color changes.
         */
        @JvmField
        var codeLoginLabel: @Composable RowScope.() -> Unit = {
            Text("验证码登录", style = LocalTextStyle.current.copy(color = textSlightGray))
        }
        @JvmField
        var forgotPasswordLabel: @Composable RowScope.() -> Unit = {
            Text("忘记密码?", style = LocalTextStyle.current.copy(color = agreementLinkBlue))
        }
        @JvmField
        var registerAccountLabel: @Composable RowScope.() -> Unit = {
            Text("注册账号", style = LocalTextStyle.current.copy(color = agreementLinkBlue))
        }
        /**
         * Passes the NavController as the first positional argument, with each preview composition
         * getting its own controller.
         */
        @JvmField
        var previewContent: @Composable () -> Unit = {
            PasswordLoginScreen(
                rememberNavController(),
            )
        }
        @JvmField
        var emptyTitle: @Composable () -> Unit = {
        }
        /**
         * Unlike autoMirroredBackIcon, this arrow is not flipped in right-to-left layouts.
         */
        @JvmField
        var backIcon: @Composable () -> Unit = {
            Icon(imageVector = Icons.Default.ArrowBack, contentDescription = "返回")
        }
        @JvmField
        var quickLoginLabel: @Composable RowScope.() -> Unit = {
            Text("快速登录", color = remoteButtonBlue)
        }
        @JvmField
        var recoverPasswordLabel: @Composable RowScope.() -> Unit = {
            Text("找回密码", color = textDark)
        }
        @JvmField
        var registerLabel: @Composable RowScope.() -> Unit = {
            Text("注册", color = remoteButtonBlue, fontWeight = FontWeight.Bold)
        }

        /**
         * Each getter reads the var when called, so a reassignment of the field shows up in later
         * calls. Fields without a getter are reachable only through the field.
         */
        fun getLoginLabel(): @Composable () -> Unit {
            return loginLabel
        }

        fun getAutoMirroredBackIcon(): @Composable () -> Unit {
            return autoMirroredBackIcon
        }

        fun getCodeLoginLabel(): @Composable RowScope.() -> Unit {
            return codeLoginLabel
        }

        fun getForgotPasswordLabel(): @Composable RowScope.() -> Unit {
            return forgotPasswordLabel
        }

        fun getRegisterAccountLabel(): @Composable RowScope.() -> Unit {
            return registerAccountLabel
        }

        fun getPreviewContent(): @Composable () -> Unit {
            return previewContent
        }
    }

    object PrivacySettingsScreenKt {
        /**
         * Same field-plus-getter pattern as PasswordLoginScreenKt, with white text and icon.
         */
        @JvmField
        var title: @Composable () -> Unit = {
            Text(
                text = "我的信息",
                color = Color.White,
            )
        }
        @JvmField
        var backIcon: @Composable () -> Unit = {
            Icon(
                imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                contentDescription = "Back",
                tint = Color.White,
            )
        }

        /**
         * Returns whatever lambda title holds at call time.
         */
        fun getTitle(): @Composable () -> Unit {
            return title
        }

        fun getBackIcon(): @Composable () -> Unit {
            return backIcon
        }
    }
}
