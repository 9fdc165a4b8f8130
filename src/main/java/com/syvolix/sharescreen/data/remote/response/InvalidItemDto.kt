/*
 * Pairs an item's index with a reason; both fields may be null.
 */
package com.syvolix.sharescreen.data.remote.response

data class InvalidItemDto(
    val index: Int?,
    val reason: String?
)
