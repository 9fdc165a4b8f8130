package com.syvolix.sharescreen.ui.screen

/**
 * LazyGrid contentType 回调的实现（内部使用）。
 *
 * @param items grid 的数据源：这里只按下标取元素（返回 null 表示不区分类型）。
 */
class VipContentSheetContentType(val items: List<Any?>) : (Int) -> Any? {
    /**
     * Reading items[index] still throws for an out-of-range index; otherwise every item gets null, so
     * all items share one content type.
     */
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
