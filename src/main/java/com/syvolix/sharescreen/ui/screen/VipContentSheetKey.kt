package com.syvolix.sharescreen.ui.screen

/**
 * LazyGrid key 回调的实现（内部使用）。
 *
 * @param key 业务 key：由调用方提供。
 * @param items grid 的数据源：用于在回调触发时获取对应元素。
 */
class VipContentSheetKey(
    val key: (Int, Any?) -> Any,
    val items: List<Any?>
) : (Int) -> Any {
    /**
     * Throws IndexOutOfBoundsException when index is outside items, so the grid's item count must
     * equal items.size.
     */
    override fun invoke(index: Int): Any {
        return key(index, items[index])
    }

}
