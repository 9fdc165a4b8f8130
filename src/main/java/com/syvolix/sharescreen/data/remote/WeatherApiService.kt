/*
 * Declares the Retrofit calls for saved cities, weather summaries, daily forecasts, check-in
 * status, region search and memorial records. Every call returns the raw Response with a
 * BaseResponse envelope, so callers must check both the HTTP status and the envelope. Cities and
 * memorials each have single-item calls and a bulk sync call. Check-in here uses the sign paths
 * and its own result types, which are separate from the user_sign calls in AuthApiService.
 */
package com.syvolix.sharescreen.data.remote

import com.syvolix.sharescreen.core.model.base.BaseResponse
import com.syvolix.sharescreen.data.remote.request.AddCityRequest
import com.syvolix.sharescreen.data.remote.request.AddMemorialRequest
import com.syvolix.sharescreen.data.remote.request.CitySyncRequest
import com.syvolix.sharescreen.data.remote.request.MemorialSyncRequest
import com.syvolix.sharescreen.data.remote.request.ReorderRequest
import com.syvolix.sharescreen.data.remote.request.WeatherSummaryRequest
import com.syvolix.sharescreen.data.remote.response.AddCityByGeoRequest
import com.syvolix.sharescreen.data.remote.response.AddedCityResponse
import com.syvolix.sharescreen.data.remote.response.CheckInStatusResponse
import com.syvolix.sharescreen.data.remote.response.CitySyncResponse
import com.syvolix.sharescreen.data.remote.response.DailyForecastDto
import com.syvolix.sharescreen.data.remote.response.DoCheckInResponse
import com.syvolix.sharescreen.data.remote.response.HotCityDto
import com.syvolix.sharescreen.data.remote.response.MemorialDto
import com.syvolix.sharescreen.data.remote.response.MemorialSyncResponse
import com.syvolix.sharescreen.data.remote.response.WeatherSummaryDto
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface WeatherApiService {

    /**
     * Adding by request data and adding by coordinates both return AddedCityResponse. That is also
     * the element type of getSavedCities, so a new city can be merged straight into the saved
     * list.
     */
    @POST("user/cities")
    suspend fun addCity(
        @Body request: AddCityRequest,
    ): Response<BaseResponse<AddedCityResponse>>

    @POST("user/cities/sync")
    suspend fun syncCities(
        @Body request: CitySyncRequest,
    ): Response<BaseResponse<CitySyncResponse>>

    @POST("location/add-by-geo")
    suspend fun addCityByGeo(
        @Body request: AddCityByGeoRequest,
    ): Response<BaseResponse<AddedCityResponse>>

    @GET("user/cities")
    suspend fun getSavedCities(): Response<BaseResponse<List<AddedCityResponse>>>

    /**
     * City ids are Int while memorial ids are Long. The id is placed in the path, so a call with
     * id 7 goes to user/cities/7.
     */
    @DELETE("user/cities/{id}")
    suspend fun deleteCity(
        @Path("id") cityId: Int,
    ): Response<BaseResponse<Any>>

    /**
     * The reply body is a plain String rather than a structured object.
     */
    @POST("reorder")
    suspend fun reorderCities(
        @Body request: ReorderRequest,
    ): Response<BaseResponse<String>>

    /**
     * Returns the same WeatherSummaryDto type that WidgetDataRepository stores as JSON, so a
     * fetched summary can be saved for the widget without conversion.
     */
    @POST("weather/summary")
    suspend fun getWeatherSummary(
        @Body request: WeatherSummaryRequest,
    ): Response<BaseResponse<WeatherSummaryDto>>

    @GET("sign/status")
    suspend fun getCheckInStatus(): Response<BaseResponse<CheckInStatusResponse>>

    @POST("sign")
    suspend fun doCheckIn(): Response<BaseResponse<DoCheckInResponse>>

    /**
     * The hot list and the search results share HotCityDto, so one list renderer fits both.
     */
    @GET("regions/hot")
    suspend fun getHotCities(): Response<BaseResponse<List<HotCityDto>>>

    @GET("regions/search")
    suspend fun searchCities(
        @Query("q") query: String,
    ): Response<BaseResponse<List<HotCityDto>>>

    /**
     * Retrofit turns each Double into its decimal string, so a latitude of 39.9 is sent as
     * latitude=39.9.
     */
    @GET("daily-view")
    suspend fun getDailyForecast(
        @Query("latitude") latitude: Double,
        @Query("longitude") longitude: Double,
    ): Response<BaseResponse<List<DailyForecastDto>>>

    @GET("memorials")
    suspend fun getMemorials(): Response<BaseResponse<List<MemorialDto>>>

    @GET("memorials/{id}")
    suspend fun getMemorialById(
        @Path("id") id: Long,
    ): Response<BaseResponse<MemorialDto>>

    @POST("memorials")
    suspend fun addMemorial(
        @Body request: AddMemorialRequest,
    ): Response<BaseResponse<MemorialDto>>

    /**
     * Updating reuses the add request body, and the Long id in the path selects which memorial is
     * replaced.
     */
    @PUT("memorials/{id}")
    suspend fun updateMemorial(
        @Path("id") id: Long,
        @Body request: AddMemorialRequest,
    ): Response<BaseResponse<MemorialDto>>

    @DELETE("memorials/{id}")
    suspend fun deleteMemorial(
        @Path("id") id: Long,
    ): Response<BaseResponse<Any>>

    /**
     * The bulk memorial sync returns its own MemorialSyncResponse, separate from the single-item
     * MemorialDto replies.
     */
    @POST("memorials/sync")
    suspend fun syncMemorials(
        @Body request: MemorialSyncRequest,
    ): Response<BaseResponse<MemorialSyncResponse>>
}
