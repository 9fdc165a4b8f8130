package com.syvolix.sharescreen.ui.screen

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import com.syvolix.sharescreen.data.remote.response.VipPlanItem

/**
 * 单个 grid item 的 Composable 生成器。
 */
class VipContentSheetItem(val items: List<VipPlanItem>,
    val selectedPlanIndex: Int,
    val onPlanSelected: (index: Int)->Unit,) {

    /**
     * At most one card is selected, the one whose index equals selectedPlanIndex; an out-of-range
     * value such as -1 selects none.
     */
    @Composable
    fun invoke(scope: LazyGridItemScope, index: Int) {
        // 从外部注入的 items 中取当前 index 的数据。
        val item = items[index]
        // 选中态由外部传入的 selectedPlanIndex 决定。
        val selected = selectedPlanIndex == index
        PlanCard(
            plan = item,
            isSelected = selected,
            // 点击时回调到外部。
            onClick = { onPlanSelected(index) }
        )
    }

}
