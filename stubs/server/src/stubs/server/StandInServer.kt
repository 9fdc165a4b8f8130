// Stand-in for the app's own server (the backend behind the app's Retrofit APIs, its click tracking and the web
// pages it opens), which cannot be had. A small working server on the JDK's HTTP server that speaks the app's
// protocol (../PROTOCOL.md): AES-encrypted requests and answers, the {code, msg, data} envelope, multipart uploads.
// Host, port and keys come from app-server.properties, the setting the app reads (JVM system properties override).
// Tests and the launcher start it in-process with StandInServer.start() / stop(); a person runs main (README).
package stubs.server

import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.nio.file.Files
import java.security.SecureRandom
import java.util.Base64
import java.util.Properties
import java.util.concurrent.Executors
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

object Settings {
    private val file = Properties().apply {
        Settings::class.java.getResourceAsStream("/app-server.properties")?.use { load(it.reader(Charsets.UTF_8)) }
    }
    operator fun get(key: String): String = System.getProperty(key) ?: file.getProperty(key) ?: error("app-server.properties has no $key")
    val host get() = this["server.host"]
    val port get() = this["server.port"].toInt()
}

object StandInServer {
    private val gson = GsonBuilder().serializeNulls().disableHtmlEscaping().create()
    private val rnd = SecureRandom()
    private var server: HttpServer? = null
    private var backend: Backend? = null

    /** Starts the server on [port] (default: the setting) with fresh state; returns the port. */
    @JvmStatic @JvmOverloads @Synchronized
    fun start(port: Int = Settings.port): Int {
        server?.let { return it.address.port }
        val s = HttpServer.create(InetSocketAddress(Settings.host, port), 0)
        backend = Backend(Files.createTempDirectory("stand-in-uploads"), "http://${Settings.host}:${s.address.port}/")
        s.createContext("/") { ex -> try { serve(ex) } finally { ex.close() } }
        s.executor = Executors.newFixedThreadPool(4) { r -> Thread(r, "stand-in-server").apply { isDaemon = true } }
        s.start()
        server = s
        Backend.log("listening on http://${Settings.host}:${s.address.port}/")
        return s.address.port
    }

    @JvmStatic @Synchronized
    fun stop() {
        server?.stop(0)
        server = null
    }

    /** The SMS code last sent to [mobile] and not used yet (the same code the log prints). */
    @JvmStatic
    fun smsCode(mobile: String): String? = backend?.smsCode(mobile)

    @JvmStatic
    fun main(args: Array<String>) {
        start(args.firstOrNull()?.toInt() ?: Settings.port)
    }

    private fun aes(mode: Int, iv: String, data: ByteArray): ByteArray = Cipher.getInstance("AES/CBC/PKCS5Padding").run {
        init(mode, SecretKeySpec(Settings["aes.key"].toByteArray(Charsets.UTF_8), "AES"), IvParameterSpec(iv.toByteArray(Charsets.UTF_8)))
        doFinal(data)
    }

    private fun form(s: String?, into: JsonObject) = s.orEmpty().split('&').filter { it.isNotEmpty() }.forEach {
        into.addProperty(URLDecoder.decode(it.substringBefore('='), Charsets.UTF_8), URLDecoder.decode(it.substringAfter('=', ""), Charsets.UTF_8))
    }

    private fun merge(e: JsonElement, into: JsonObject) =
        if (e.isJsonObject) e.asJsonObject.entrySet().forEach { into.add(it.key, it.value) } else into.add("list", e)

    private fun multipart(body: ByteArray, contentType: String): List<Part> {
        val text = String(body, Charsets.ISO_8859_1)
        val boundary = "--" + contentType.substringAfter("boundary=").substringBefore(';').trim('"')
        return text.split(boundary).drop(1).filter { !it.startsWith("--") }.mapNotNull { seg ->
            val end = seg.indexOf("\r\n\r\n").takeIf { it >= 0 } ?: return@mapNotNull null
            val head = seg.substring(0, end)
            fun attr(n: String) = Regex("$n=\"([^\"]*)\"").find(head)?.groupValues?.get(1)
            Part(attr("name") ?: "", attr("filename")?.let { String(it.toByteArray(Charsets.ISO_8859_1), Charsets.UTF_8) },
                Regex("(?i)content-type:\\s*(\\S+)").find(head)?.groupValues?.get(1),
                seg.substring(end + 4, seg.length - 2).toByteArray(Charsets.ISO_8859_1))
        }
    }

    private fun serve(ex: HttpExchange) {
        val path = ex.requestURI.path.trimStart('/')
        val p = JsonObject()
        form(ex.requestURI.rawQuery, p)
        val body = ex.requestBody.readBytes()
        val type = ex.requestHeaders.getFirst("Content-Type").orEmpty()
        var files = emptyList<Part>()
        val isMultipart = type.startsWith("multipart/")
        when {
            type.startsWith("application/x-www-form-urlencoded") -> form(String(body, Charsets.UTF_8), p)
            isMultipart -> multipart(body, type).partition { it.filename == null }.let { (fields, f) ->
                fields.forEach { p.addProperty(it.name, String(it.data, Charsets.UTF_8)) }; files = f }
            body.isNotEmpty() -> runCatching { JsonParser.parseString(String(body, Charsets.UTF_8)) }.getOrNull()?.let { merge(it, p) }
        }
        val encrypted = p.has("app_data")
        val (code, answer) = try {
            if (encrypted) {
                if (p.get("app_key")?.asString != Settings["app.key"]) throw Biz(400, "app_key 无效")
                val json = runCatching {
                    String(aes(Cipher.DECRYPT_MODE, p.get("app_iv").asString, Base64.getMimeDecoder().decode(p.get("app_data").asString)), Charsets.UTF_8)
                }.getOrNull()
                merge(json?.let { runCatching { JsonParser.parseString(it) }.getOrNull() } ?: throw Biz(400, "请求解密失败"), p)
            }
            when (val data = backend!!.handle(ex.requestMethod, path, p, files)) {
                is Html -> 200 to Raw(data.text.toByteArray(Charsets.UTF_8), "text/html; charset=utf-8")
                is Raw -> 200 to data
                else -> 200 to envelope(200, "success", data)
            }
        } catch (e: Biz) {
            200 to envelope(e.code, e.message!!, null)
        } catch (e: NotFound) {
            404 to Raw("Not Found".toByteArray(), "text/plain")
        } catch (e: Exception) {
            Backend.log("fault on ${ex.requestMethod} $path: $e")
            500 to Raw("Server Error".toByteArray(), "text/plain")
        }
        val out = if (answer is String && encrypted && !isMultipart) {
            val iv = (1..16).map { ALNUM[rnd.nextInt(ALNUM.length)] }.joinToString("")
            gson.toJson(mapOf("app_iv" to iv, "app_data" to Base64.getEncoder().encodeToString(aes(Cipher.ENCRYPT_MODE, iv, answer.toByteArray()))))
        } else answer
        Backend.log("${ex.requestMethod} /$path -> $code ${if (out is String) answer.toString().take(160) else ""}")
        val (bytes, ctype) = if (out is Raw) out.bytes to out.type else (out as String).toByteArray() to "application/json; charset=utf-8"
        ex.responseHeaders.set("Content-Type", ctype)
        ex.sendResponseHeaders(code, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        ex.responseBody.write(bytes)
    }

    private fun envelope(code: Int, msg: String, data: Any?) = gson.toJson(mapOf("code" to code, "msg" to msg, "data" to data))

    private const val ALNUM = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789"
}
