/*
 * Holds a memorial's title, date text, day count and past flag, together with a MemorialDto in
 * originalData.
 */
package com.syvolix.sharescreen.domain

import com.syvolix.sharescreen.data.remote.response.MemorialDto

data class AnniversaryItem(
    val id: Long,
    val title: String,
    val targetDateInfo: String,
    val daysRemaining: Long,
    val isPast: Boolean,
    val originalData: MemorialDto
)
