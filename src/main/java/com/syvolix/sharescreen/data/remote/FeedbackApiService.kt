/*
 * Declares both feedback endpoints as suspend Retrofit calls that return the raw Response for
 * safeApiCallForBaseResponse to unwrap. Submit's data is typed Any? because its success answers
 * data: null, which that helper turns into Unit.
 */
package com.syvolix.sharescreen.data.remote

import com.syvolix.sharescreen.core.model.base.BaseResponse
import com.syvolix.sharescreen.data.remote.request.SubmitFeedbackRequest
import com.syvolix.sharescreen.data.remote.response.FeedbackItemDto
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

/** The user's feedback: submit one, list the user's own. */
interface FeedbackApiService {
    @POST("feedback/submit")
    suspend fun submitFeedback(@Body request: SubmitFeedbackRequest): Response<BaseResponse<Any?>>

    @GET("feedback/list")
    suspend fun getFeedbackList(): Response<BaseResponse<List<FeedbackItemDto>>>
}
