/*
 * Chooses the Material 3 color scheme and styles the status bar, then wraps the content in
 * MaterialTheme. With dynamicColor on and Android 12 or later, the colors come from the system
 * wallpaper. Otherwise darkTheme picks one of the two fixed schemes below. After each
 * recomposition, a side effect makes the status bar transparent and sets its icon shade from
 * darkTheme.
 */
package com.syvolix.sharescreen.ui.theme

import android.app.Activity
import android.os.Build
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.dynamicDarkColorScheme
import androidx.compose.material3.dynamicLightColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.core.view.WindowCompat

private val DarkColorScheme = darkColorScheme(
    primary = Purple80,
    secondary = PurpleGrey80,
    tertiary = Pink80
)

private val LightColorScheme = lightColorScheme(
    primary = Purple40,
    secondary = PurpleGrey40,
    tertiary = Pink40
)

@Composable
fun ShareScreenTheme(
    darkTheme: Boolean = false,
    // Dynamic color is available on Android 12+
    dynamicColor: Boolean = true,
    content: @Composable () -> Unit
) {
    // The first matching branch wins. With dynamicColor true on API 30, the first branch is
    // skipped, so darkTheme alone picks the fixed scheme.
    val colorScheme = when {
        dynamicColor && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S -> {
            val context = LocalContext.current
            if (darkTheme) dynamicDarkColorScheme(context) else dynamicLightColorScheme(context)
        }

        darkTheme -> DarkColorScheme
        else -> LightColorScheme
    }

    val view = LocalView.current
    // In the editor preview, the window changes are skipped and only the theme is applied.
    if (!view.isInEditMode) {
        // SideEffect runs after every successful composition, so the window follows the latest
        // darkTheme value.
        SideEffect {
            // The view's context must itself be an Activity, or this cast throws.
            val window = (view.context as Activity).window
            
            // 设置状态栏背景为透明
            window.statusBarColor = Color.Transparent.toArgb()
            
            // 状态栏图标外观跟随 darkTheme 参数: dark icons over a light theme, light ones over a dark theme
            val insetsController = WindowCompat.getInsetsController(window, view)
            // darkTheme defaults to false, so by default the status bar gets dark icons.
            insetsController.isAppearanceLightStatusBars = !darkTheme
        }
    }

    MaterialTheme(
        colorScheme = colorScheme,
        typography = Typography,
        content = content
    )
}
