package com.syvolix.sharescreen.model

/** One day of the almanac (黄历), computed locally by AlmanacViewModel. */
data class AlmanacData(
    val solarDate: String,
    val lunarDate: String,
    val dayDetail: String,        // 干支年月日、生肖、星期、周数
    val recommends: String,       // 宜
    val avoids: String,           // 忌
    val fiveElements: String,     // 五行（纳音）
    val clash: String,            // 冲煞
    val pengZu: String,           // 彭祖百忌
    val twelveGods: String,       // 十二建星
    val hourFortunes: List<HourFortune>,
    val goodGods: String,         // 吉神宜趋
    val badGods: String,          // 凶神宜忌
    val fetusGod: String,         // 胎神
    val dutyGod: String,          // 值神
    val twentyEightStars: String  // 二十八宿
)
