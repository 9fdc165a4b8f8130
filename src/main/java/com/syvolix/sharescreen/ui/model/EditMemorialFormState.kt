package com.syvolix.sharescreen.ui.model

import java.time.LocalDate
import java.time.LocalTime

/**
 * 编辑纪念日表单状态
 */
data class EditMemorialFormState(
    val name: String = "",
    val targetDate: LocalDate = LocalDate.now(),
    val targetDateDisplay: String = "",
    val targetTime: LocalTime = LocalTime.of(0, 0),
    val calendarType: String = "solar",
    val remindType: String = "none",
    val remindOffset: Long = 0L,
    val repeatType: String = "none",
    val repeatInterval: Int = 1,
    val repeatUnit: String = "day",
    val isPinned: Boolean = false,
    val note: String = "",
    // Shown by the form's 寒暑假顺延 / 标签 / 卡片 rows, which have no editor yet.
    val scheduledFixedDate: Boolean = false,
    val tag: String = "",
    val card: Int = 0
)
