/*
 * Runs the phone verification flow shared by login and sign-up screens, then the data sync that
 * follows a login. A click checks the number, stores it and opens the captcha dialog. The page's
 * JavaScript reports a solved captcha, which is checked on the server before an SMS request goes
 * out. Each outcome goes back to a named JavaScript callback, and then to the UI as an AuthEvent.
 * The click must come before the captcha callback, because the SMS step reads the stored number.
 * Subclasses supply smsType.
 */
package com.syvolix.sharescreen.ui.model

import android.util.Log
import android.webkit.WebView
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.syvolix.sharescreen.data.UserPreferencesRepository
import com.syvolix.sharescreen.data.remote.LoginResponseDto
import com.syvolix.sharescreen.data.remote.SendSmsRequest
import com.syvolix.sharescreen.domain.CheckCaptchaUseCase
import com.syvolix.sharescreen.domain.RefreshUserProfileUseCase
import com.syvolix.sharescreen.domain.SendSmsUseCase
import com.syvolix.sharescreen.domain.SyncCitiesUseCase
import com.syvolix.sharescreen.domain.SyncMemorialsUseCase
import java.lang.ref.WeakReference
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * 登录和注册功能的基类 ViewModel。
 * 封装了共享的逻辑，如验证码、JS通信以及登录成功后的数据同步。
 */
