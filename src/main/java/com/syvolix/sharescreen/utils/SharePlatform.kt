/*
 * Where a WeChat image share goes: a friend chat or the timeline.
 */
package com.syvolix.sharescreen.utils

enum class SharePlatform {
    WECHAT_FRIEND,
    WECHAT_TIMELINE
}
