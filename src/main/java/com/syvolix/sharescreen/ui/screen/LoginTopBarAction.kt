/*
 * Provides the top-bar action that switches from code login to password login, as a RowScope
 * composable.
 */
package com.syvolix.sharescreen.ui.screen

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import com.syvolix.sharescreen.utils.point.ClickTracker

internal class LoginTopBarAction(
    private val clickTracker: ClickTracker,
    private val navController: NavController
) : @Composable() (RowScope) -> Unit {
  @Composable
  public override fun invoke(rowScope: RowScope) {
    // The click handler records the tap and then navigates to the password login route; the
    // RowScope argument is not used.
    TextButton(
        onClick = PasswordLoginClick(clickTracker = clickTracker, navController = navController),
        content = {
          Text(text = "密码登录")
        }
    )
  }
}
