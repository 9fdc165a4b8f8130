/*
 * Stand-in for the Capturable library's 1.x API (not served here): a working capture of a composable to an image.
 * The content is hosted in a ComposeView; capture() draws that view into a bitmap and hands it to onCaptured.
 */
package dev.shreyaspatil.capturable

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.viewinterop.AndroidView
import dev.shreyaspatil.capturable.controller.CaptureController

@Composable
fun Capturable(
    controller: CaptureController,
    modifier: Modifier = Modifier,
    onCaptured: (ImageBitmap?, Throwable?) -> Unit,
    content: @Composable () -> Unit
) {
    val currentContent = rememberUpdatedState(content)
    val currentOnCaptured = rememberUpdatedState(onCaptured)
    var host: ComposeView? = null
    AndroidView(
        factory = { context -> ComposeView(context).apply { setContent { currentContent.value() } }.also { host = it } },
        modifier = modifier,
        update = { host = it }
    )
    LaunchedEffect(controller) {
        controller.requests.collect {
            val view = host
            try {
                check(view != null && view.width > 0 && view.height > 0) { "The content is not laid out yet" }
                val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
                view.draw(Canvas(bitmap))
                currentOnCaptured.value(bitmap.asImageBitmap(), null)
            } catch (e: Throwable) {
                currentOnCaptured.value(null, e)
            }
        }
    }
}
