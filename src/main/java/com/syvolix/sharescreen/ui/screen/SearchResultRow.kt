/*
 * Composable row content for a lazy list of search results: for each index it draws that city's
 * item with the current query, wired to a tracked click, followed by a faint divider.
 */
package com.syvolix.sharescreen.ui.screen

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.syvolix.sharescreen.data.remote.response.HotCityDto
import com.syvolix.sharescreen.utils.point.ClickTracker

internal class SearchResultRow(
    private val items: List<HotCityDto>,
    private val query: String,
    private val clickTracker: ClickTracker,
    private val onCityClick: (HotCityDto) -> Unit,
) : @Composable (LazyItemScope, Int) -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // index points into items, so the lazy list must count from this same list or rows go out of
        // range.
        val city = items[index]
        // The click action binds this row's city, so a tap logs the click and then passes this
        // exact city to onCityClick.
        SearchResultItem(
            dto = city,
            query = query,
            onClick = CityTrackedClickAction(clickTracker, onCityClick, city),
        )
        // Inset 16 dp on each side at 30% opacity, and drawn after every row, the last included.
        Divider(
            modifier = Modifier.padding(horizontal = 16.dp),
            color = Color.LightGray.copy(alpha = 0.3f),
        )
    }
}
