/*
 * Starts a JDK HttpServer on a free loopback port and points NetworkUtils.postRequestAsync at it.
 * It then checks that the body arrives as URL-encoded form fields token, eventType and eventInfo.
 * The handler runs on the server's thread, parses the body into a map and passes it through a
 * one-slot queue. The test polls that queue for up to ten seconds, and the server is stopped even
 * when the assertion fails.
 */
package com.syvolix.sharescreen.utils.point

import androidx.test.core.app.ApplicationProvider
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class NetworkUtilsTest {
    @Test
    fun clickEventIsPostedAsFormFields() {
        val received = ArrayBlockingQueue<Map<String, String>>(1)
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/userBehaviorPost") { exchange ->
            val form = exchange.requestBody.readBytes().decodeToString().split("&").associate {
                // limit = 2 keeps any '=' inside a value whole. A pair without '=' splits into one
                // part, and the destructuring then throws.
                val (k, v) = it.split("=", limit = 2)
                k to URLDecoder.decode(v, "UTF-8")
            }
            received.offer(form)
            // A length of -1 sends the 200 with an empty body.
            exchange.sendResponseHeaders(200, -1)
            exchange.close()
        }
        server.start()
        try {
            NetworkUtils.init(ApplicationProvider.getApplicationContext())
            val url = "http://127.0.0.1:${server.address.port}/userBehaviorPost"
            NetworkUtils.postRequestAsync(url, "tok", """{"id":"btn","page":"main"}""", "click")
            assertEquals(
                mapOf("token" to "tok", "eventType" to "click", "eventInfo" to """{"id":"btn","page":"main"}"""),
                received.poll(10, TimeUnit.SECONDS)
            )
        } finally {
            server.stop(0)
        }
    }
}
