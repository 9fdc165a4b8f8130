/*
 * Runs phone-and-password login on top of BaseAuthViewModel, which receives the captcha, SMS,
 * preference, sync and profile-refresh dependencies, while this class keeps only the login use
 * case. A login call emits Loading, builds a request from the inputs, and then collects the use
 * case's flow of Result values. Success goes to the inherited handleLoginSuccess, and failure
 * becomes a Failure event.
 */
package com.syvolix.sharescreen.ui.model

import android.util.Log
import androidx.lifecycle.viewModelScope
import com.syvolix.sharescreen.data.UserPreferencesRepository
import com.syvolix.sharescreen.data.remote.request.PasswordLoginRequest
import com.syvolix.sharescreen.domain.CheckCaptchaUseCase
import com.syvolix.sharescreen.domain.PasswordLoginUseCase
import com.syvolix.sharescreen.domain.RefreshUserProfileUseCase
import com.syvolix.sharescreen.domain.SendSmsUseCase
import com.syvolix.sharescreen.domain.SyncCitiesUseCase
import com.syvolix.sharescreen.domain.SyncMemorialsUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class PasswordLoginViewModel @Inject constructor(
    private val passwordLoginUseCase: PasswordLoginUseCase,
    userPrefsRepository: UserPreferencesRepository,
    syncCitiesUseCase: SyncCitiesUseCase,
    syncMemorialsUseCase: SyncMemorialsUseCase,
    refreshUserProfileUseCase: RefreshUserProfileUseCase,
    checkCaptchaUseCase: CheckCaptchaUseCase,
    sendSmsUseCase: SendSmsUseCase
) : BaseAuthViewModel(
    checkCaptchaUseCase,
    sendSmsUseCase,
    userPrefsRepository,
    syncCitiesUseCase,
    syncMemorialsUseCase,
    refreshUserProfileUseCase
) {

    override val TAG = "PasswordLoginVM"

    // 密码登录不需要短信
    override val smsType: String = ""

    /**
     * Each call starts its own coroutine in viewModelScope, so it is cancelled when the ViewModel
     * is cleared.
     */
    fun performPasswordLogin(mobile: String, pwd: String) {
        viewModelScope.launch {
            // Loading is emitted before any result arrives. A failure whose exception has a null
            // message falls back to a default text.
            _authEvent.emit(AuthEvent.Loading)

            val request = PasswordLoginRequest(mobile, pwd)

            // 调用 UseCase
            // invoke 返回 Flow<Result<T>>，所以 collect 到的是 Result 对象
            passwordLoginUseCase.invoke(request).collect { result ->
                result.fold(
                    onSuccess = { loginData ->
                        Log.d(TAG, "Login Success!")
                        handleLoginSuccess(loginData, "登录成功！")
                    },
                    onFailure = { e ->
                        Log.e(TAG, "Login Failure!", e)
                        _authEvent.emit(AuthEvent.Failure(e.message ?: "登录失败，请重试"))
                    }
                )
            }
        }
    }
}
