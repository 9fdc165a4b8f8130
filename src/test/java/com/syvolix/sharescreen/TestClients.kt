/*
 * Builds the app's two Retrofit clients outside Hilt by calling NetworkModule's provider functions
 * by hand, with interceptors made from one shared Gson, event bus and app info provider. The
 * encrypted client's OkHttp chain gets encryption, decryption and error interceptors; the plain
 * one gets error and file-upload interceptors.
 */
package com.syvolix.sharescreen

import android.app.Application
import com.syvolix.sharescreen.core.common.GlobalEventBus
import com.syvolix.sharescreen.core.network.NetworkModule
import com.syvolix.sharescreen.core.network.data.AppInfoProviderImpl
import com.syvolix.sharescreen.core.network.interceptor.DecryptionInterceptor
import com.syvolix.sharescreen.core.network.interceptor.EncryptionInterceptor
import com.syvolix.sharescreen.core.network.interceptor.ErrorInterceptor
import com.syvolix.sharescreen.core.network.interceptor.FileUploadInterceptor
import com.syvolix.sharescreen.data.UserPreferencesRepository

/** The program's encrypted and plain Retrofit clients, built by NetworkModule as the Hilt graph builds them. */
class TestClients(context: Application) {
    val gson = NetworkModule.provideGson()
    /**
     * Both clients' ErrorInterceptors post to this one bus, so a test can collect error events
     * from either client in one place.
     */
    val bus = GlobalEventBus()
    val prefs = UserPreferencesRepository(context)
    private val appInfo = AppInfoProviderImpl(context, prefs)
    val encrypted = NetworkModule.provideEncryptedRetrofit(
        NetworkModule.provideEncryptedOkHttpClient(EncryptionInterceptor(gson, appInfo), DecryptionInterceptor(gson), ErrorInterceptor(bus)), gson)
    val plain = NetworkModule.provideUnencryptedRetrofit(
        NetworkModule.provideUnencryptedOkHttpClient(ErrorInterceptor(bus), FileUploadInterceptor(gson, appInfo)), gson)
}
