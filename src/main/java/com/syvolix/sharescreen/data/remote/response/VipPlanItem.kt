package com.syvolix.sharescreen.data.remote.response

/** One VIP plan; price and note (the struck-through original price) are display strings. */
data class VipPlanItem(
    val id: Int,
    val name: String,
    val price: String,
    val note: String,
    val tag: String?
)
