/*
 * Returns the list state's current layout info on each call. Because layoutInfo is snapshot state,
 * reads made under snapshot observation are tracked.
 */
package com.syvolix.sharescreen.ui.screen

import androidx.compose.foundation.lazy.LazyListLayoutInfo
import androidx.compose.foundation.lazy.LazyListState

internal class MultiMonthLayoutInfoProvider(private val listState: LazyListState) : Function0<LazyListLayoutInfo> {
    override fun invoke(): LazyListLayoutInfo = listState.layoutInfo
}
