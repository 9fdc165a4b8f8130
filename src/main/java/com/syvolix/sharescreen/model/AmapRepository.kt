package com.syvolix.sharescreen.model

import com.syvolix.sharescreen.data.remote.AmapApiService
import javax.inject.Inject

/** Built by AmapRepository_Factory; nothing calls it yet. */
class AmapRepository @Inject constructor(
    private val amapApiService: AmapApiService
)
