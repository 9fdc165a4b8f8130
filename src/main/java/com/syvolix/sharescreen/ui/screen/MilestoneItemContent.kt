/*
 * Draws the milestone at a given lazy-list index as a card 120 dp wide, judging it achieved
 * against the streak captured at construction.
 */
package com.syvolix.sharescreen.ui.screen

import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal class MilestoneItemContent(
    private val items: List<Milestone>,
    private val currentStreak: Long,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val milestone = items[index]
        // A milestone is achieved once the streak reaches its day count, inclusive: a streak of 7
        // with days 7 is achieved, and a streak of 6 is not.
        MilestoneCard(
            modifier = Modifier.width(width = 120.dp),
            title = milestone.title,
            subtitle = milestone.subtitle,
            achieved = currentStreak >= milestone.days,
        )
    }
}
