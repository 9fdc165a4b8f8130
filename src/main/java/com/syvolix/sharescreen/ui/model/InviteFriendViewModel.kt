/*
 * Builds a poster image URL from the server base URL and downloads that image into a bitmap when
 * the view model is created. It reports loading progress and the URL through a state flow. The
 * download runs in a coroutine: it publishes the URL with a loading flag, fetches the image
 * through Coil, then clears the flag. The bitmap is kept apart from the UI state and is read by
 * the save action and the two share actions, which show a toast instead of acting while it is
 * still null.
 */
package com.syvolix.sharescreen.ui.model

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.provider.MediaStore
import android.widget.Toast

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import coil.Coil
import coil.request.ImageRequest
import coil.request.SuccessResult

import com.syvolix.sharescreen.core.network.ServerSettings
import com.syvolix.sharescreen.model.UserProfileRepository
import com.syvolix.sharescreen.utils.ShareUtils

import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class InviteFriendViewModel @Inject constructor(
    private val userProfileRepository: UserProfileRepository,
    @ApplicationContext
    private val context: Context
) : ViewModel() {

    /**
     * Only this class writes the state; the UI observes the read-only view below.
     */
    private val _uiState = MutableStateFlow(InviteUiState())
    val uiState: StateFlow<InviteUiState> = _uiState.asStateFlow()

    // 保存加载出来的 Bitmap
    private var posterBitmap = mutableStateOf<Bitmap?>(null)

    /**
     * The poster download starts once for each view model instance, and viewModelScope cancels it
     * when the view model is cleared.
     */
    init {
        loadPosterUrl()
    }

    private fun loadPosterUrl() {
        viewModelScope.launch {
            // 获取用户信息
            userProfileRepository.getUserProfileFlow().firstOrNull()

            val posterUrl = "${ServerSettings.baseUrl}app_img/app201/tqrl001.png"
            // 判空检查
            if (posterUrl.isBlank()) {
                _uiState.update {
                    it.copy(
                        isLoading = false,
                        error = "海报链接不存在"
                    )
                }
                return@launch
            } else {
                // The URL and the loading flag are published before the download, so the UI can
                // show progress while the bitmap is fetched.
                _uiState.update {
                    it.copy(
                        isLoading = true,
                        posterUrl = posterUrl
                    )
                }

                // 不直接在 UI 显示，而是先加载成 Bitmap，以便分享
                posterBitmap.value = loadBitmapFromUrl(posterUrl)

                // This runs after the download returns, whether or not it produced a bitmap, so
                // loading ends even when the bitmap stays null.
                _uiState.update {
                    it.copy(
                        isLoading = false
                    )
                }
            }
        }
    }

    /**
     * 手动加载 URL 到 Bitmap
     */
    private suspend fun loadBitmapFromUrl(url: String): Bitmap? {
        val request = ImageRequest.Builder(context)
            .data(url)
            .allowHardware(false) // 必须禁用硬件加速，否则无法转 Bitmap
            .build()
        // This uses Coil's shared singleton loader, so its caches are shared with the rest of the
        // app.
        val loader = Coil.imageLoader(context)

        val result = loader.execute(request)
        // A bitmap comes back only for a successful result whose drawable is a BitmapDrawable; any
        // other outcome returns null.
        if (result is SuccessResult) {
            return (result.drawable as? BitmapDrawable)?.bitmap
        }
        return null
    }

    /**
     * 保存图片到相册
     */
    fun savePosterToGallery() {
        // The bitmap is read at call time, so a call made before the load coroutine finishes sees
        // null.
        val bitmap = posterBitmap.value
        if (bitmap == null) {
            Toast.makeText(context, "图片尚未加载完成", Toast.LENGTH_SHORT).show()
            return
        }

        try {
            // 使用系统 API 保存到相册; null when nothing was saved
            val saved = MediaStore.Images.Media.insertImage(
                context.contentResolver,
                bitmap,
                "invite_poster_${System.currentTimeMillis()}.jpg",
                "Invite Poster"
            )
            Toast.makeText(context, if (saved != null) "图片已保存到相册" else "保存失败", Toast.LENGTH_SHORT).show()
        } catch (e: Exception) {
            // Any exception from the insert is printed and shown in a long toast with its message
            // rather than passed to the caller.
            e.printStackTrace()
            Toast.makeText(context, "保存失败: ${e.message}", Toast.LENGTH_LONG).show()
        }
    }

    /**
     * 分享到微信好友
     */
    fun shareToWeChatFriend() {
        val bitmap = posterBitmap.value
        // This uses the same null guard as the timeline share, since both depend on the one
        // downloaded bitmap.
        if (bitmap != null) {
            ShareUtils.shareImageToWeChatFriend(context, bitmap)
        } else {
            Toast.makeText(context, "图片加载失败，无法分享", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * 分享到朋友圈
     */
    fun shareToWeChatTimeline() {
        val bitmap = posterBitmap.value
        if (bitmap != null) {
            ShareUtils.shareImageToWeChatTimeline(context, bitmap)
        } else {
            Toast.makeText(context, "图片加载失败，无法分享", Toast.LENGTH_SHORT).show()
        }
    }
}
