/*
 * Injectable singleton that shares a bitmap to WeChat through ShareUtils with the application
 * context, so callers need no Context of their own.
 */
package com.syvolix.sharescreen.utils

import android.content.Context
import android.graphics.Bitmap
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ShareManager @Inject constructor(
    @ApplicationContext private val context: Context
) {
    fun shareBitmapToWeChat(bitmap: Bitmap, platform: SharePlatform) {
        ShareUtils.shareImageToWeChat(context, bitmap, platform)
    }
}
