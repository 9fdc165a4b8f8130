/*
 * Reads a picked image fully into memory through the content resolver, then posts it as one
 * multipart upload. A read failure ends as a local error with code -1, and no request is sent.
 */
package com.syvolix.sharescreen.model

import android.content.Context
import android.net.Uri
import com.syvolix.sharescreen.core.model.base.ApiResponse
import com.syvolix.sharescreen.core.network.utils.safeApiCallForBaseResponse
import com.syvolix.sharescreen.data.remote.AttachmentApiService
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

/** Uploads a picked image (content Uri) as the multipart part "file"; the answer is the image's URL. */
@Singleton
class AttachmentRepository @Inject constructor(
    private val attachmentApiService: AttachmentApiService,
    @ApplicationContext private val context: Context
) {
    suspend fun uploadImage(uri: Uri): ApiResponse<String> {
        val resolver = context.contentResolver
        // When the resolver reports no MIME type, the upload is labelled image/jpeg.
        val type = resolver.getType(uri) ?: "image/jpeg"
        val bytes = withContext(Dispatchers.IO) {
            // Reading runs on the IO dispatcher. A thrown exception or a null stream both give
            // null, which returns the error below.
            runCatching { resolver.openInputStream(uri)?.use { it.readBytes() } }.getOrNull()
        } ?: return ApiResponse.Error(-1, "图片读取失败")
        // The file name takes the subtype, so image/png gives image.png; a type with no slash is
        // appended whole after "image.".
        val part = MultipartBody.Part.createFormData(
            "file", "image." + type.substringAfter('/'), bytes.toRequestBody(type.toMediaType())
        )
        return safeApiCallForBaseResponse { attachmentApiService.uploadImage(part) }
    }
}
