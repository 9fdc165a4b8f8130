/*
 * Creates an order through AuthRepository.createOrder from the plan id and payType in the request,
 * and emits one Result built by handleApiResponse. A success holds a PaymentInfo, which is either
 * WeChat Pay parameters or an Alipay order string.
 */
package com.syvolix.sharescreen.domain

import com.syvolix.sharescreen.core.common.GlobalEventBus
import com.syvolix.sharescreen.core.common.handleApiResponse
import com.syvolix.sharescreen.core.domain.FlowUseCase
import com.syvolix.sharescreen.data.remote.response.CreateOrderRequest
import com.syvolix.sharescreen.data.remote.response.PaymentInfo
import com.syvolix.sharescreen.model.AuthRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** Creates a VIP order; the answer is what the WeChat or Alipay SDK needs to pay it. */
class CreateOrderUseCase @Inject constructor(
    private val repository: AuthRepository,
    private val eventBus: GlobalEventBus
) : FlowUseCase<CreateOrderRequest, PaymentInfo>() {

    /**
     * The flow is cold, so collecting it twice creates two orders on the server.
     */
    override fun execute(parameters: CreateOrderRequest): Flow<Result<PaymentInfo>> = flow {
        emit(repository.createOrder(parameters).handleApiResponse(eventBus))
    }
}
