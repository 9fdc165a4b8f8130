/*
 * Holds the app configuration as a UiState StateFlow and starts loading it as soon as the
 * ViewModel is created. fetchAppConfig collects GetAppConfigUseCase's flow, sets isLoading when
 * collection starts, and replaces data and error on each Result. A failure clears the data and
 * records the BusinessError code, if there is one, together with the exception message.
 * handleResult maps any Result into a given UiState flow with a finer per-subclass error
 * classification.
 */
package com.syvolix.sharescreen.ui.model

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.syvolix.sharescreen.core.domain.GetAppConfigUseCase
import com.syvolix.sharescreen.core.model.base.AppError
import com.syvolix.sharescreen.core.network.data.remote.AppConfigDto
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * 应用主 ViewModel。
 *
 * @param getAppConfigUseCase 获取应用配置的用例，通过构造函数注入。
 */
@HiltViewModel
class MainViewModel @Inject constructor(
    private val getAppConfigUseCase: GetAppConfigUseCase
) : ViewModel() {
    // --- State for App Config ---
    /**
     * @property _configUiState 内部可变的配置状态流。
     */
    private val _configUiState = MutableStateFlow(UiState<AppConfigDto>())
    /**
     * @property configUiState 对外暴露的只读配置状态流。
     */
    val configUiState: StateFlow<UiState<AppConfigDto>> = _configUiState.asStateFlow()

    /**
     * init runs during construction, so the request is already under way before anyone collects
     * configUiState. As a StateFlow, it still hands late collectors the latest value.
     */
    init {
        // ViewModel 实例创建时，立即触发获取配置。
        Log.d("MainViewModel", "ViewModel Initialized.")
        fetchAppConfig()
    }
    /**
     * 获取应用配置。
     */
    fun fetchAppConfig() {
        Log.d("MainViewModel", "Fetching app config...")
        // Can be called again to retry. Each call starts a new collection without cancelling a
        // previous one, and whichever result arrives last sets the state.
        viewModelScope.launch {
            // Unit is passed because the use case takes no input. onStart fires before the
            // upstream produces anything, so isLoading is already true before the first result
            // arrives.
            getAppConfigUseCase(Unit)
                .onStart { _configUiState.update { it.copy(isLoading = true) } }
                .collect { result ->
                    result.fold(
                        onSuccess = { config ->
                            Log.d("MainViewModel", "App config fetched successfully: $config")
                            _configUiState.update {
                                it.copy(isLoading = false, data = config, error = null)
                            }
                        },
                        onFailure = { error ->
                            Log.e("MainViewModel", "Failed to fetch app config", error)
                            // 当配置获取失败时，更新状态，包含具体的错误信息
                            _configUiState.update {
                                // Only AppError.BusinessError carries a code here. Every other
                                // failure, HTTP and network errors included, gets a null code, and
                                // the message is passed through unchanged.
                                it.copy(
                                    isLoading = false,
                                    data = null, //确保错误时数据为空
                                    error = ErrorState(
                                        code = (error as? AppError.BusinessError)?.code,
                                        message = error.message
                                    )
                                )
                            }

                        }
                    )
                }
        }
    }
    /**
     * 统一的结果处理器。
     * 成功时写入数据并清除错误；失败时将异常映射为 [ErrorState]，保留原有数据。
     *
     * @param T 范型类型参数。`Result<T>` 中的成功值 `T` 就是用它标记的。
     */
    private inline fun <T> handleResult(
        result: Result<T>,
        stateFlow: MutableStateFlow<UiState<T>>
    ) {
        // Example: a NetworkError with message "timeout" becomes ErrorState(-1, "timeout"), and an
        // unlisted exception with a null message gets the unknown-error default text. Both
        // branches set isLoading to false, and neither sets it to true.
        result.fold(
            onSuccess = { data ->
                stateFlow.update { it.copy(isLoading = false, data = data, error = null) }
            },
            onFailure = { exception ->
                val errorState = when (exception) {
                    is AppError.BusinessError -> ErrorState(exception.code, exception.serverMessage)
                    is AppError.HttpError -> ErrorState(exception.code, exception.userFriendlyMessage)
                    is AppError.TokenExpiredError -> ErrorState(8001, exception.message)
                    is AppError.NetworkError -> ErrorState(-1, exception.message)
                    else -> ErrorState(null, exception.message ?: "未知错误")
                }
                stateFlow.update { it.copy(isLoading = false, error = errorState) }
            }
        )
    }

}
