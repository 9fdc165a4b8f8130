package com.syvolix.sharescreen.core.model.base

/** The envelope of every server answer: `{"code": Int, "msg": String, "data": T or null}`. */
data class BaseResponse<T>(
    val code: Int,
    val msg: String?,
    val data: T?
) {
    companion object {
        const val SUCCESS_CODE = 200
    }
}
