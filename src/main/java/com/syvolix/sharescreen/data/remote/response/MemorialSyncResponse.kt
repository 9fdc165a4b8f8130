/*
 * Sync result read from JSON: inserted and skipped counts, invalid items, and memorials under the
 * key "list".
 */
package com.syvolix.sharescreen.data.remote.response

import com.google.gson.annotations.SerializedName

data class MemorialSyncResponse(
    val inserted: Int?,
    val skipped: Int?,
    val invalid: List<InvalidItemDto>?,
    @SerializedName("list")
    val items: List<MemorialDto>?
)
