/*
 * Fills a lazy column with two entries, the date header and then the details grid. Both read the
 * same shared almanac state, so they update together.
 */
package com.syvolix.sharescreen.ui.screen

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.syvolix.sharescreen.model.AlmanacData
import com.syvolix.sharescreen.ui.model.AlmanacViewModel

internal class LazyColumnContent(
    private val almanacData: State<AlmanacData?>,
    private val isToday: State<Boolean>,
    private val viewModel: AlmanacViewModel,
    private val showDatePicker: MutableState<Boolean>,
) {
    /**
     * Each call builds the entry objects once, and the entry lambdas capture them. The order of
     * the calls below is the order on screen.
     */
    operator fun invoke(lazyColumn: LazyListScope) {
        // 日期头
        val dateHeaderItem = DateHeaderItem(almanacData, isToday, viewModel, showDatePicker)
        lazyColumn.item { dateHeaderItem(this) }

        // 黄历详情网格
        val detailsItem = DetailsItem(almanacData)
        lazyColumn.item { detailsItem(this) }
    }
}
