/*
 * Gson model of the VIP price list, the VIP status as an Int, and an expiry string.
 */
package com.syvolix.sharescreen.data.remote.response

import com.google.gson.annotations.SerializedName

data class VipListResponseDto(
    @SerializedName("price_list") val priceList: List<VipPlanItem>,
    @SerializedName("is_vip") val isVip: Int,
    @SerializedName("expires_at") val expiresAt: String
)
