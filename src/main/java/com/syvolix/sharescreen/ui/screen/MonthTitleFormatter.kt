/*
 * Formats a month title as YearMonth's ISO text, e.g. 2024-03.
 */
package com.syvolix.sharescreen.ui.screen

import java.time.YearMonth

internal object MonthTitleFormatter : Function1<YearMonth, String> {
    override fun invoke(month: YearMonth): String = month.toString()
}
