package com.syvolix.sharescreen.data.remote.response

import com.google.gson.annotations.SerializedName

/** One submitted feedback with its handling status (kept locally in `feedback_history`). */
data class FeedbackItemDto(
    val id: Int,
    val type: Int,
    @SerializedName("type_name") val typeName: String,
    val content: String,
    val status: Int,
    @SerializedName("status_name") val statusName: String,
    @SerializedName("status_note") val statusNote: String?,
    val images: List<String>,
    @SerializedName("created_at") val createdAt: String,
    @SerializedName("operated_at") val operatedAt: String?
)
