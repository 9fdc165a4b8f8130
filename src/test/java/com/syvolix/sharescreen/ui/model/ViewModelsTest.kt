package com.syvolix.sharescreen.ui.model

import android.app.Application
import com.syvolix.sharescreen.TestClients
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import com.syvolix.sharescreen.core.common.GlobalEvent
import com.syvolix.sharescreen.core.database.AppDatabase
import com.syvolix.sharescreen.core.database.DatabaseModule
import com.syvolix.sharescreen.core.model.base.ApiResponse
import com.syvolix.sharescreen.core.network.data.remote.ConfigApiService
import com.syvolix.sharescreen.data.remote.AttachmentApiService
import com.syvolix.sharescreen.data.remote.AuthApiService
import com.syvolix.sharescreen.data.remote.FeedbackApiService
import com.syvolix.sharescreen.data.remote.SendSmsRequest
import com.syvolix.sharescreen.data.remote.WeatherApiService
import com.syvolix.sharescreen.data.remote.request.AddMemorialRequest
import com.syvolix.sharescreen.data.remote.request.LoginRequest
import com.syvolix.sharescreen.data.remote.response.ConfigRepository
import com.syvolix.sharescreen.data.remote.response.PaymentInfo
import com.syvolix.sharescreen.domain.CreateOrderUseCase
import com.syvolix.sharescreen.domain.DeleteAccountUseCase
import com.syvolix.sharescreen.domain.GetMemorialsUseCase
import com.syvolix.sharescreen.domain.GetNextAnniversaryUseCase
import com.syvolix.sharescreen.domain.GetVipListUseCase
import com.syvolix.sharescreen.domain.LoginUseCase
import com.syvolix.sharescreen.domain.SubmitFeedbackUseCase
import com.syvolix.sharescreen.domain.UploadImageUseCase
import com.syvolix.sharescreen.model.AttachmentRepository
import com.syvolix.sharescreen.model.AuthRepository
import com.syvolix.sharescreen.model.FeedbackListRepository
import com.syvolix.sharescreen.model.FeedbackRepository
import com.syvolix.sharescreen.model.MemorialRepository
import java.io.File
import java.time.LocalDate
import java.time.temporal.ChronoUnit
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.server.StandInServer

