package com.syvolix.sharescreen.utils

import android.content.Context
import javax.inject.Inject

/** Built by SearchManager_Factory; nothing calls it yet. */
class SearchManager @Inject constructor(
    private val context: Context
)
