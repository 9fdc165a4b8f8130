package com.syvolix.sharescreen.model

import android.app.Application
import com.syvolix.sharescreen.TestClients
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import com.syvolix.sharescreen.core.database.AppDatabase
import com.syvolix.sharescreen.core.database.DatabaseModule
import com.syvolix.sharescreen.core.domain.GetAppConfigUseCase
import com.syvolix.sharescreen.core.model.base.ApiResponse
import com.syvolix.sharescreen.core.model.base.AppError
import com.syvolix.sharescreen.core.network.data.remote.ConfigApiService
import com.syvolix.sharescreen.data.remote.AttachmentApiService
import com.syvolix.sharescreen.data.remote.AuthApiService
import com.syvolix.sharescreen.data.remote.FeedbackApiService
import com.syvolix.sharescreen.data.remote.SendSmsRequest
import com.syvolix.sharescreen.data.remote.request.LoginRequest
import com.syvolix.sharescreen.data.remote.request.SubmitFeedbackRequest
import com.syvolix.sharescreen.data.remote.response.AppConfigManager
import com.syvolix.sharescreen.data.remote.response.ConfigRepository
import com.syvolix.sharescreen.domain.LoginUseCase
import com.syvolix.sharescreen.domain.SubmitFeedbackUseCase
import com.syvolix.sharescreen.domain.UploadImageUseCase
import java.io.File
import javax.inject.Provider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.server.StandInServer

