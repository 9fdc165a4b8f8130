package com.syvolix.sharescreen.ui.model

/** One-off results of the feedback form. */
sealed class FeedbackEvent {
    object Submitted : FeedbackEvent()
    data class Failure(val message: String) : FeedbackEvent()
}
