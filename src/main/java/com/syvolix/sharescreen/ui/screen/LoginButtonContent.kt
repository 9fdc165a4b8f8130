/*
 * Supplies the inner content of the login button as a RowScope composable that switches between a
 * spinner and a text label based on the shared login UI state.
 */
package com.syvolix.sharescreen.ui.screen

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.syvolix.sharescreen.ui.model.CodeLoginUiState

internal class LoginButtonContent(
    private val codeLoginState: State<CodeLoginUiState>
) : @Composable() (RowScope) -> Unit {
  @Composable
  public override fun invoke(rowScope: RowScope) {
    // Reading the State value here subscribes this content to changes, so it recomposes when
    // loading starts or ends; while loading, a 24 dp white spinner replaces the label.
    if (codeLoginState.value.isLoading) {
      CircularProgressIndicator(
          modifier = Modifier.size(size = 24.dp),
          color = Color.White,
          strokeWidth = 2.dp
      )
    } else {
      // When not loading, the bold login label uses the theme's bodyLarge style.
      Text(text = "登录", style = MaterialTheme.typography.bodyLarge.copy(fontWeight =
          FontWeight.Bold))
    }
  }
}
