package com.syvolix.sharescreen.data.remote.response

import com.google.gson.annotations.SerializedName

// 农历万年历详细信息数据模型
data class LunarDto(
    val ji: List<String>?,             // 忌
    val yi: List<String>?,             // 宜
    val day: String?,                  // 日期
    val sha: String?,                  // 煞
    val star: String?,                 // 星宿
    val week: String?,                 // 星期
    val year: String?,                 // 农历年
    val chong: String?,               // 冲
    val month: String?,                // 农历月
    val suici: List<String>?,          // 岁次
    val zhiri: String?,                // 值日
    val nongli: String?,               // 农历描述
    val wuxing: String?,               // 五行
    val xishen: String?,               // 喜神
    val caishen: String?,              // 财神
    val taishen: String?,              // 胎神
    val weekNum: Int?,                 // 星期几
    val shengxiao: String?,            // 生肖
    val xiongshen: String?,            // 凶神宜忌
    @SerializedName("jishenyiqu") val jishenYiqu: String? // 吉神宜趋
)
