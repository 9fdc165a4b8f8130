/*
 * Manages a saved-city list kept both on a remote weather API and in a local DAO table, picking
 * the path by whether a non-blank user token is stored. Guests work on the local table only.
 * Logged-in users go to the server first, and the local table is changed only after a successful
 * response. Every API call goes through safeApiCallForBaseResponse, so results come back as
 * ApiResponse Success or Error values that callers branch on. observeSavedCities exposes the DAO's
 * flow, so each insert, delete, reorder or clear made here reaches its observers. The two sync
 * methods clear the local table and refill it from the server's list.
 */
package com.syvolix.sharescreen.model

import android.util.Log
import com.syvolix.sharescreen.core.database.local.CityDao
import com.syvolix.sharescreen.core.database.local.CityEntity
import com.syvolix.sharescreen.core.model.base.ApiResponse
import com.syvolix.sharescreen.core.network.utils.safeApiCallForBaseResponse
import com.syvolix.sharescreen.data.UserPreferencesRepository
import com.syvolix.sharescreen.data.remote.WeatherApiService
import com.syvolix.sharescreen.data.remote.request.AddCityRequest
import com.syvolix.sharescreen.data.remote.request.CitySyncRequest
import com.syvolix.sharescreen.data.remote.request.ReorderRequest
import com.syvolix.sharescreen.data.remote.response.AddCityByGeoRequest
import com.syvolix.sharescreen.data.remote.response.AddedCityResponse
import com.syvolix.sharescreen.data.remote.response.HotCityDto
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow

