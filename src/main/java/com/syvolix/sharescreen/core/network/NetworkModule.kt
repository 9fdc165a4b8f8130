/*
 * Builds the networking singletons for Hilt: one shared Gson, three OkHttp clients and three
 * Retrofit instances. Gson, with the PaymentInfo adapter registered, feeds every Retrofit's
 * converter. Each Retrofit takes the client whose qualifier matches its own, so a caller chooses
 * the encrypted path, the plain upload path or the Amap host by the qualifier it injects. The two
 * backend Retrofits share one base URL and differ only in their client's interceptors and
 * timeouts.
 */
package com.syvolix.sharescreen.core.network

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.syvolix.sharescreen.adapter.PaymentInfoAdapter
import com.syvolix.sharescreen.core.network.interceptor.DecryptionInterceptor
import com.syvolix.sharescreen.core.network.interceptor.EncryptionInterceptor
import com.syvolix.sharescreen.core.network.interceptor.ErrorInterceptor
import com.syvolix.sharescreen.core.network.interceptor.FileUploadInterceptor
import com.syvolix.sharescreen.data.remote.response.PaymentInfo
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Named
import javax.inject.Qualifier
import javax.inject.Singleton
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

@Module
@InstallIn(SingletonComponent::class)
object NetworkModule {

    /**
     * The adapter is registered for PaymentInfo exactly, so Gson applies it wherever that type
     * appears in a response parsed by any of the three Retrofits.
     */
    @Provides
    @Singleton
    fun provideGson(): Gson = GsonBuilder()
        .registerTypeAdapter(PaymentInfo::class.java, PaymentInfoAdapter())
        .create()

    // 带加解密拦截器的 HttpClient
    @Provides
    @Singleton
    @Encrypted
    fun provideEncryptedOkHttpClient(
        encryptionInterceptor: EncryptionInterceptor,
        decryptionInterceptor: DecryptionInterceptor,
        errorInterceptor: ErrorInterceptor
    ): OkHttpClient {
        // Interceptors run in the order added for requests and in reverse for responses, so
        // errorInterceptor sits nearest the network: it sees the request after both others and the
        // response before decryptionInterceptor does.
        return OkHttpClient.Builder()
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .addInterceptor(encryptionInterceptor)
            .addInterceptor(decryptionInterceptor)
            .addInterceptor(errorInterceptor)
            .build()
    }

    // 普通的 HttpClient (不带加密拦截器)
    @Provides
    @Singleton
    @Unencrypted
    fun provideUnencryptedOkHttpClient(
        errorInterceptor: ErrorInterceptor,
        fileUploadInterceptor: FileUploadInterceptor
    ): OkHttpClient {
        // Uses a 120 s timeout, twice the encrypted client's, error interception and the upload
        // form; other bodies pass through unchanged.
        return OkHttpClient.Builder()
            .connectTimeout(120, TimeUnit.SECONDS)
            .readTimeout(120, TimeUnit.SECONDS)
            .writeTimeout(120, TimeUnit.SECONDS)
            .addInterceptor(errorInterceptor) // 普通的错误拦截
            .addInterceptor(fileUploadInterceptor) // 上传请求的加密表单
            .build()
    }

    /**
     * Without matching qualifiers on both this method and its client parameter, Hilt would see two
     * OkHttpClient and two Retrofit bindings and fail to build the graph.
     */
    @Provides
    @Singleton
    @Encrypted
    fun provideEncryptedRetrofit(
        @Encrypted okHttpClient: OkHttpClient,
        customGson: Gson
    ): Retrofit {
        // ServerSettings.baseUrl is read only once, when the singleton is first built, and
        // Retrofit rejects a base URL whose path does not end in a slash.
        return Retrofit.Builder()
            .baseUrl(ServerSettings.baseUrl)
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create(customGson))
            .build()
    }

    @Provides
    @Singleton
    @Unencrypted
    fun provideUnencryptedRetrofit(
        @Unencrypted okHttpClient: OkHttpClient,
        customGson: Gson
    ): Retrofit {
        // Same URL and Gson as the encrypted Retrofit, so only the injected client decides which
        // interceptors run.
        return Retrofit.Builder()
            .baseUrl(ServerSettings.baseUrl)
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create(customGson))
            .build()
    }



    /**
     * Only connectTimeout is set, so read and write timeouts keep OkHttp's 10 s defaults.
     */
    @Provides
    @Named("AmapOkHttp")
    @Singleton
    fun provideAmapOkHttpClient(): OkHttpClient {
        // 使用一个干净的 OkHttpClient，没有加解密、也没有全局错误拦截器
        return OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .build()
    }

    @Retention(AnnotationRetention.BINARY)
    @Qualifier
    annotation class AmapRetrofit

    /** The client and Retrofit with request encryption and response decryption. */
    @Retention(AnnotationRetention.BINARY)
    @Qualifier
    annotation class Encrypted

    /** The plain client and Retrofit (uploads). */
    @Retention(AnnotationRetention.BINARY)
    @Qualifier
    annotation class Unencrypted

    @Provides
    @Singleton
    @AmapRetrofit
    fun provideAmapRetrofit(
        @Named("AmapOkHttp") okHttpClient: OkHttpClient,
        gson: Gson
    ): Retrofit {
        return Retrofit.Builder()
            .baseUrl("https://restapi.amap.com/")
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
    }
}
