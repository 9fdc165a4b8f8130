/*
 * Lazy-list entry that shows the details grid for the current almanac data, then a 16 dp gap. It
 * reads the State inside invoke, so the entry recomposes when the data changes.
 */
package com.syvolix.sharescreen.ui.screen

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.syvolix.sharescreen.model.AlmanacData

internal class DetailsItem(
    private val almanacData: State<AlmanacData?>,
) {
    @Composable
    operator fun invoke(lazyItemScope: LazyItemScope) {
        // Null data emits nothing.
        val data = almanacData.value
        data?.let {
            DetailsGrid(data)
            Spacer(modifier = Modifier.height(16.dp))
        }
    }
}
