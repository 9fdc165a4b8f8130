package com.syvolix.sharescreen.ui.screen

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import kotlin.jvm.internal.Lambda

/**
 * A single stateless object, so every caller shares one instance and no state carries over between
 * compositions.
 */
internal object RegisterScreenLambda2 : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 0b1011) == 0b0010 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    -1477983869,
                    changed,
                    -1,
                    "com.syvolix.sharescreen.ui.screen.ComposableSingletons\$RegisterScreenKt.lambda-2.<anonymous> (RegisterScreen.kt:133)",
                )
            }
            // No tint is passed, so the arrow takes the surrounding content color.
            // contentDescription gives accessibility services a label for the button.
            Icon(
                imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                contentDescription = "Back",
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
