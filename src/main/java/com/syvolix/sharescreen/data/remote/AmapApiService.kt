/*
 * Declares a Retrofit call that searches places by keyword text and sends the API key with each
 * request.
 */
package com.syvolix.sharescreen.data.remote

import com.syvolix.sharescreen.data.remote.response.AmapPoiResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface AmapApiService {
    /**
     * The defaults ask for the base detail level and the first page of 20 results, so callers pass
     * page to get later results.
     */
    @GET("v3/place/text")
    suspend fun searchPoi(
        @Query("keywords") keywords: String,
        @Query("key") key: String,
        @Query("extensions") extensions: String = "base",
        @Query("offset") offset: Int = 20,
        @Query("page") page: Int = 1
    ): Response<AmapPoiResponse>
}
