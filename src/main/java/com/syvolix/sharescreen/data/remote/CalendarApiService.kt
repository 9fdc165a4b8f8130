/*
 * Fetches calendar details for one day. The date string goes into the query unchanged, so the
 * caller must supply the right format.
 */
package com.syvolix.sharescreen.data.remote

import com.syvolix.sharescreen.core.model.base.BaseResponse
import com.syvolix.sharescreen.data.remote.response.CalendarDetailDto
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface CalendarApiService {
    @GET("calendar")
    suspend fun getCalendarDetails(@Query("date") date: String): Response<BaseResponse<CalendarDetailDto>>
}
