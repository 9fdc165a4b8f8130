/*
 * Wraps one AMap location request as a cold Flow: each collection creates its own client,
 * configured for a single high-accuracy fix with address and no cache, and starts it. The listener
 * turns the result into a Result success or failure, sends it and closes the channel, so the flow
 * yields at most one item and then completes. Closing or cancelling runs awaitClose, which stops
 * and destroys that client.
 */
package com.syvolix.sharescreen.utils

import android.content.Context
import android.util.Log
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.syvolix.sharescreen.model.LocationData
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

@Singleton
class LocationManager @Inject constructor(
    @ApplicationContext private val context: Context // Hilt will inject the application context automatically
) {
    val TAG = "LocationManager"


    /**
     * Errors arrive as failed Result values, not thrown exceptions, so collectors must check the
     * Result.
     */
    fun fetchCurrentLocation(): Flow<Result<LocationData>> = callbackFlow {
        // 1. 初始化客户端
        val client = AMapLocationClient(context)

        // 2. 设置配置项
        val option = AMapLocationClientOption().apply {
            locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
            isOnceLocation = true // 我们只获取一次位置，所以使用单次定位模式
            isNeedAddress = true  // 我们需要详细的地址信息
            // In milliseconds, so 20000 is 20 seconds.
            httpTimeOut = 20000   // 设置超时时间
            isLocationCacheEnable = false // 关闭缓存，确保每次都获取最新位置
        }
        // Set before startLocation so the request uses these options.
        client.setLocationOption(option)

        // 3. 设置监听器
        client.setLocationListener { amapLocation ->
            if (amapLocation != null) {
                // Any nonzero code becomes a failure whose message carries the code and errorInfo.
                if (amapLocation.errorCode == 0) { // 错误码0代表定位成功
                    val data = LocationData(
                        latitude = amapLocation.latitude,
                        longitude = amapLocation.longitude,
                        country = amapLocation.country,
                        province = amapLocation.province,
                        city = amapLocation.city,
                        district = amapLocation.district,
                        street = amapLocation.street,
                        address = amapLocation.address,
                        description = amapLocation.poiName
                    )
                    Log.i(TAG, "Location Success: ${amapLocation.toStr()}")
                    // trySend does not suspend, which the non-suspending listener requires.
                    trySend(Result.success(data)) // 成功，发送数据
                } else {
                    // 定位失败
                    val errorMsg = "Location Error, ErrCode: ${amapLocation.errorCode}, errInfo: ${amapLocation.errorInfo}"
                    Log.e(TAG, errorMsg)
                    trySend(Result.failure(Exception(errorMsg))) // 失败，发送异常
                }
            } else {
                Log.e(TAG, "Location failed: AMapLocation is null.")
                trySend(Result.failure(Exception("Location failed: AMapLocation is null."))) // 失败，发送异常
            }
            // 因为是单次定位，无论成功失败，拿到结果后就关闭Flow
            channel.close()
        }

        // 4. 启动定位
        client.startLocation()
        Log.d(TAG, "Starting location client for a single location update...")

        // 5. 使用 awaitClose 处理关闭和取消逻辑
        // 当 Flow 关闭或其协程被取消时，这个块会执行，确保资源被释放
        awaitClose {
            Log.d(TAG, "Stopping and destroying location client.")
            // Stop, then destroy; this client is not used again, and each new collection builds a
            // fresh one.
            client.stopLocation()
            client.onDestroy()
        }
    }
}
