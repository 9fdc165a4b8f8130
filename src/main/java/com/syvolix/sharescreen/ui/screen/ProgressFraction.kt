/*
 * Returns progress divided by goal as a Float, so 73 of 365 gives 0.2.
 */
package com.syvolix.sharescreen.ui.screen

internal class ProgressFraction(
    private val progress: Long,
    private val goal: Long,
) : () -> Float {
    override fun invoke(): Float {
        return progress.toFloat() / goal
    }
}
