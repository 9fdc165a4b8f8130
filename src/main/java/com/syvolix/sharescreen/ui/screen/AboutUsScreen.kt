/*
 * Renders the About screen: a top bar with a back button, a centred logo, app name and version,
 * and a footer pinned to the bottom with agreement and privacy links above an embedded web page.
 * Links from the footer buttons and from the embedded page are routed to a
 * "webview_screen/{url}/{title}" destination, with both segments URL-encoded. The version label is
 * read from the package manager through getAppVersionName. The view model's user token flow is
 * collected and passed down to the footer. Clicks on the back button and on both links are
 * reported through the tracker from LocalClickTracker.
 */
package com.syvolix.sharescreen.ui.screen

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.hilt.navigation.compose.hiltViewModel
import com.syvolix.sharescreen.utils.AppUrls
import androidx.navigation.NavController
import androidx.navigation.compose.rememberNavController
import com.syvolix.sharescreen.ui.model.AboutUsViewModel
import com.syvolix.sharescreen.ui.theme.ShareScreenTheme
import com.syvolix.sharescreen.ui.theme.textDark
import com.syvolix.sharescreen.ui.theme.textSlightGray
import com.syvolix.sharescreen.utils.point.LocalClickTracker
import com.zaldalor.aagxsjpcall.R
import java.net.URLEncoder
import java.nio.charset.StandardCharsets

/**
 * Hosts the whole screen. The back button records its click before popping the back stack, so the
 * event is sent while this destination is being left.
 */
@Composable
fun AboutUsScreen(
    navController: NavController,
    viewModel: AboutUsViewModel = hiltViewModel(),
) {
    val tracker = LocalClickTracker.current
    val context = LocalContext.current

    // Starts as null and follows the view model's flow only while the lifecycle is at least
    // STARTED.
    val userToken by viewModel.userToken.collectAsStateWithLifecycle(initialValue = null)

    // The Scaffold's padding is applied to the Box so the content starts below the top bar.
    Scaffold(
        topBar = {
            CenterAlignedTopAppBar(
                title = { Text(text = "关于我们") },
                navigationIcon = {
                    IconButton(
                        onClick = {
                            tracker.trackClick("weather_click_id_27")
                            navController.popBackStack()
                        }
                    ) {
                        Icon(
                            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                            contentDescription = "返回"
                        )
                    }
                },
                colors = TopAppBarDefaults.centerAlignedTopAppBarColors(
                    containerColor = Color.Transparent
                )
            )
        }
    ) { paddingValues ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
        ) {
            // 应用图标和版本信息区域
            Column(
                modifier = Modifier.fillMaxSize(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // 应用图标
                Image(
                    painter = painterResource(id = R.mipmap.app_logo),
                    contentDescription = "App Logo",
                    modifier = Modifier.size(90.dp)
                )


                Spacer(modifier = Modifier.height(16.dp))

                // 应用名称
                Text(
                    text = "天气提醒日历",
                    color = textDark,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold
                )

                // The label below is "V" plus the trimmed version. For example, a versionName of
                // 2.3.1-release shows as V2.3.1.
                Spacer(modifier = Modifier.height(8.dp))

                // 动态获取版本名称并显示
                Text(
                    text = "V${getAppVersionName(context)}",
                    color = textSlightGray,
                    fontSize = 14.sp
                )
            }

            // 页脚区域，固定在底部
            Footer(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(bottom = 16.dp),
                navController = navController,
                token = userToken,
            )
        }
    }
}

/**
 * WebView 页脚组件
 * @param modifier 修饰符
 * @param navController 导航控制器
 */
@Composable
private fun Footer(
    modifier: Modifier = Modifier,
    navController: NavController,
    token: String?,
) {
    // Takes the full width so the links row and the web view are centred. In AboutUsScreen's Box
    // this column is drawn on top of the logo column, which also fills the screen, and is aligned
    // to the bottom.
    Column(
        modifier = modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // 顶部链接
        TopFooterLinks(
            navController = navController,
            token = token
        )

        Spacer(modifier = Modifier.height(16.dp))

        // 嵌入式 WebView
        EmbeddedFooterWebView(
            navController = navController
        )
    }
}

/**
 * 页脚顶部链接
 */
