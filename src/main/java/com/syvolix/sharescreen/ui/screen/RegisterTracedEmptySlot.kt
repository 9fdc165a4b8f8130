/*
 * Singleton composable function of a Composer and changed flags that either skips its group or,
 * while tracing is on, emits a start and end trace event with no content between.
 */
package com.syvolix.sharescreen.ui.screen

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import kotlin.jvm.internal.Lambda

// Empty composable slot; it only skips or emits trace events.
internal object RegisterTracedEmptySlot : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Skips only when the masked flags equal 0b0010 and the composer is skipping; for example,
        // changed 0b0110 masks to 0b0010.
        if ((changed and 0b1011) == 0b0010 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    -423813886,
                    changed,
                    -1,
                    "com.syvolix.sharescreen.ui.screen.ComposableSingletons\$RegisterScreenKt.lambda-1.<anonymous> (RegisterScreen.kt:126)",
                )
            }
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