@Singleton
class CityRepository @Inject constructor(
    private val weatherApiService: WeatherApiService,
    private val cityDao: CityDao,
    private val userPrefsRepository: UserPreferencesRepository
) {
    private val TAG="CityRepository"

    /**
     * Passes the server result straight through; nothing is cached in the local table.
     */
    suspend fun getHotCities(): ApiResponse<List<HotCityDto>> {
        return safeApiCallForBaseResponse { weatherApiService.getHotCities() }
    }

    suspend fun searchCities(query: String): ApiResponse<List<HotCityDto>> {
        return safeApiCallForBaseResponse { weatherApiService.searchCities(query) }
    }

    /**
     * 添加城市
     */
    suspend fun addCity(hotCity: HotCityDto): ApiResponse<AddedCityResponse> {
        // The duplicate check by regionId runs before the login check, so guests and logged-in
        // users both get Error(-100) without any server call or DB write.
        val existingCity = cityDao.getCityByRegionId(hotCity.id)
        if (existingCity != null) {
            Log.d(TAG, "City '${hotCity.name}' already exists. Skipping add.")
            // 返回失败，并附带自定义消息
            return ApiResponse.Error(-100, "该城市已添加，不需要重复添加")
        }

        // Login state is only whether a token exists: null, empty or whitespace-only all mean
        // guest.
        val token = userPrefsRepository.getUserToken()
        val isLoggedIn = !token.isNullOrBlank()

        Log.d(TAG, "addCity called for '${hotCity.name}'. Is logged in: $isLoggedIn")

        if (!isLoggedIn) {
            Log.d(TAG, "User is a guest. Operating on local DB only.")
            // The id comes from the current time, so each guest insert gets its own key with no
            // server call; the sign bit is cleared first, so the key is never positive like a
            // server's. Sort 999 is only a placeholder until the list is reordered. A missing
            // lat or lon is stored as "0.0".
            val localCity = CityEntity(
                id = -(System.currentTimeMillis().toInt() and Int.MAX_VALUE), userId = 0,
                regionId = hotCity.id, cityName = hotCity.name,
                latitude = hotCity.lat ?: "0.0", longitude = hotCity.lon ?: "0.0",
                isLocation = false, isDefault = false, sort = 999,
                createdAt = null, updatedAt = null
            )
            Log.d(TAG, "Inserting guest city into DB: $localCity")
            cityDao.insertOrUpdateCity(localCity)
            Log.d(TAG, "Guest city inserted.")
            // The stored entity is converted back to the response shape so both paths return the
            // same type; the flags go out as 0 because the guest row sets them false.
            return ApiResponse.Success(localCity.toAddedCityResponse())
        } else {
            Log.d(TAG, "User is logged in. Calling API...")
            // The server takes the region id as a string, e.g. id 101 is sent as "101".
            val request = AddCityRequest(regionId = hotCity.id.toString())
            val apiResponse = safeApiCallForBaseResponse { weatherApiService.addCity(request) }
            // On Error the local table is left untouched and the error is returned as received.
            if (apiResponse is ApiResponse.Success) {
                Log.d(TAG, "API success. Inserting/updating city in DB.")
                // What is stored is the server's row, with its own id, sort and timestamps, not
                // the HotCityDto fields.
                val cityEntity = apiResponse.data.toEntity()
                cityDao.insertOrUpdateCity(cityEntity)
            }
            return apiResponse
        }
    }

    /**
     * Unlike addCity, this always calls the server and never checks the token. The duplicate check
     * can only come after a successful response, because the regionId is known only from that
     * response.
     */
    suspend fun addCityByGeo(latitude: Double, longitude: Double): ApiResponse<AddedCityResponse> {
        Log.d("CityRepository", "addCityByGeo called for lat=$latitude, lon=$longitude")
        val request = AddCityByGeoRequest(longitude = longitude, latitude = latitude)
        val apiResponse = safeApiCallForBaseResponse { weatherApiService.addCityByGeo(request) }

        // 在API调用成功后，检查是否已存在
        if (apiResponse is ApiResponse.Success) {
            val regionId = apiResponse.data.regionId
            val existingCity = cityDao.getCityByRegionId(regionId)

            if (existingCity != null) {
                Log.d(TAG, "Located city '${apiResponse.data.cityName}' already exists. Skipping add.")
                return ApiResponse.Error(-100, "该城市已添加，不需要重复添加")
            }

            Log.d("CityRepository", "addCityByGeo API success. Saving to local DB.")
            // The row is stored with isLocation true whatever flag the server returned.
            val cityEntity = apiResponse.data.toEntity().copy(isLocation = true)
            cityDao.insertOrUpdateCity(cityEntity)
        }
        return apiResponse
    }

    /**
     * 将API响应转换为数据库实体。
     */
    private fun AddedCityResponse.toEntity(): CityEntity {
        // Only the int 1 maps to true; 0, 2 or any other value becomes false.
        return CityEntity(
            id = this.id,
            userId = this.userId,
            regionId = this.regionId,
            cityName = this.cityName,
            latitude = this.latitude,
            longitude = this.longitude,
            isLocation = this.isLocation == 1,
            isDefault = this.isDefault == 1,
            sort = this.sort,
            createdAt = this.createdAt,
            updatedAt = this.updatedAt
        )
    }

    private fun CityEntity.toAddedCityResponse(): AddedCityResponse {
        return AddedCityResponse(
            id = this.id, userId = this.userId, regionId = this.regionId, cityName = this.cityName,
            latitude = this.latitude, longitude = this.longitude, isLocation = if (this.isLocation) 1 else 0,
            isDefault = if (this.isDefault) 1 else 0, sort = this.sort, createdAt = this.createdAt, updatedAt = this.updatedAt
        )
    }

    /**
     * Guests get Success with an empty list and no DB change, so their local rows are kept.
     */
    suspend fun syncSavedCities(): ApiResponse<List<AddedCityResponse>> {
        val token = userPrefsRepository.getUserToken()
        if (token.isNullOrBlank()) {
            return ApiResponse.Success(emptyList())
        }
        val apiResponse = safeApiCallForBaseResponse { weatherApiService.getSavedCities() }
        if (apiResponse is ApiResponse.Success) {
            // The table is cleared before the insert so cities removed on the server also
            // disappear locally. An empty server list leaves the table empty.
            cityDao.clearAll()
            cityDao.insertOrUpdateCities(apiResponse.data.map { it.toEntity() })
        }
        return apiResponse
    }

    fun observeSavedCities(): Flow<List<CityEntity>> = cityDao.observeAllCities()

    /**
     * The row is removed by its primary id. For a logged-in user the same id is sent to the
     * server, and the local row goes only if that call succeeds.
     */
    suspend fun deleteCity(city: CityEntity): ApiResponse<Any> {
        val token = userPrefsRepository.getUserToken()
        if (token.isNullOrBlank()) {
            cityDao.deleteCityById(city.id)
            return ApiResponse.Success(Unit)
        }
        val apiResponse = safeApiCallForBaseResponse { weatherApiService.deleteCity(city.id) }
        if (apiResponse is ApiResponse.Success) {
            cityDao.deleteCityById(city.id)
        }
        return apiResponse
    }

    suspend fun updateCitiesOrder(orderedCities: List<CityEntity>): ApiResponse<String> {
        val token = userPrefsRepository.getUserToken()
        // Each city's sort is set to its list position before the token check, so both paths store
        // the same values. For example, [A, B, C] gives sorts 0, 1, 2.
        val updatedCities = orderedCities.mapIndexed { index, city -> city.copy(sort = index) }
        if (token.isNullOrBlank()) {
            cityDao.updateCitiesOrder(updatedCities)
            return ApiResponse.Success("本地排序成功")
        }
        // The server gets only the ids, in the new order; the sort numbers are applied locally.
        val request = ReorderRequest(updatedCities.map { it.id })
        val apiResponse = safeApiCallForBaseResponse { weatherApiService.reorderCities(request) }
        if (apiResponse is ApiResponse.Success) {
            cityDao.updateCitiesOrder(updatedCities)
        }
        return apiResponse
    }
    /**
     * Merges local and server cities by regionId and asks the server to hold the union. It runs on
     * Dispatchers.IO and does not check the token first.
     */
    suspend fun syncLocalAndRemoteCities(): ApiResponse<Unit> = withContext(Dispatchers.IO) {
        // 1. 获取本地所有城市
        val localCities = cityDao.getAllCities()
        Log.d("CityRepository", "Syncing cities. Found ${localCities.size} local cities.")

        // 2. 获取远程所有城市
        val remoteResponse = safeApiCallForBaseResponse { weatherApiService.getSavedCities() }

        // 如果获取远程列表失败，直接返回错误
        if (remoteResponse is ApiResponse.Error) {
            Log.e("CityRepository", "Sync failed: Could not fetch remote cities.")
            return@withContext ApiResponse.Error(remoteResponse.code, remoteResponse.message)
        }

        // The cast holds because ApiResponse has only Success and Error, as the two-branch when
        // expression below shows, and Error has already returned.
        val remoteCities = (remoteResponse as ApiResponse.Success).data
        Log.d("CityRepository", "Syncing cities. Found ${remoteCities.size} remote cities.")

        // 3. 合并城市并去重 (使用 regionId 作为唯一标识)
        val localRegionIds = localCities.map { it.regionId }.toSet()
        val remoteRegionIds = remoteCities.map { it.regionId }.toSet()

        // Set union keeps local ids first, then new remote ones. For example, local {101, 102} and
        // remote {102, 103} give [101, 102, 103].
        val uniqueRegionIds = (localRegionIds + remoteRegionIds).toList()

        Log.d("CityRepository", "Combined unique region IDs: $uniqueRegionIds")

        // 如果列表为空，没必要调用 syncCities，直接清空本地即可
        if (uniqueRegionIds.isEmpty()) {
            // Both lists are empty, so there is nothing to send, and the table is cleared without
            // a server call.
            cityDao.clearAll()
            return@withContext ApiResponse.Success(Unit)
        }

        // 4. 调用服务器的 syncCities 接口
        val syncRequest = CitySyncRequest(regionIds = uniqueRegionIds)
        val syncResult = safeApiCallForBaseResponse {
            weatherApiService.syncCities(syncRequest)
        }

        when (syncResult) {
            is ApiResponse.Success -> {
                Log.d("CityRepository", "Sync API successful. Updating local DB with final list.")
                // 5. 服务器同步成功，用返回的最新列表更新本地数据库
                val finalCities = syncResult.data.list.map { it.toEntity() }
                // Clearing first drops local-only rows, such as guest rows with negative ids. They
                // come back only as the server's rows for the same regionIds.
                cityDao.clearAll()
                cityDao.insertOrUpdateCities(finalCities)
                ApiResponse.Success(Unit) // 返回成功
            }
            is ApiResponse.Error -> {
                Log.e("CityRepository", "Sync API failed.")
                // 同步失败，直接返回错误
                ApiResponse.Error(syncResult.code, syncResult.message)
            }
        }
    }

}