/**
 * The view models written for issue 7 on the real use cases and repositories against the stand-in server.
 * viewModelScope runs on a single worker thread here (Robolectric's main looper is the blocked test thread).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ViewModelsTest {
    private val context: Application = ApplicationProvider.getApplicationContext()
    private val clients = TestClients(context)
    private val gson = clients.gson
    private val bus = clients.bus
    private val prefs = clients.prefs
    private val encrypted = clients.encrypted
    private val plain = clients.plain
    private val auth = AuthRepository(encrypted.create(AuthApiService::class.java))
    /**
     * One thread stands in for main; close resets Main before closing it, so Main never points at
     * a closed executor.
     */
    private val main = Executors.newSingleThreadExecutor().asCoroutineDispatcher()
    private lateinit var db: AppDatabase

    @Before
    fun open() {
        // Set before any view model exists, so view models made in the test body launch on this
        // thread.
        Dispatchers.setMain(main)
        context.deleteDatabase(AppDatabase.DATABASE_NAME)
        // As in open of the repository tests, the DAO providers read db only when called, after it
        // is assigned.
        db = DatabaseModule.provideAppDatabase(context, Provider { db.memorialDao() }, Provider { db.cityDao() })
        runBlocking { prefs.clearUserLoginInfo() }
    }

    @After
    fun close() {
        db.close()
        Dispatchers.resetMain()
        main.close()
    }

    /**
     * Same steps as the login screen: the token from the successful login Result is stored, so
     * later encrypted calls run as this user.
     */
    private suspend fun logIn(mobile: String) {
        val key = (auth.checkCaptcha("slide-ok") as ApiResponse.Success).data.captchaKey!!
        assertTrue(auth.sendSms(SendSmsRequest(mobile, key, "login")) is ApiResponse.Success)
        prefs.saveUserLoginInfo(LoginUseCase(auth, bus)(LoginRequest(mobile, StandInServer.smsCode(mobile)!!)).first().getOrThrow().token)
    }

    @Test
    fun logoutAndAConfirmedAccountDeletionEndInForceLogout() = runBlocking {
        // A CopyOnWriteArrayList because the collector appends on a Default thread while the test
        // thread reads the list.
        val events = CopyOnWriteArrayList<GlobalEvent>()
        // UNDISPATCHED subscribes before performLogout runs. Collecting on Default keeps it off
        // the blocked test thread, and toList never ends by itself, hence the cancel at the end.
        val collector = CoroutineScope(Dispatchers.Default).launch(start = CoroutineStart.UNDISPATCHED) { bus.events.toList(events) }
        val vm = MoreSettingsViewModel(DeleteAccountUseCase(auth, bus), bus)

        vm.performLogout()
        // Polls until the first event arrives; the check after the deletion then requires that
        // this event was ForceLogout and nothing else.
        withTimeout(10_000) { while (events.size < 1) delay(20) }

        // Logged out, the server refuses the deletion: no logout follows.
        vm.performDeleteAccount()
        // An event that must not come can only be checked by giving it time, so this waits a fixed
        // second before comparing the list.
        delay(1_000)
        assertEquals(listOf(GlobalEvent.ForceLogout), events.toList())

        logIn("13800000011")
        vm.performDeleteAccount()
        // A second event on the bus shows that the confirmed deletion ended in a logout too.
        withTimeout(10_000) { while (events.size < 2) delay(20) }
        // The account is gone on the server: its token no longer works.
        assertFalse(auth.deleteAccount() is ApiResponse.Success)
        // Stops the endless collector so it does not outlive the test.
        collector.cancel()
    }

    @Test
    fun vipPaymentCreatesAnUnpaidOrderAndHandsItToWeChat() = runBlocking {
        val config = ConfigRepository(context, encrypted.create(ConfigApiService::class.java), gson)
        // Fetched first, so getAppConfigFlow().value is non-null when it is later compared with
        // the payment's app id.
        config.fetchAppConfig()
        val vm = VipViewModel(GetVipListUseCase(auth, bus), CreateOrderUseCase(auth, bus), config)
        // The first state that is no longer loading carries the plan list, which !! requires.
        val plans = withTimeout(10_000) { vm.vipUiState.first { !it.isLoading } }.data!!
        assertEquals(listOf("月度会员", "年度会员", "永久会员"), plans.priceList.map { it.name })

        // Logged out: the next two events must be PaymentLoading and then PaymentFailed with the
        // login prompt. Two successive first() calls return different events, so each event is
        // handed out once, in order.
        vm.performPayment(plans.priceList[0], 2)
        assertEquals(VipEvent.PaymentLoading, withTimeout(10_000) { vm.paymentEvent.first() })
        assertEquals("请先登录", (withTimeout(10_000) { vm.paymentEvent.first() } as VipEvent.PaymentFailed).message)

        logIn("13800000012")
        // Plan index 1 this time, with the same payment type 2.
        vm.performPayment(plans.priceList[1], 2)
        // Skips any loading event and takes the outcome, which must carry the payment info.
        val ready = withTimeout(10_000) { vm.paymentEvent.first { it !is VipEvent.PaymentLoading } } as VipEvent.PaymentInfoReady
        assertTrue(ready.info is PaymentInfo.WeChatPayInfo)
        assertEquals(config.getAppConfigFlow().value!!.wxpayAppid, ready.wxAppId)
        // Nothing paid: the user is still no VIP.
        assertEquals(0, (auth.getVipList(2) as ApiResponse.Success).data.isVip)
    }

    @Test
    fun feedbackRefusesEmptyTextAndASubmittedOneWithItsImageIsListed() = runBlocking {
        logIn("13800000013")
        val feedbackApi = encrypted.create(FeedbackApiService::class.java)
        val vm = FeedbackViewModel(
            UploadImageUseCase(AttachmentRepository(plain.create(AttachmentApiService::class.java), context), bus),
            SubmitFeedbackUseCase(FeedbackRepository(feedbackApi), bus))

        // Blank text counts as empty: submit must emit a Failure with the prompt, without sending
        // anything.
        vm.onContentChange("   ")
        vm.submit()
        assertEquals(FeedbackEvent.Failure("请填写您需要反馈的问题"), withTimeout(10_000) { vm.events.first() })

        // The same fixed bytes as in the repository test, written to the cache dir as the picked
        // image.
        val image = File(context.cacheDir, "pick.png").apply { writeBytes(byteArrayOf(-119, 80, 78, 71, 13, 10, 26, 10, 1, 2)) }
        // addImage uploads the file; the ui state gains the image, with its server URL, once the
        // upload ends.
        vm.addImage(Uri.fromFile(image))
        val url = withTimeout(10_000) { vm.uiState.first { it.images.isNotEmpty() } }.images.single().url
        vm.onContentChange("小组件不刷新")
        vm.submit()
        // Submitting the text and the uploaded image must emit Submitted as the next event.
        assertEquals(FeedbackEvent.Submitted, withTimeout(10_000) { vm.events.first() })

        // A new list view model loads through the repository; the wait skips loading and empty
        // states.
        val list = FeedbackListViewModel(FeedbackListRepository(feedbackApi, db, gson))
        val item = withTimeout(10_000) { list.uiState.first { !it.isLoading && !it.data.isNullOrEmpty() } }.data!!.single()
        // The listed item must carry the submitted text and the very URL the upload returned.
        assertEquals(listOf("小组件不刷新", url), listOf(item.content, item.images.single()))
    }

    /**
     * A repeat unit that the app does not know cannot be stepped: the list and the next-memorial flow keep the date, as
     * without a repeat (they spun forever on it, so each waits on another thread).
     */
    @Test
    fun aMemorialWithAnUnknownRepeatUnitKeepsItsDate() = runBlocking {
        // No login here, so the memorial is stored for a guest through this repository and its
        // DAO.
        val memorials = MemorialRepository(encrypted.create(WeatherApiService::class.java), db.memorialDao(), prefs)
        // The repeat unit decade is the one the app does not know.
        memorials.addMemorial(AddMemorialRequest("solar", "旧习惯", null, "0", null, "none", 1, "interval", "decade", "2024-01-01", null))
        val list = AnniversaryViewModel(GetMemorialsUseCase(memorials, bus))
        // Titles may carry a suffix, so the memorial is matched by prefix, waiting until the list
        // holds it.
        val item = withTimeout(10_000) { list.uiState.first { s -> s.allAnniversaries.any { it.title.startsWith("旧习惯") } } }
            .allAnniversaries.single { it.title.startsWith("旧习惯") }
        // The kept date lies in the past, so the title gains 已经 and isPast is true instead of the
        // date being stepped forward.
        assertEquals(listOf("旧习惯已经", true), listOf(item.title, item.isPast))
        // For a past date, daysRemaining holds the days elapsed since the stored start date up to
        // today.
        assertEquals(ChronoUnit.DAYS.between(LocalDate.of(2024, 1, 1), LocalDate.now()), item.daysRemaining)

        // The next upcoming anniversary must not be this memorial; ?. lets a null result pass the
        // check.
        val next = CoroutineScope(Dispatchers.Default).async { GetNextAnniversaryUseCase(memorials)(Unit).first().getOrThrow().first() }
        assertNotEquals("旧习惯", withTimeout(10_000) { next.await() }?.title)
    }

    companion object {
        @BeforeClass @JvmStatic
        fun startServer() { StandInServer.start() }

        @AfterClass @JvmStatic
        fun stopServer() = StandInServer.stop()
    }
}