/** The repositories on the program's own encrypted/plain clients and Room, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RepositoriesTest {
    private val context: Application = ApplicationProvider.getApplicationContext()
    /**
     * The clients, bus and preferences all come from this one instance, so the token logIn writes
     * to prefs is the one later calls depend on.
     */
    private val clients = TestClients(context)
    private val gson = clients.gson
    private val bus = clients.bus
    private val prefs = clients.prefs
    private val encrypted = clients.encrypted
    private val plain = clients.plain
    /**
     * The auth repository talks to the server over the encrypted client.
     */
    private val auth = AuthRepository(encrypted.create(AuthApiService::class.java))
    /**
     * Assigned in open before every test and closed after it.
     */
    private lateinit var db: AppDatabase

    @Before
    fun open() {
        // Deleting the file first makes each test start empty, even if an earlier run left data
        // behind.
        context.deleteDatabase(AppDatabase.DATABASE_NAME)
        // The providers read db only when called, which lets this database's own DAOs be handed to
        // the builder before db is assigned.
        db = DatabaseModule.provideAppDatabase(context, Provider { db.memorialDao() }, Provider { db.cityDao() })
        // Removes any token left by an earlier test, so each test starts logged out.
        runBlocking { prefs.clearUserLoginInfo() }
    }

    @After
    fun close() = db.close()

    /** Logs [mobile] in with an SMS code as the login screen does and keeps the token as BaseAuthViewModel does. */
    private suspend fun logIn(mobile: String) {
        val key = (auth.checkCaptcha("slide-ok") as ApiResponse.Success).data.captchaKey!!
        assertTrue(auth.sendSms(SendSmsRequest(mobile, key, "login")) is ApiResponse.Success)
        // StandInServer.smsCode reads the code the server made for this mobile, so no real SMS is
        // needed.
        val login = LoginUseCase(auth, bus)(LoginRequest(mobile, StandInServer.smsCode(mobile)!!)).first()
        prefs.saveUserLoginInfo(login.getOrThrow().token)
    }

    @Test
    fun codeLoginKeepsTheTokenAndTheProfileRefreshLandsInRoom() = runBlocking {
        val key = (auth.checkCaptcha("slide-ok") as ApiResponse.Success).data.captchaKey!!
        auth.sendSms(SendSmsRequest("13800000001", key, "login"))
        // A wrong code makes the flow emit a failed Result whose exception is a BusinessError
        // carrying the server's message.
        val wrong = LoginUseCase(auth, bus)(LoginRequest("13800000001", "000000x")).first().exceptionOrNull()
        assertEquals("验证码错误", (wrong as AppError.BusinessError).serverMessage)

        logIn("13800000002")
        val profiles = UserProfileRepository(encrypted.create(AuthApiService::class.java), db.userProfileDao())
        assertTrue(profiles.refreshUserProfile() is ApiResponse.Success)
        // The profile flow may emit null before Room holds the refreshed row, so the wait takes
        // the first non-null value. The nickname is 用户 plus the mobile's last four digits, e.g.
        // 13800000002 gives 用户0002.
        assertEquals("用户0002", withTimeout(10_000) { profiles.getUserProfileFlow().first { it != null } }!!.nickname)
        profiles.clearUserProfile()
        // After clearing, the flow's first value is null again.
        assertNull(profiles.getUserProfileFlow().first())
    }

    @Test
    fun feedbackWithAnUploadedImageIsListedAndCachedInRoom() = runBlocking {
        logIn("13800000003")
        // A small file in the cache dir gives the upload real content behind a file Uri.
        val image = File(context.cacheDir, "pick.png").apply { writeBytes(byteArrayOf(-119, 80, 78, 71, 13, 10, 26, 10, 1, 2)) }
        // The upload goes over the plain client, not the encrypted one; the use case's result is
        // the URL the server gives back.
        val url = UploadImageUseCase(AttachmentRepository(plain.create(AttachmentApiService::class.java), context), bus)(Uri.fromFile(image))
            .first().getOrThrow()
        // The URL doubles as the failure message, so a wrong URL shows up in the report.
        assertTrue(url, url.contains("/uploads/"))
        val api = encrypted.create(FeedbackApiService::class.java)
        assertTrue(SubmitFeedbackUseCase(FeedbackRepository(api), bus)(SubmitFeedbackRequest(2, "图标不显示", listOf(url))).first().isSuccess)

        // Refreshing writes the server's list into Room, which getFeedbackHistory then reads.
        val history = FeedbackListRepository(api, db, gson)
        assertTrue(history.refreshFeedbackHistory() is ApiResponse.Success)
        // The user is new, so exactly one feedback exists and single holds.
        val cached = history.getFeedbackHistory().first().single()
        assertEquals(listOf("图标不显示", "问题反馈", url), listOf(cached.content, cached.typeName, cached.images.single()))

        // Logged out, the server refuses the list; the cache stays as it was.
        prefs.clearUserLoginInfo()
        assertTrue(history.refreshFeedbackHistory() is ApiResponse.Error)
        assertEquals(1, history.getFeedbackHistory().first().size)
    }

    @Test
    fun configIsKeptAcrossStartsAndFeedsAppConfigManager() = runBlocking {
        val api = encrypted.create(ConfigApiService::class.java)
        val repository = ConfigRepository(context, api, gson)
        // Fetching through the use case also stores the config, so the repository's flow must
        // equal what was fetched.
        val fetched = GetAppConfigUseCase(repository, bus)(Unit).first().getOrThrow()
        assertEquals(fetched, repository.getAppConfigFlow().first())

        // The next start knows the last config before any fetch; ad_time comes in seconds, the manager hands out ms.
        val manager = AppConfigManager(ConfigRepository(context, api, gson))
        // Both state flows may start at null, so each wait skips to the first non-null value,
        // bounded by ten seconds.
        assertEquals(fetched.wxAppid, withTimeout(10_000) { manager.appConfigState.first { it != null } }!!.wxAppid)
        assertEquals(fetched, withTimeout(10_000) { manager.configState.first { it != null } })
        // An ad_time of 60 seconds comes out as 60 × 1000 = 60_000 ms.
        assertEquals(60_000, manager.getAdTime())
    }

    /**
     * One server serves every test in the class, and the tests log in with distinct mobile
     * numbers, so accounts made in one test do not show up in another.
     */
    companion object {
        @BeforeClass @JvmStatic
        fun startServer() { StandInServer.start() }

        @AfterClass @JvmStatic
        fun stopServer() = StandInServer.stop()
    }
}
