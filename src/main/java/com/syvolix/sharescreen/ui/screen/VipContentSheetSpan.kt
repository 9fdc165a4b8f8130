package com.syvolix.sharescreen.ui.screen

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

/**
 * LazyGrid span 回调的实现（内部使用）。
 *
 * @param span 业务 span：用于控制某个 item 占用多少列。
 * @param items grid 的数据源：用于在回调触发时获取对应元素。
 */
class VipContentSheetSpan(
    val span: (LazyGridItemSpanScope, Int, Any?) -> GridItemSpan,
    val items: List<Any?>
) : (LazyGridItemSpanScope, Int) -> GridItemSpan {
    /**
     * index points into items, so the grid's item count must equal items.size or this throws.
     */
    override fun invoke(scope: LazyGridItemSpanScope, index: Int): GridItemSpan {
        return span(scope, index, items[index])
    }
}
