package com.syvolix.sharescreen.core.network

import java.util.Properties

/**
 * The server address and the shared keys, read from `app-server.properties` on the class path; a JVM
 * system property of the same name overrides each entry.
 */
object ServerSettings {
    private val file = Properties().apply {
        ServerSettings::class.java.classLoader?.getResourceAsStream("app-server.properties")?.use { load(it) }
    }

    private fun setting(name: String): String =
        System.getProperty(name) ?: file.getProperty(name) ?: error("Missing setting $name in app-server.properties")

    val host: String = setting("server.host")
    val port: Int = setting("server.port").toInt()
    val aesKey: String = setting("aes.key")
    val appKey: String = setting("app.key")
    val baseUrl: String = "http://$host:$port/"
}