@Composable
private fun TopFooterLinks(
    navController: NavController,
    token: String?,
) {
    val tracker = LocalClickTracker.current

    Row(
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {

        TextButton(
            onClick = {
                tracker.trackClick("weather_click_id_28")
                val url = AppUrls.USER_AGREEMENT

                val encodedUrl = URLEncoder.encode(url, StandardCharsets.UTF_8.name())
                val encodedTitle = URLEncoder.encode("用户协议", StandardCharsets.UTF_8.name())
                navController.navigate("webview_screen/$encodedUrl/$encodedTitle")
            }
        ) {
            Text(text = "用户协议")
        }

        Text(
            text = "|",
            modifier = Modifier.padding(horizontal = 8.dp),
            color = Color.LightGray
        )

        // Uses the same route pattern as the agreement link and differs only in URL, title and
        // tracked id.
        TextButton(
            onClick = {
                tracker.trackClick("weather_click_id_29")

                val url = AppUrls.PRIVACY_POLICY

                val encodedUrl = URLEncoder.encode(url, StandardCharsets.UTF_8.name())
                val encodedTitle = URLEncoder.encode("隐私政策", StandardCharsets.UTF_8.name())
                navController.navigate("webview_screen/$encodedUrl/$encodedTitle")
            }
        ) {
            Text(text = "隐私政策")
        }
    }
}

/**
 * 嵌入的 WebView
 */
@Composable
private fun EmbeddedFooterWebView(
    navController: NavController
) {
    val context = LocalContext.current

    // Serves both as the page to load and as the one URL the client lets this WebView open in
    // place. The check is exact string equality, so any variant of it, such as one with a trailing
    // slash, is handled as an outside link.
    val footerUrl = AppUrls.ICP_URL

    // The factory builds and configures the WebView; the page itself is loaded in update, after
    // the view exists.
    AndroidView(
        factory = {
            WebView(it).apply {
                setBackgroundColor(Color.Transparent.hashCode())
                isVerticalScrollBarEnabled = false
                isHorizontalScrollBarEnabled = false
                overScrollMode = View.OVER_SCROLL_NEVER

                settings.apply {
                    // JavaScript and DOM storage are turned on so the footer page's scripts and
                    // web storage can run.
                    javaScriptEnabled = true
                    domStorageEnabled = true
                }

                webViewClient = object : WebViewClient() {
                    // Returning false lets the WebView load the request itself. Returning true
                    // tells it this code handled the link, so the WebView stays on its current
                    // page.
                    override fun shouldOverrideUrlLoading(
                        view: WebView?,
                        request: WebResourceRequest?
                    ): Boolean {
                        // A null request is left to the WebView's default handling.
                        val uri = request?.url ?: return false
                        val url = uri.toString()
                        // 页脚页面本身在当前 WebView 内加载
                        if (url == footerUrl) return false
                        // Web links open a new in-app web screen. The title is the embedded page's
                        // current title, or the link URL when that title is null or empty.
                        if (uri.scheme == "http" || uri.scheme == "https") {
                            // 页脚中的网页链接在应用内的网页页面打开
                            val title = view?.title?.takeIf { title -> title.isNotEmpty() } ?: url
                            val encodedUrl = URLEncoder.encode(url, StandardCharsets.UTF_8.name())
                            val encodedTitle = URLEncoder.encode(title, StandardCharsets.UTF_8.name())
                            navController.navigate("webview_screen/$encodedUrl/$encodedTitle")
                        } else {
                            // 其他协议交给系统处理
                            try {
                                // Other schemes, such as mailto or tel, go to whatever app handles
                                // ACTION_VIEW. If no app can, the exception is printed and the tap
                                // has no visible effect.
                                context.startActivity(Intent(Intent.ACTION_VIEW, uri))
                            } catch (e: ActivityNotFoundException) {
                                e.printStackTrace()
                            }
                        }
                        // Reached from both branches, so a clicked link never replaces the footer
                        // page inside this WebView.
                        return true
                    }
                }
                // Full width and content-sized height, matching the Compose modifier below so the
                // view grows to the height of the page.
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        },
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        update = { webView ->
            webView.loadUrl(footerUrl)
        }
    )
}

/**
 * 动态获取并解析应用版本名称
 * @param context Context
 * @return 解析后的版本号字符串
 */
private fun getAppVersionName(context: Context): String {
    return try {
        // Looks up this app's own package with flags 0, which requests only the basic package
        // info.
        val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
        // A null versionName falls back to 1.0.0 before trimming. Only the text before the first
        // hyphen is kept: 1.4.2-beta-3 gives 1.4.2, and 2.0 stays 2.0.
        val versionFullName = packageInfo.versionName ?: "1.0.0"
        // 取第一个 "-" 之前的部分作为版本号
        versionFullName.split("-").firstOrNull() ?: versionFullName
    } catch (e: PackageManager.NameNotFoundException) {
        // If the lookup throws, the error is printed and the default 1.0.0 is returned instead of
        // propagating.
        e.printStackTrace()
        "1.0.0" // 默认版本号
    }
}

/**
 * 关于我们屏幕的预览
 */
@Preview(showBackground = true)
@Composable
fun AboutUsScreenPreview() {
    // Wraps the screen in the app theme with a fresh nav controller; the view model still comes
    // from the hiltViewModel default.
    ShareScreenTheme {
        AboutUsScreen(navController = rememberNavController())
    }
}
