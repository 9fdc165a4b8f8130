/*
 * Picks a day's two lucky colors from its heaven stem: the stem's own element first, then the
 * element given by reinforce. Each is looked up by Chinese element name in two parallel maps.
 */
package com.syvolix.sharescreen.utils

import androidx.compose.ui.graphics.Color
import com.tyme.sixtycycle.HeavenStem

/**
 * 五行名称到颜色的映射。
 */
val FIVE_ELEMENTS_COLORS = mapOf(
    "木" to Color(0xFF4CAF50), // 绿色
    "火" to Color(0xFFF44336), // 红色
    "土" to Color(0xFFFFC107), // 黄色
    "金" to Color(0xFFE0E0E0), // 白色
    "水" to Color(0xFF2196F3)  // 蓝色
)

/**
 * 五行名称到中文颜色名称的映射。
 */
val FIVE_ELEMENTS_COLOR_NAMES = mapOf(
    "木" to "绿",
    "火" to "红",
    "土" to "黄",
    "金" to "白",
    "水" to "蓝"
)

/**
 * 根据日柱天干，获取当日的幸运色组合。
 *
 * @param dayHeavenStem 今日的日柱天干。
 * @return 包含本气（主）和生气（辅）两种幸运色的列表。
 */
fun getLuckyColors(dayHeavenStem: HeavenStem): List<LuckyColorInfo> {
    // The name must match a map key exactly; an unmatched name yields gray and "无" instead of
    // failing.
    val mainElement = dayHeavenStem.element.name
    val secondaryElement = dayHeavenStem.element.reinforce.name

    return listOf(
        LuckyColorInfo(
            colorValue = FIVE_ELEMENTS_COLORS[mainElement] ?: Color.Gray,
            colorName = FIVE_ELEMENTS_COLOR_NAMES[mainElement] ?: "无"
        ),
        LuckyColorInfo(
            colorValue = FIVE_ELEMENTS_COLORS[secondaryElement] ?: Color.Gray,
            colorName = FIVE_ELEMENTS_COLOR_NAMES[secondaryElement] ?: "无"
        )
    )
}
