package com.syvolix.sharescreen.ui.model

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.syvolix.sharescreen.core.model.base.AppError
import com.syvolix.sharescreen.data.remote.response.ConfigRepository
import com.syvolix.sharescreen.data.remote.response.CreateOrderRequest
import com.syvolix.sharescreen.data.remote.response.VipListResponseDto
import com.syvolix.sharescreen.data.remote.response.VipPlanItem
import com.syvolix.sharescreen.domain.CreateOrderUseCase
import com.syvolix.sharescreen.domain.GetVipListUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * VIP purchase: the plan list and the order that hands the payment to WeChat or Alipay. Nothing
 * here marks the user VIP; only a completed payment on the server does.
 */
@HiltViewModel
class VipViewModel @Inject constructor(
    private val getVipListUseCase: GetVipListUseCase,
    private val createOrderUseCase: CreateOrderUseCase,
    private val configRepository: ConfigRepository
) : ViewModel() {

    private val _vipUiState = MutableStateFlow(UiState<VipListResponseDto>(isLoading = true))
    val vipUiState: StateFlow<UiState<VipListResponseDto>> = _vipUiState.asStateFlow()

    private val _paymentEvent = Channel<VipEvent>(Channel.BUFFERED)
    val paymentEvent: Flow<VipEvent> = _paymentEvent.receiveAsFlow()

    init {
        viewModelScope.launch {
            getVipListUseCase(PLAN_TYPE).collect { result ->
                _vipUiState.value = result.fold(
                    onSuccess = { UiState(data = it) },
                    onFailure = { UiState(error = ErrorState((it as? AppError.BusinessError)?.code, it.message)) }
                )
            }
        }
    }

    /** paymentMethod: 2 = WeChat Pay, 3 = Alipay. */
    fun performPayment(plan: VipPlanItem, paymentMethod: Int) {
        viewModelScope.launch {
            _paymentEvent.send(VipEvent.PaymentLoading)
            createOrderUseCase(CreateOrderRequest(plan.id, paymentMethod)).collect { result ->
                result.onSuccess { info ->
                    val wxAppId = configRepository.getAppConfigFlow().value?.wxpayAppid
                    _paymentEvent.send(VipEvent.PaymentInfoReady(info, wxAppId))
                }.onFailure { _paymentEvent.send(VipEvent.PaymentFailed(it.message ?: "下单失败，请重试")) }
            }
        }
    }

    private companion object {
        /**
         * The page sells one-off plans (type 2): it pays with a plain WeChat PayReq or an Alipay
         * order string and shows only the member agreement, no auto-renewal terms (type 1).
         */
        const val PLAN_TYPE = 2
    }
}
