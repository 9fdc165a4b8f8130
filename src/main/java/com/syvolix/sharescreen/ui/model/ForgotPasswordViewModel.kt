/*
 * Handles the password reset screen and inherits captcha checks, SMS sending and the shared auth
 * event stream from BaseAuthViewModel. It overrides the SMS type so that verification codes are
 * requested for a reset. performResetPassword checks the password length locally first. It then
 * emits Loading, calls the reset use case and turns each result into a navigation or failure
 * event.
 */
package com.syvolix.sharescreen.ui.model

import androidx.lifecycle.viewModelScope
import com.syvolix.sharescreen.data.UserPreferencesRepository
import com.syvolix.sharescreen.data.remote.request.ResetPasswordRequest
import com.syvolix.sharescreen.domain.CheckCaptchaUseCase
import com.syvolix.sharescreen.domain.RefreshUserProfileUseCase
import com.syvolix.sharescreen.domain.ResetPasswordUseCase
import com.syvolix.sharescreen.domain.SendSmsUseCase
import com.syvolix.sharescreen.domain.SyncCitiesUseCase
import com.syvolix.sharescreen.domain.SyncMemorialsUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * 忘记密码页面 ViewModel
 * 职责:
 * 1. 发送验证码 (type="reset_pwd")
 * 2. 提交重置密码
 */
@HiltViewModel
class ForgotPasswordViewModel @Inject constructor(
    private val resetPasswordUseCase: ResetPasswordUseCase,
    checkCaptchaUseCase: CheckCaptchaUseCase,
    sendSmsUseCase: SendSmsUseCase,
    userPrefsRepository: UserPreferencesRepository,
    syncCitiesUseCase: SyncCitiesUseCase,
    syncMemorialsUseCase: SyncMemorialsUseCase,
    refreshUserProfileUseCase: RefreshUserProfileUseCase
) : BaseAuthViewModel(
    checkCaptchaUseCase, sendSmsUseCase, userPrefsRepository,
    syncCitiesUseCase, syncMemorialsUseCase, refreshUserProfileUseCase
) {
    override val TAG = "ForgotPasswordVM"

    override val smsType: String = "reset_pwd"

    /**
     * 提交重置密码
     * 1. 校验新密码长度（6-30位）
     * 2. 在 viewModelScope 中启动一个协程来调用 ResetPasswordUseCase
     * 3. 处理请求结果，并通过 SharedFlow 发送 AuthEvent
     */
    fun performResetPassword(mobile: String, code: String, pwd: String) {
        // The length is counted in UTF-16 chars, so 6 and 30 pass while 5 or 31 fail. The failure
        // is emitted inside a coroutine because emit suspends, and no request is sent.
        if (pwd.length < 6 || pwd.length > 30) {
            viewModelScope.launch { _authEvent.emit(AuthEvent.Failure("密码长度必须在6-30位之间")) }
            return
        }

        // Each emission of the use case flow produces one event, so Loading is emitted once but
        // may be followed by more than one result event.
        viewModelScope.launch {
            // 通知 Activity 显示加载动画
            _authEvent.emit(AuthEvent.Loading)

            // 构建请求体
            val request = ResetPasswordRequest(mobile, code, pwd)

            // 调用 UseCase 并收集结果
            resetPasswordUseCase(request).collect { result ->
                when {
                    result.isSuccess -> {
                        _authEvent.emit(AuthEvent.NavigateToHome) // 重用事件表示成功
                    }

                    else -> {
                        // The error message is forwarded as is; only a missing one gets a local text.
                        _authEvent.emit(AuthEvent.Failure(result.exceptionOrNull()?.message ?: "重置密码失败，请重试"))
                    }
                }
            }
        }
    }
}
