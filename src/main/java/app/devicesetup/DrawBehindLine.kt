/*
 * Draws a 1 dp horizontal line across the full width at the top of the drawn area, as a function
 * value that can be passed wherever a DrawScope lambda is expected.
 */
package app.devicesetup

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp

class DrawBehindLine(
    private val color: Color
) : (DrawScope) -> Unit {

    override fun invoke(scope: DrawScope) {
        with(scope) {
            val stroke = 1.dp.toPx()
            // Centers the line on the top edge.
            val x = 0f
            drawLine(
                color = color,
                start = Offset(0f, x),
                end = Offset(size.width, x),
                strokeWidth = stroke
            )
        }
    }
}
