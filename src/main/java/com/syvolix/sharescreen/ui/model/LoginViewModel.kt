/*
 * Runs the login screen's two sign-in paths: code login sends the phone number and code through
 * LoginUseCase, and one-click login passes the Activity to OneClickLoginUseCase. Each path
 * launches in viewModelScope, raises its own isLoading flag, and collects the use case's Result
 * flow. On success, the data goes to the inherited handleLoginSuccess. On failure, an
 * AuthEvent.Failure is emitted on the inherited _authEvent. The two loading states are separate
 * StateFlows, so one path never changes the other's flag, and SMS and captcha work is handed to
 * the base class along with the remaining injected dependencies.
 */
package com.syvolix.sharescreen.ui.model

import android.app.Activity
import android.util.Log
import androidx.lifecycle.viewModelScope
import com.syvolix.sharescreen.data.UserPreferencesRepository
import com.syvolix.sharescreen.data.remote.request.LoginRequest
import com.syvolix.sharescreen.domain.CheckCaptchaUseCase
import com.syvolix.sharescreen.domain.LoginUseCase
import com.syvolix.sharescreen.domain.OneClickLoginParams
import com.syvolix.sharescreen.domain.OneClickLoginUseCase
import com.syvolix.sharescreen.domain.RefreshUserProfileUseCase
import com.syvolix.sharescreen.domain.SendSmsUseCase
import com.syvolix.sharescreen.domain.SyncCitiesUseCase
import com.syvolix.sharescreen.domain.SyncMemorialsUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * 登录页面的 ViewModel。
 * 负责处理验证码登录、一键登录等核心逻辑。
 */
@HiltViewModel
class LoginViewModel @Inject constructor(
    private val loginUseCase: LoginUseCase,
    private val oneClickLoginUseCase: OneClickLoginUseCase,
    userPrefsRepository: UserPreferencesRepository,
    syncCitiesUseCase: SyncCitiesUseCase,
    syncMemorialsUseCase: SyncMemorialsUseCase,
    checkCaptchaUseCase: CheckCaptchaUseCase,
    refreshUserProfileUseCase: RefreshUserProfileUseCase,
    sendSmsUseCase: SendSmsUseCase
) : BaseAuthViewModel(
    checkCaptchaUseCase,
    sendSmsUseCase,
    userPrefsRepository,
    syncCitiesUseCase,
    syncMemorialsUseCase,
    refreshUserProfileUseCase
) {
    override val TAG = "LoginViewModel"

    // --- UI State for this specific ViewModel ---
    private val _codeLoginState = MutableStateFlow(CodeLoginUiState())
    /**
     * Read-only view for the UI. Only this class writes _codeLoginState, and it does so through
     * update, which copies the previous state and changes only isLoading.
     */
    val codeLoginState: StateFlow<CodeLoginUiState> = _codeLoginState.asStateFlow()

    private val _oneClickLoginState = MutableStateFlow(OneClickLoginUiState())
    val oneClickLoginState: StateFlow<OneClickLoginUiState> = _oneClickLoginState.asStateFlow()

    // 短信验证码的业务类型
    override val smsType: String
        get() = "login"

    /**
     * 执行验证码登录。
     *
     * @param mobile 电话号码。
     * @param code   验证码。
     */
    fun performLogin(mobile: String, code: String) {
        // Each call starts its own coroutine and nothing here cancels an earlier one, so repeated
        // calls can run several logins at once.
        viewModelScope.launch {
            // 1. 发送登录请求前，更新 UI 状态为“加载中”
            _codeLoginState.update { it.copy(isLoading = true) }

            // 2. 封装请求参数并调用 UseCase
            loginUseCase(LoginRequest(mobile, code))
                .collect { result ->
                    result
                        .onSuccess { data ->
                            // 3. 登录成功，打印日志并处理后续逻辑
                            Log.d(TAG, "Code Login Success!")
                            handleLoginSuccess(data, "登录成功！")
                        }
                        .onFailure { exception ->
                            // 4. 登录失败，打印日志并发出“失败”事件
                            //    继承自父类的 _authEvent 可以直接使用
                            Log.e(TAG, "Code Login Failure!", exception)
                            // A null exception message falls back to the generic retry text.
                            // Because emit may suspend, the loading flag below is cleared only
                            // after the event has been handed off.
                            _authEvent.emit(
                                AuthEvent.Failure(exception.message ?: "登录失败，请重试")
                            )
                        }

                    // 5. 无论成功失败，都更新 UI 状态为“非加载中”
                    _codeLoginState.update { it.copy(isLoading = false) }
                }
        }
    }

    /**
     * 执行一键登录。
     *
     * @param activity Activity 上下文。
     */
    fun performOneClickLogin(activity: Activity) {
        viewModelScope.launch {
            _oneClickLoginState.update { it.copy(isLoading = true) }

            oneClickLoginUseCase(OneClickLoginParams(activity)).collect { result ->
                result
                    .onSuccess { data ->
                        Log.d(TAG, "One-click Login Success!")
                        handleLoginSuccess(data, "登录成功！")
                    }
                    .onFailure { exception ->
                        Log.e(TAG, "One-click Login Failure!", exception)
                        // A null message becomes an empty string, which cannot contain the phrase,
                        // so it reaches the else branch and uses the one-click default text. A
                        // message that contains the cancel phrase emits Failure with an empty
                        // message instead of the exception text.
                        if ((exception.message ?: "").contains("用户取消")) {
                            //用户不操作却需要的执行界面刷新，
                            _authEvent.emit(
                                AuthEvent.Failure("")
                            )
                        } else {
                            // 其他情况发射失败事件
                            _authEvent.emit(
                                AuthEvent.Failure(exception.message ?: "一键登录失败")
                            )
                        }

                    }

                // This runs after every collected result, success or failure, and clears only the
                // one-click flag.
                _oneClickLoginState.update { it.copy(isLoading = false) }
            }
        }
    }
}
