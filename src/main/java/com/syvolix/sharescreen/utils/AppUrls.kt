/*
 * Builds fixed web page URLs on the configured server base URL, computed once when the object is
 * first used.
 */
package com.syvolix.sharescreen.utils

import com.syvolix.sharescreen.core.network.ServerSettings

object AppUrls {
    // 您可以在这里定义所有项目的 URL
    // 为了方便管理，可以把不同环境的URL也放在这里
    private val BASE_URL = ServerSettings.baseUrl.trimEnd('/')

    const val APP_CHANNEL = "android"
    val PRIVACY_POLICY = "$BASE_URL/html_article/201/269.html"
    val USER_AGREEMENT = "$BASE_URL/html_article/201/267.html"
    val VIP_SERVICE_AGREEMENT = "$BASE_URL/html_article/101/272.html"
    val ICP_URL = "$BASE_URL/html_article/201/273.html"

    // 桌面部件使用
    val WIDGET_HELP_URL = "$BASE_URL/help/01/"
    const val ADD_WIDGET_TUTORIAL = "https://your-website.com/widget-tutorial"
}
