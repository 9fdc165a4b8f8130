package com.syvolix.sharescreen.ui.screen

import android.annotation.SuppressLint
import android.webkit.ConsoleMessage
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.syvolix.sharescreen.core.network.ServerSettings

/** Page that runs the Aliyun slider captcha; it talks back through the interface named [CAPTCHA_JS_NAME]. */
val CAPTCHA_PAGE_URL = ServerSettings.baseUrl.trimEnd('/') + "/captcha/aliyun.html"
const val CAPTCHA_JS_NAME = "AliyunCaptcha"

/**
 * Called by the captcha page's script: `AliyunCaptcha.onVerified(captchaVerifyParam, callbackName)` once the slider
 * passes (callbackName is the JS function that takes the server's verdict), `AliyunCaptcha.onFailed()` when the user
 * closes it or it fails.
 */
class AliyunCaptchaJsInterface(
    private val onVerified: (captchaVerifyParam: String, callbackName: String) -> Unit,
    private val onFailed: () -> Unit
) {
    @JavascriptInterface
    fun onVerified(captchaVerifyParam: String, callbackName: String) = onVerified.invoke(captchaVerifyParam, callbackName)

    @JavascriptInterface
    fun onFailed() = onFailed.invoke()
}

/** The captcha page in a WebView with the JS bridge; console lines go to [onMessage]. */
@SuppressLint("SetJavaScriptEnabled")
@Composable
fun AliyunCaptchaWebView(
    modifier: Modifier = Modifier,
    jsInterface: AliyunCaptchaJsInterface,
    onWebViewCreated: (WebView) -> Unit = {},
    onMessage: (String) -> Unit = {}
) {
    AndroidView(modifier = modifier, factory = { context ->
        WebView(context).apply {
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            webViewClient = WebViewClient()
            webChromeClient = object : WebChromeClient() {
                override fun onConsoleMessage(message: ConsoleMessage): Boolean {
                    onMessage(message.message())
                    return true
                }
            }
            addJavascriptInterface(jsInterface, CAPTCHA_JS_NAME)
            onWebViewCreated(this)
            loadUrl(CAPTCHA_PAGE_URL)
        }
    })
}
