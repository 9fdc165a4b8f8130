package com.syvolix.sharescreen.ui.model

import com.syvolix.sharescreen.data.remote.response.PaymentInfo

sealed class VipEvent {
    data class PaymentFailed(val message: String) : VipEvent()
    data class PaymentInfoReady(val info: PaymentInfo, val wxAppId: String?) : VipEvent()
    object PaymentLoading : VipEvent()
}
