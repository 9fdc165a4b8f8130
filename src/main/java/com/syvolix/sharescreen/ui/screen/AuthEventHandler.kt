package com.syvolix.sharescreen.ui.screen

import android.content.Context
import android.widget.Toast
import androidx.navigation.NavController
import com.syvolix.sharescreen.ui.model.AuthEvent

/**
 * One handler for the auth view models' events. BaseAuthViewModel sends Success for three things, told apart by
 * its texts: "验证码已发送" starts the countdown, "正在同步用户数据..." keeps the spinner while the account syncs,
 * any other Success is the end of a login: back to a fresh main_graph in place of the old one (no duplicate).
 */
fun handleAuthEvent(
    context: Context,
    event: AuthEvent,
    navController: NavController,
    setLoading: (Boolean) -> Unit,
    setCountingDown: (Boolean) -> Unit
) {
    when (event) {
        is AuthEvent.Loading -> setLoading(true)
        is AuthEvent.Success -> {
            Toast.makeText(context, event.message, Toast.LENGTH_SHORT).show()
            when (event.message) {
                "验证码已发送" -> setCountingDown(true)
                "正在同步用户数据..." -> setLoading(true)
                else -> {
                    setLoading(false)
                    navController.navigate("main_graph") { popUpTo("main_graph") { inclusive = true } }
                }
            }
        }
        is AuthEvent.Failure -> {
            setLoading(false)
            if (event.message.isNotBlank()) Toast.makeText(context, event.message, Toast.LENGTH_LONG).show()
        }
        is AuthEvent.NavigateToHome -> {
            setLoading(false)
            navController.popBackStack()
        }
    }
}
