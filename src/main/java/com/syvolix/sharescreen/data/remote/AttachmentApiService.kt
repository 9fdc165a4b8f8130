package com.syvolix.sharescreen.data.remote

import com.syvolix.sharescreen.core.model.base.BaseResponse
import com.syvolix.sharescreen.core.network.interceptor.FileUploadInterceptor
import okhttp3.MultipartBody
import retrofit2.Response
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

/**
 * Image upload on the plain client; the header makes FileUploadInterceptor add the encrypted
 * token fields. The answer's data is the URL the file is served under.
 */
interface AttachmentApiService {
    @Multipart
    @Headers("${FileUploadInterceptor.UPLOAD_HEADER_NAME}: 1")
    @POST("attachment/upload")
    suspend fun uploadImage(@Part file: MultipartBody.Part): Response<BaseResponse<String>>
}
