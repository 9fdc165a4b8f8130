package com.syvolix.sharescreen.ui.screen

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp
import androidx.navigation.compose.rememberNavController
import com.syvolix.sharescreen.ui.theme.agreementLinkBlue
import com.syvolix.sharescreen.ui.theme.textSlightGray

/**
 * One shared instance per content lambda, so each recomposition of a screen passes the same object
 * instead of allocating a new one. Each int key also identifies that lambda's trace event.
 */
object ComposableSingletons {
    object PasswordLoginScreenKt {
        @JvmField
        var lambda_1: Function2<Composer, Int, Unit> = composableLambdaInstance(
            key = -555613383,
            tracked = false,
        ) { composer: Composer, changed: Int ->
            if ((changed and 0b1011) == 0b0010 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    // Start and end sit behind the same isTraceInProgress check, so they pair up
                    // while tracing stays on. The string only labels the span for trace tools.
                    traceEventStart(
                        -555613383,
                        changed,
                        -1,
                        "com.syvolix.sharescreen.ui.screen.ComposableSingletons\$PasswordLoginScreenKt.lambda-1.<anonymous> (PasswordLoginScreen.kt:72)",
                    )
                }
                // Fixed white 18sp label, so it does not follow the surrounding text style.
                Text("登录", color = Color.White, fontSize = 18.sp)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        } as Function2<Composer, Int, Unit>
        @JvmField
        var lambda_2: Function2<Composer, Int, Unit> = composableLambdaInstance(
            key = -2128892776,
            tracked = false,
        ) { composer: Composer, changed: Int ->
            if ((changed and 0b1011) == 0b0010 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    traceEventStart(
                        -2128892776,
                        changed,
                        -1,
                        "com.syvolix.sharescreen.ui.screen.ComposableSingletons\$PasswordLoginScreenKt.lambda-2.<anonymous> (PasswordLoginScreen.kt:84)",
                    )
                }
                // No tint is passed, so the arrow takes the surrounding content color.
                Icon(
                    imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                    contentDescription = "Back",
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        } as Function2<Composer, Int, Unit>
        @JvmField
        var lambda_3: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(
            key = -715773305,
            tracked = false,
        ) { _: RowScope, composer: Composer, changed: Int ->
            if ((changed and 0b1010001) == 0b10000 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    traceEventStart(
                        -715773305,
                        changed,
                        -1,
                        "com.syvolix.sharescreen.ui.screen.ComposableSingletons\$PasswordLoginScreenKt.lambda-3.<anonymous> (PasswordLoginScreen.kt:93)",
                    )
                }
                // Reads LocalTextStyle during composition and overrides only the color, so size
                // and weight come from the enclosing style.
                Text("验证码登录", style = LocalTextStyle.current.copy(color = textSlightGray))
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        } as Function3<RowScope, Composer, Int, Unit>
        @JvmField
        var lambda_4: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(
            key = 2046820705,
            tracked = false,
        ) { _: RowScope, composer: Composer, changed: Int ->
            if ((changed and 0b1010001) == 0b10000 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    traceEventStart(
                        2046820705,
                        changed,
                        -1,
                        "com.syvolix.sharescreen.ui.screen.ComposableSingletons\$PasswordLoginScreenKt.lambda-4.<anonymous> (PasswordLoginScreen.kt:141)",
                    )
                }
                // Same rule as the other link text: the enclosing style is kept and only the link
                // color changes.
                Text("忘记密码?", style = LocalTextStyle.current.copy(color = agreementLinkBlue))
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        } as Function3<RowScope, Composer, Int, Unit>
        @JvmField
        var lambda_5: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(
            key = -1909444904,
            tracked = false,
        ) { _: RowScope, composer: Composer, changed: Int ->
            if ((changed and 0b1010001) == 0b10000 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    traceEventStart(
                        -1909444904,
                        changed,
                        -1,
                        "com.syvolix.sharescreen.ui.screen.ComposableSingletons\$PasswordLoginScreenKt.lambda-5.<anonymous> (PasswordLoginScreen.kt:149)",
                    )
                }
                Text("注册账号", style = LocalTextStyle.current.copy(color = agreementLinkBlue))
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        } as Function3<RowScope, Composer, Int, Unit>
        @JvmField
        var lambda_6: Function2<Composer, Int, Unit> = composableLambdaInstance(
            key = 884214611,
            tracked = false,
        ) { composer: Composer, changed: Int ->
            if ((changed and 0b1011) == 0b0010 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    traceEventStart(
                        884214611,
                        changed,
                        -1,
                        "com.syvolix.sharescreen.ui.screen.ComposableSingletons\$PasswordLoginScreenKt.lambda-6.<anonymous> (PasswordLoginScreen.kt:196)",
                    )
                }
                // Gets its own controller from rememberNavController, so any navigation the screen
                // triggers acts on that controller, not on an app-level graph.
                PasswordLoginScreen(
                    rememberNavController(),
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        } as Function2<Composer, Int, Unit>

        fun `getLambda_1$app_prodUniversalRelease`(): Function2<Composer, Int, Unit> {
            return lambda_1
        }

        fun `getLambda_2$app_prodUniversalRelease`(): Function2<Composer, Int, Unit> {
            return lambda_2
        }

        fun `getLambda_3$app_prodUniversalRelease`(): Function3<RowScope, Composer, Int, Unit> {
            return lambda_3
        }

        fun `getLambda_4$app_prodUniversalRelease`(): Function3<RowScope, Composer, Int, Unit> {
            return lambda_4
        }

        fun `getLambda_5$app_prodUniversalRelease`(): Function3<RowScope, Composer, Int, Unit> {
            return lambda_5
        }

        fun `getLambda_6$app_prodUniversalRelease`(): Function2<Composer, Int, Unit> {
            return lambda_6
        }
    }

    object PrivacySettingsScreenKt {
        @JvmField
        var lambda_1: Function2<Composer, Int, Unit> = composableLambdaInstance(
            key = -524937059,
            tracked = false,
        ) { composer: Composer, changed: Int ->
            if ((changed and 0b1011) == 0b0010 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    traceEventStart(
                        -524937059,
                        changed,
                        -1,
                        "com.syvolix.sharescreen.ui.screen.ComposableSingletons\$PrivacySettingsScreenKt.lambda-1.<anonymous> (PrivacySettingsScreen.kt:38)",
                    )
                }
                // White label with no size set, so the size comes from the enclosing text style.
                Text(
                    text = "我的信息",
                    color = Color.White,
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        } as Function2<Composer, Int, Unit>
        @JvmField
        var lambda_2: Function2<Composer, Int, Unit> = composableLambdaInstance(
            key = -1742658146,
            tracked = false,
        ) { composer: Composer, changed: Int ->
            if ((changed and 0b1011) == 0b0010 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    traceEventStart(
                        -1742658146,
                        changed,
                        -1,
                        "com.syvolix.sharescreen.ui.screen.ComposableSingletons\$PrivacySettingsScreenKt.lambda-2.<anonymous> (PrivacySettingsScreen.kt:45)",
                    )
                }
                // Tint is set to white here, unlike the back icon in the login screen, which
                // inherits its color.
                Icon(
                    imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                    contentDescription = "Back",
                    tint = Color.White,
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        } as Function2<Composer, Int, Unit>

        fun `getLambda_1$app_prodUniversalRelease`(): Function2<Composer, Int, Unit> {
            return lambda_1
        }

        fun `getLambda_2$app_prodUniversalRelease`(): Function2<Composer, Int, Unit> {
            return lambda_2
        }
    }
}
