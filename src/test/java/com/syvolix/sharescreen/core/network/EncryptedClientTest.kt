/*
 * Checks the encrypted OkHttp client end to end against a MockWebServer that plays the server side
 * with plain javax.crypto AES/CBC. api() builds a Retrofit service on the module's Gson and
 * encrypted client with its three interceptors. Each reply is enqueued as an app_iv/app_data
 * wrapper around an encrypted envelope, and each recorded request is decrypted back to its JSON
 * parameters, so both directions are asserted. The second test sends plain HTTP errors and watches
 * the GlobalEventBus for the logout event a 401 must raise.
 */
package com.syvolix.sharescreen.core.network

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.syvolix.sharescreen.core.common.GlobalEvent
import com.syvolix.sharescreen.core.common.GlobalEventBus
import com.syvolix.sharescreen.core.model.base.ApiResponse
import com.syvolix.sharescreen.core.network.data.AppInfoProviderImpl
import com.syvolix.sharescreen.core.network.interceptor.DecryptionInterceptor
import com.syvolix.sharescreen.core.network.interceptor.EncryptionInterceptor
import com.syvolix.sharescreen.core.network.interceptor.ErrorInterceptor
import com.syvolix.sharescreen.core.network.utils.safeApiCallForBaseResponse
import com.syvolix.sharescreen.data.UserPreferencesRepository
import com.syvolix.sharescreen.data.remote.WeatherApiService
import com.syvolix.sharescreen.data.remote.request.ReorderRequest
import java.net.URLDecoder
import java.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** The encrypted client of NetworkModule against a local server that speaks PROTOCOL.md with plain JDK crypto. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class EncryptedClientTest {
    /**
     * One server per test instance; takeRequest returns requests in the order they arrived, so
     * each call is checked right after it is made.
     */
    private val server = MockWebServer()
    /**
     * This is the bus handed to ErrorInterceptor; the 401 test collects from this same instance,
     * and a separate bus would never see the event.
     */
    private val bus = GlobalEventBus()

    /**
     * Runs after every test so the server's port and thread do not outlive it.
     */
    @After
    fun stop() = server.shutdown()

    /**
     * Stores token tok-1 before building the client, because decryptedParams expects that token
     * both as a plain field and inside the encrypted data.
     */
    private fun api(): WeatherApiService {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val prefs = UserPreferencesRepository(context).also { runBlocking { it.saveUserLoginInfo("tok-1") } }
        val gson = NetworkModule.provideGson()
        val client = NetworkModule.provideEncryptedOkHttpClient(
            EncryptionInterceptor(gson, AppInfoProviderImpl(context, prefs)), DecryptionInterceptor(gson), ErrorInterceptor(bus)
        )
        // server.url("/") gives the port the server bound to, so the base URL can only be built
        // once the server exists.
        return Retrofit.Builder().baseUrl(server.url("/")).client(client)
            .addConverterFactory(GsonConverterFactory.create(gson)).build().create(WeatherApiService::class.java)
    }

    /**
     * Both directions use the key bytes from ServerSettings.aesKey; the IV is the raw bytes of a
     * string, so that string must be 16 bytes long for CBC, as the fixed one in encrypted() is.
     */
    private fun cipher(mode: Int, iv: String) = Cipher.getInstance("AES/CBC/PKCS5Padding").apply {
        init(mode, SecretKeySpec(ServerSettings.aesKey.toByteArray(), "AES"), IvParameterSpec(iv.toByteArray()))
    }

    /**
     * Builds the reply a real server would send: the envelope is encrypted with a fixed IV, Base64
     * encoded, and wrapped with that IV in the outer JSON the decryption interceptor unwraps.
     */
    private fun encrypted(envelope: String): MockResponse {
        val iv = "0123456789abcdef"
        val data = Base64.getEncoder().encodeToString(cipher(Cipher.ENCRYPT_MODE, iv).doFinal(envelope.toByteArray()))
        return MockResponse().setBody("""{"app_iv":"$iv","app_data":"$data"}""")
    }

    /**
     * Takes the request fields as a name-to-value map, from query parameters or from a decoded
     * form body. It checks the plain app_key and token fields, then decrypts app_data with the
     * request's own IV. The MIME decoder tolerates line breaks in the Base64 text, which the basic
     * decoder would reject.
     */
    private fun decryptedParams(fields: Map<String, String?>): JsonObject {
        assertEquals(ServerSettings.appKey, fields["app_key"])
        assertEquals("tok-1", fields["token"])
        // A missing app_iv or app_data throws here through !!, which fails the test.
        val plain = cipher(Cipher.DECRYPT_MODE, fields["app_iv"]!!).doFinal(Base64.getMimeDecoder().decode(fields["app_data"]!!))
        return JsonParser.parseString(String(plain)).asJsonObject
    }

    @Test
    fun requestsTravelEncryptedAndEncryptedAnswersComeBackAsTheEnvelope() = runBlocking {
        val api = api()
        // The envelope's region_name has to arrive in the model as name, so the check covers the
        // Gson mapping after decryption.
        server.enqueue(encrypted("""{"code":200,"msg":"ok","data":[{"region_id":101,"region_name":"北京","lat":"39.9","lon":"116.4"}]}"""))
        // The query holds a space and non-ASCII text, and the decrypted q must still equal it
        // exactly.
        val found = safeApiCallForBaseResponse { api.searchCities("北 京") }
        assertEquals("北京", (found as ApiResponse.Success).data.single().name)
        val get = server.takeRequest().requestUrl!!
        val getParams = decryptedParams(get.queryParameterNames.associateWith { get.queryParameter(it) })
        assertEquals("北 京", getParams["q"].asString)
        assertEquals("tok-1", getParams["token"].asString)
        // Besides the call's own q, the decrypted data carries the token and app_channel_id, both
        // compared as strings.
        assertEquals("201", getParams["app_channel_id"].asString)

        // A business error comes inside an HTTP 200: code 409 in the envelope must become
        // ApiResponse.Error with the envelope's code and msg.
        server.enqueue(encrypted("""{"code":409,"msg":"城市重复","data":null}"""))
        assertEquals(ApiResponse.Error(409, "城市重复"), safeApiCallForBaseResponse { api.reorderCities(ReorderRequest(listOf(3, 1))) })
        val post = server.takeRequest()
        assertEquals("POST", post.method)
        // The POST body is a form. It is split on & and then only on the first =, because Base64
        // values may end in = padding, and both sides are URL-decoded.
        val form = post.body.readUtf8().split("&").associate { pair ->
            pair.split("=", limit = 2).let { URLDecoder.decode(it[0], "UTF-8") to URLDecoder.decode(it[1], "UTF-8") }
        }
        // ids is a JSON array inside the decrypted data, so its compact toString is [3,1].
        assertEquals("[3,1]", decryptedParams(form)["ids"].toString())
    }

    @Test
    fun httpStatusErrorsPassThroughAnd401LogsOut() = runBlocking {
        val api = api()
        // A plain 404 without the encrypted wrapper must still yield ApiResponse.Error carrying
        // the HTTP status.
        server.enqueue(MockResponse().setResponseCode(404).setBody("Not Found"))
        assertEquals(404, (safeApiCallForBaseResponse { api.getHotCities() } as ApiResponse.Error).code)

        // UNDISPATCHED starts collecting at once, so the subscription exists before the 401 is
        // sent; an event emitted earlier could be missed if the flow does not replay.
        val event = async(start = CoroutineStart.UNDISPATCHED) { bus.events.first() }
        server.enqueue(MockResponse().setResponseCode(401))
        assertEquals(401, (safeApiCallForBaseResponse { api.getHotCities() } as ApiResponse.Error).code)
        assertSame(GlobalEvent.ForceLogout, event.await())
    }
}
