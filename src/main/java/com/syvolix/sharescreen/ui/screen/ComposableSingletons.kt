package com.syvolix.sharescreen.ui.screen

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.navigation.compose.rememberNavController
import com.syvolix.sharescreen.ui.theme.TextSlightGray

/**
 * Each lambda is a val on an object, so one instance is built on first access and reused on every
 * recomposition rather than reallocated.
 */
object ComposableSingletons {
    object ForgotPasswordScreenKt {
        /**
         * The empty body means any slot given this lambda draws nothing.
         */
        val lambda1: @Composable () -> Unit = {
        }
        val lambda2: @Composable () -> Unit = {
            Icon(Icons.AutoMirrored.Filled.ArrowBack, "Back")
        }
        /**
         * rememberNavController creates a controller separate from any the app hosts elsewhere, so
         * this screen's navigation acts only on it.
         */
        val lambda3: @Composable () -> Unit = {
            ForgotPasswordScreen(navController = rememberNavController())
        }
    }


    object InviteFriendScreenKt {
        val lambda1: @Composable () -> Unit = {
            Icon(
                imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                contentDescription = "Back",
                tint = Color.White
            )
        }
    }


    object FeedbackScreenKt {
        val lambda1: @Composable () -> Unit = {
            Text("问题反馈", fontWeight = FontWeight.Bold)
        }
        val lambda2: @Composable () -> Unit = {
            Icon(Icons.AutoMirrored.Filled.ArrowBack, "Back")
        }
        /**
         * The RowScope receiver means this fits only slots that supply RowScope, such as Button
         * content.
         */
        val lambda3: @Composable RowScope.() -> Unit = {
            Text("我的反馈")
        }
        val lambda4: @Composable () -> Unit = {
            Text(
                "请填写您需要反馈的问题",
                color = TextSlightGray
            )
        }
        val lambda5: @Composable () -> Unit = {
            Icon(
                Icons.Default.Close,
                contentDescription = "Remove Image",
                modifier = Modifier.size(14.dp),
                tint = Color.White
            )
        }
        /**
         * Like lambda3, this gets its own fresh NavController.
         */
        val lambda6: @Composable () -> Unit = {
            FeedbackScreen(navController = rememberNavController())
        }
    }
}
