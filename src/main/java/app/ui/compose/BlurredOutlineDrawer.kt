/*
 * Fills a rounded-corner shape with one color over the whole draw area, optionally with blurred
 * edges; each call rebuilds the outline from the scope's current size, layout direction and
 * density.
 */
package app.ui.compose

import android.graphics.BlurMaskFilter
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawOutline
import androidx.compose.ui.graphics.drawscope.DrawScope

class BlurredOutlineDrawer(
    private val shape: RoundedCornerShape,
    private val color: Long,
    private val blurRadius: Float
) : Function1<DrawScope, Unit> {

    override fun invoke(drawScope: DrawScope) {
        val outline = shape.createOutline(
            Size(drawScope.size.width, drawScope.size.height),
            drawScope.layoutDirection,
            drawScope
        )
        val paint = androidx.compose.ui.graphics.Paint()
        // The Long holds packed Compose color bits, not an ARGB int, and is reinterpreted
        // unchanged.
        paint.color = Color(color.toULong())
        // The mask filter is attached only when the radius is positive.
        if (blurRadius > 0.0f) {
            val frameworkPaint = paint.asFrameworkPaint()
            frameworkPaint.setMaskFilter(BlurMaskFilter(blurRadius, BlurMaskFilter.Blur.NORMAL))
        }
        val canvas = drawScope.drawContext.canvas
        canvas.save()
        canvas.drawOutline(outline, paint)
        canvas.restore()
    }
}
