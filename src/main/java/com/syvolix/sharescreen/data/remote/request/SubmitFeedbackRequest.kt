package com.syvolix.sharescreen.data.remote.request

/** images: the URLs the attachment upload returned. */
data class SubmitFeedbackRequest(
    val type: Int,
    val content: String,
    val images: List<String>
)
