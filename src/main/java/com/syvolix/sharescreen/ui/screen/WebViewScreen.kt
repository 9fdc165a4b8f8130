/*
 * Shows one web page under a centered title bar. The AndroidView factory builds the WebView once
 * and stores it in remembered state. The back action, shared by the system back key and the
 * toolbar arrow, reads that state to step through page history before leaving the route. The first
 * load happens in update, while the page still has no URL.
 */
package com.syvolix.sharescreen.ui.screen

import android.annotation.SuppressLint
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import com.syvolix.sharescreen.ui.model.WebViewViewModel
import com.syvolix.sharescreen.utils.point.LocalClickTracker

/**
 * A web page with a title bar ("webview_screen/{url}/{title}", both URLEncoder-encoded by the callers). Back goes
 * through the page history first. A logged-in user's token goes along as the "token" header.
 */
@SuppressLint("SetJavaScriptEnabled")
@Composable
fun WebViewScreen(
    navController: NavController,
    url: String,
    title: String,
    viewModel: WebViewViewModel = hiltViewModel()
) {
    // Comes from the composition; where no tracker is provided, clicks are dropped.
    val tracker = LocalClickTracker.current
    // Null until the view model's flow emits, so the screen starts out as logged out and sends no
    // token header.
    val token by viewModel.userToken.collectAsStateWithLifecycle(initialValue = null)
    // Null until the AndroidView factory has run; after that it holds the one WebView this screen
    // uses.
    val webView = remember { mutableStateOf<WebView?>(null) }
    // Pops the route when the WebView is not built yet or has no page to go back to.
    val goBack = {
        val page = webView.value
        if (page != null && page.canGoBack()) page.goBack() else navController.popBackStack()
    }
    BackHandler { goBack() }
    Scaffold(topBar = {
        CenterAlignedTopAppBar(
            title = { Text(title) },
            navigationIcon = {
                IconButton(onClick = { tracker.trackClick("webview_back"); goBack() }) {
                    Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "返回")
                }
            }
        )
    }) { padding ->
        AndroidView(modifier = Modifier.padding(padding).fillMaxSize(), factory = { context ->
            WebView(context).apply {
                // Scripts run in the page; hence the lint suppression on the function.
                settings.javaScriptEnabled = true
                // Gives pages localStorage and sessionStorage.
                settings.domStorageEnabled = true
                // A plain client keeps clicked links loading inside this WebView rather than in an
                // outside browser.
                webViewClient = WebViewClient()
                webView.value = this
            }
        }, update = { page ->
            if (page.url == null) page.loadUrl(url, token?.let { mapOf("token" to it) } ?: emptyMap())
        })
    }
}
