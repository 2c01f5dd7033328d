/*
 * Shows an image with optional loading and error overlays. drawImageBoxWithState keeps a
 * remembered load-state flag and passes it, with the click callback, to a StateCallback. It then
 * picks the overlay from the flag's value. drawImageBoxContent does the drawing, using a local
 * drawable in previews and CoilImage otherwise.
 */
package app.nav.graph

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.DefaultAlpha
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import app.equalizer.ui.MultiCaseFunction
import callbacks.StateCallback
import image.CoilImage

@Composable
fun drawImageBoxWithState(
    modifier: Modifier,
    model: Int?,
    contentDescription: String?,
    alignment: Alignment,
    contentScale: ContentScale,
    alpha: Float,
    colorFilter: ColorFilter?,
    loading: (@Composable BoxScope.() -> Unit)?,
    error: (@Composable BoxScope.() -> Unit)?,
    onClick: () -> Unit,
) {
    // The flag starts at false, so the loading overlay is drawn until the value changes. True
    // selects the error overlay, and null shows neither.
    val loadFailed = remember { mutableStateOf<Boolean?>(false) }

    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center,
    ) {
        // matchParentSize makes the image fill the Box, so the Box's size comes from modifier
        // alone. The callback object is rebuilt only when onClick changes.
        drawImageBoxContent(
            modifier = Modifier.matchParentSize(),
            model = model,
            contentDescription = contentDescription,
            alignment = alignment,
            contentScale = contentScale,
            alpha = alpha,
            colorFilter = colorFilter,
            widthPx = null,
            heightPx = null,
            onClick = remember(onClick) { StateCallback(15, loadFailed, onClick) },
        )

        // Overlay content depending on the reported load state
        when (loadFailed.value) {
            true -> error?.invoke(this)
            false -> loading?.invoke(this)
            null -> {}
        }
    }
}

@Composable
fun drawImageBoxContent(
    modifier: Modifier,
    model: Any?,
    contentDescription: String? = null,
    alignment: Alignment = Alignment.Center,
    contentScale: ContentScale = ContentScale.Fit,
    alpha: Float = DefaultAlpha,
    colorFilter: ColorFilter? = null,
    @DrawableRes resId: Int = R.drawable.astronomer,
    widthPx: Int? = null,
    heightPx: Int? = null,
    onClick: ((Any?) -> Unit)? = null,
    label: String? = null,
) {

    // In previews the model is ignored and the static resId drawable is painted instead, so no
    // Coil request is made.
    if (LocalInspectionMode.current) {
        Image(
            painterResource(resId),
            contentDescription,
            modifier,
            alignment,
            contentScale,
            alpha,
            colorFilter,
        )
    } else {
        // At runtime, model, label, pixel size and onClick are passed to MultiCaseFunction, which
        // CoilImage uses as its request builder.
        CoilImage(
            model = model,
            contentDescription = contentDescription,
            modifier = modifier,
            alignment = alignment,
            contentScale = contentScale,
            alpha = alpha,
            colorFilter = colorFilter,
            requestBuilder = MultiCaseFunction(model, label, widthPx, heightPx, onClick, 2),
        )
    }
}
