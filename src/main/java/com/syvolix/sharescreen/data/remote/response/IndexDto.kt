package com.syvolix.sharescreen.data.remote.response

/**
 * Every field is nullable, so callers must handle any missing value.
 */
data class IndexDto(
    val text: String?,     // 指数值
    val category: String?, // 类别
    val name: String?,     // 名称
    val type: String?,     // 类型
    val level: String?     // 等级描述
)
