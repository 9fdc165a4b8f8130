/*
 * Drives phone-number registration. performRegister checks the password length locally, then calls
 * the register use case and turns each result it emits into an event on the auth event stream
 * inherited from BaseAuthViewModel. The captcha, SMS and login-completion logic lives in the base
 * class, which receives the injected use cases and repository.
 */
package com.syvolix.sharescreen.ui.model

import android.util.Log
import androidx.lifecycle.viewModelScope
import com.syvolix.sharescreen.data.UserPreferencesRepository
import com.syvolix.sharescreen.data.remote.request.RegisterRequest
import com.syvolix.sharescreen.domain.CheckCaptchaUseCase
import com.syvolix.sharescreen.domain.RefreshUserProfileUseCase
import com.syvolix.sharescreen.domain.RegisterUseCase
import com.syvolix.sharescreen.domain.SendSmsUseCase
import com.syvolix.sharescreen.domain.SyncCitiesUseCase
import com.syvolix.sharescreen.domain.SyncMemorialsUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class RegisterViewModel @Inject constructor(
    private val registerUseCase: RegisterUseCase,
    checkCaptchaUseCase: CheckCaptchaUseCase,
    sendSmsUseCase: SendSmsUseCase,
    userPrefsRepository: UserPreferencesRepository,
    syncCitiesUseCase: SyncCitiesUseCase,
    refreshUserProfileUseCase: RefreshUserProfileUseCase,
    syncMemorialsUseCase: SyncMemorialsUseCase
): BaseAuthViewModel(
    checkCaptchaUseCase,
    sendSmsUseCase,
    userPrefsRepository,
    syncCitiesUseCase,
    syncMemorialsUseCase,
    refreshUserProfileUseCase
) {
    override val TAG = "RegisterViewModel"

    override val smsType: String = "reg"

    fun performRegister(mobile: String, code: String, pwd: String) {
        // Bounds are inclusive and count UTF-16 chars, so 6 and 30 pass while 5 or 31 fail before
        // any request is sent.
        if (pwd.length < 6 || pwd.length > 30) {
            // Emitting suspends, so even this rejection needs a coroutine; the return below keeps
            // the request from starting.
            viewModelScope.launch {
                _authEvent.emit(AuthEvent.Failure("密码长度必须在6-30位之间"))
            }
            return
        }

        viewModelScope.launch {
            // Loading goes out first so the screen can show progress before the result arrives.
            _authEvent.emit(AuthEvent.Loading)
            registerUseCase(RegisterRequest(mobile, code, pwd))
                .collect { result ->
                    result.fold(
                        onSuccess = { body ->
                            Log.d(TAG, "Register Success!")
                            // 注册直接登录
                            handleLoginSuccess(body, "注册并登录成功！")
                        },
                        onFailure = { e ->
                            Log.e(TAG, "Register Failure!", e)
                            _authEvent.emit(AuthEvent.Failure(e.message ?: "注册失败，请重试"))
                        }
                    )
                }
        }
    }
}