abstract class BaseAuthViewModel(
    private val checkCaptchaUseCase: CheckCaptchaUseCase,
    private val sendSmsUseCase: SendSmsUseCase,
    private val userPrefsRepository: UserPreferencesRepository,
    private val syncCitiesUseCase: SyncCitiesUseCase,
    private val syncMemorialsUseCase: SyncMemorialsUseCase,
    private val refreshUserProfileUseCase: RefreshUserProfileUseCase
) : ViewModel() {

    /**
     * The default uses the runtime class's simple name, so log lines name the concrete subclass
     * rather than this base class.
     */
    open val TAG: String = this::class.java.simpleName

    // 用于向UI发送一次性事件
    protected val _authEvent = MutableSharedFlow<AuthEvent>()
    /**
     * The flow has no replay and no buffer. An event emitted while nothing is collecting is
     * dropped, not kept for a later collector.
     */
    val authEvent = _authEvent.asSharedFlow()

    // 统一的验证码弹窗状态
    private val _showCaptchaDialog = MutableStateFlow(false)
    val showCaptchaDialog = _showCaptchaDialog.asStateFlow()

    // 等待发送短信的手机号码
    private var currentPhoneNumber: String? = null

    // JS回调所需的状态
    private var jsCallbackName: String? = null
    // Held weakly: the WebView and its activity go with the screen, the view model stays.
    private var webView: WeakReference<WebView>? = null

    // 子类需要提供自己的短信类型
    protected abstract val smsType: String

    fun onGetVerificationCodeClicked(phoneNumber: String) {
        // Only length is checked, not digits. Input such as "1380000" fails, while any 11
        // characters that are not all whitespace pass.
        if (phoneNumber.isBlank() || phoneNumber.length < 11) {
            viewModelScope.launch {
                _authEvent.emit(AuthEvent.Failure("请输入有效的手机号码"))
            }
            return
        }
        // The number is kept until the next valid click overwrites it, so a later captcha round
        // reuses it.
        currentPhoneNumber = phoneNumber
        _showCaptchaDialog.value = true
    }

    fun onCaptchaVerified(captchaVerifyParam: String, callbackName: String) {
        // The callback name is stored before the server check. This lets the success path and both
        // failure paths answer the same JavaScript function.
        this.jsCallbackName = callbackName
        Log.d(TAG, "Captcha verified by JS, param: $captchaVerifyParam")
        viewModelScope.launch {
            checkCaptchaUseCase(captchaVerifyParam).collect { result ->
                result.onSuccess { checkCaptchaResponse ->
                    Log.d(TAG, "Server-side captcha verified successfully. Sending SMS...")
                    val captchaKey = checkCaptchaResponse.captchaKey
                    // A missing key does not stop the flow: the SMS request is still sent.
                    sendSmsAfterCaptcha(captchaKey ?: "", smsType)
                }.onFailure { exception ->
                    handleCaptchaFailure("验证码校验失败: ${exception.message}")
                }
            }
        }
    }

    fun onCaptchaDialogDismiss() {
        _showCaptchaDialog.value = false
    }

    fun onWebViewCreated(webView: WebView) {
        this.webView = WeakReference(webView)
    }

    /**
     * 登录成功后的通用处理逻辑，依次同步用户数据。
     */
    protected fun handleLoginSuccess(loginResponse: LoginResponseDto, successMessage: String) {
        viewModelScope.launch {
            Log.d(TAG, "handleLoginSuccess called.")
            // The token is stored before any sync call runs, so the sync requests come after the
            // login info is saved.
            userPrefsRepository.saveUserLoginInfo(loginResponse.token)

            _authEvent.emit(AuthEvent.Success("正在同步用户数据..."))

            // Each flow is collected to completion before the next begins, so the order is always
            // cities, memorials, then profile. A failure emits a Failure event but does not skip
            // the later steps.
            syncCitiesUseCase(Unit).collect { result ->
                result.onSuccess { Log.d(TAG, "City data synced successfully.") }
                    .onFailure { exception ->
                        Log.e(TAG, "City data sync failed.", exception)
                        _authEvent.emit(AuthEvent.Failure("城市数据同步失败"))
                    }
            }

            syncMemorialsUseCase(Unit).collect { result ->
                result.onSuccess { Log.d(TAG, "Memorial data synced successfully.") }
                    .onFailure { exception ->
                        Log.e(TAG, "Memorial data sync failed.", exception)
                        _authEvent.emit(AuthEvent.Failure("纪念日数据同步失败"))
                    }
            }

            Log.d(TAG, "Fetching user profile after login...")
            refreshUserProfileUseCase(Unit).collect { result ->
                result.onSuccess { Log.d(TAG, "User profile fetched successfully.") }
                    .onFailure { exception ->
                        Log.e(TAG, "User profile fetch failed.", exception)
                        _authEvent.emit(AuthEvent.Failure("获取用户信息失败"))
                    }
            }

            // This event is emitted even when one or more of the steps above emitted a Failure.
            _authEvent.emit(AuthEvent.Success(successMessage))
        }
    }

    private fun sendSmsAfterCaptcha(
        captchaKey: String, type: String) {
        val phoneNumber = currentPhoneNumber
        // The number is null when a captcha result arrives without an earlier valid click. This is
        // reported as captcha passed but SMS failed.
        if (phoneNumber == null) {
            handleSmsFailure("手机号码丢失，请重试")
            return
        }
        val sendSmsRequest = SendSmsRequest(phoneNumber, captchaKey, type)

        viewModelScope.launch {
            sendSmsUseCase(sendSmsRequest).collect { result ->
                result.onSuccess {
                    // The JavaScript page is told of the result before the UI gets its event.
                    notifyJsResult(isCaptchaSuccess = true, isSmsSuccess = true)
                    _authEvent.emit(AuthEvent.Success("验证码已发送"))
                }.onFailure { exception ->
                    handleSmsFailure("发送验证码失败: ${exception.message}")
                }
            }
        }
    }

    private fun handleCaptchaFailure(message: String) {
        Log.w(TAG, message)
        // Both flags are false because the SMS step was never reached.
        notifyJsResult(isCaptchaSuccess = false, isSmsSuccess = false)
        viewModelScope.launch {
            _authEvent.emit(AuthEvent.Failure(message))
        }
    }

    private fun handleSmsFailure(message: String) {
        // The captcha flag is true and the SMS flag false, so the page can tell this case apart
        // from a captcha failure.
        notifyJsResult(isCaptchaSuccess = true, isSmsSuccess = false)
        viewModelScope.launch {
            _authEvent.emit(AuthEvent.Failure(message))
        }
    }

    private fun notifyJsResult(isCaptchaSuccess: Boolean, isSmsSuccess: Boolean) {
        // For an SMS failure this builds {"captchaResult":true,"bizResult":false}.
        val jsonResponse = JSONObject().apply {
            put("captchaResult", isCaptchaSuccess)
            put("bizResult", isSmsSuccess)
        }.toString()

        val webView = webView?.get()
        // The script runs on the WebView's thread through post. If the view has already been
        // collected, nothing reaches JavaScript, but the dialog below is still closed.
        webView?.post {
            // The callback name is read when the posted block runs, not when it is posted.
            val callbackName = jsCallbackName ?: return@post
            // With callback cb, this yields cb('{\"captchaResult\":true,\"bizResult\":true}'), a
            // single-quoted string literal.
            val js = "javascript:$callbackName('${escapeJsString(jsonResponse)}')"
            Log.d(TAG, "Evaluating JS: $js")
            webView?.evaluateJavascript(js, null)
        }
        // The dialog is closed on every outcome: success, captcha failure and SMS failure.
        onCaptchaDialogDismiss()
    }

    private fun escapeJsString(text: String): String {
        // Each ' becomes \' and each " becomes \", so the text can sit inside the single-quoted
        // argument built in notifyJsResult.
        return text.replace("'", "\\'").replace("\"", "\\\"")
    }
}
