/*
 * Draws an icon into a DrawScope in three parts: a stroked rounded outline, a filled bar inside it
 * whose width follows progress, and a small nub on the outline's right edge. Every measurement
 * comes from a 24dp design multiplied by one scale factor. The circlePath passed in is reset and
 * refilled on each invoke, so one Path object is reused across draws.
 */
package battery

import kotlin.jvm.functions.Function1
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp
import kotlin.jvm.internal.Lambda

class RoundedToggleIcon (
    val color: Color,
    val progress: State<Float>,
    val circlePath: Path,
) : Lambda<Unit>(1),
    Function1<DrawScope, Unit> {
    override fun invoke(scope: DrawScope): Unit {
        with(scope) {
            // For example, a 48dp canvas gives a scale of 2, so the outline becomes 40 by 22 dp.
            val scale = size.minDimension / 24.dp.toPx()  // scale relative to a 24dp design
            val w = 20.dp.toPx() * scale
            val h = 11.dp.toPx() * scale
            val r = 3.dp.toPx() * scale
            // The outline is centred vertically but shifted one scaled dp left of centre, which
            // leaves room for the nub on the right.
            drawRoundRect(
                SolidColor(color),
                Offset(
                    center.x - w / 2 - 1.dp.toPx() * scale,
                    center.y - h / 2
                ),
                Size(w, h),
                CornerRadius(r, r),
                style = Stroke(1.dp.toPx() * scale)
            )
            val w2 = 16.dp.toPx() * scale
            val h2 = 7.dp.toPx() * scale
            val r2 = 1.dp.toPx() * scale
            // The bar is 4dp narrower than the outline and has the same 1dp left shift, so it sits
            // 2dp inside the outline on each side. Its width is progress times w2: at scale 1, a
            // progress of 0 draws nothing and 0.5 fills 8 of 16 dp.
            drawRoundRect(
                SolidColor(color),
                Offset(
                    center.x - w2 / 2 - 1.dp.toPx() * scale,
                    center.y - h2 / 2
                ),
                Size(progress.value * w2, h2),
                CornerRadius(r2, r2)
            )
            // addRoundRect appends to the path, so without this reset the nubs from earlier draws
            // would pile up in circlePath.
            circlePath.reset()
            // The nub starts 0.5dp right of the outline's geometric right edge, which is where the
            // outer half of the 1dp stroke ends. This makes it touch the stroke without
            // overlapping it.
            val w3 = 1.dp.toPx() * scale
            val h3 = 4.dp.toPx() * scale
            val r3 = 2.dp.toPx() * scale
            // A 1 by 4 nub at the outline's right edge. Only its right corners are rounded, so it reads as
            // a terminal on the outline's right edge.
            circlePath.addRoundRect(
                RoundRect(
                    rect = Rect(
                        offset = Offset(
                            x = center.x +  w / 2 - 0.5.dp.toPx() * scale,
                            y = center.y - h3 / 2,
                        ),
                        size = Size(w3, h3)
                    ),
                    topRight = CornerRadius(r3, r3),
                    bottomRight = CornerRadius(r3, r3),
                )
            )
            drawPath(circlePath, color)
        }
    }

}
