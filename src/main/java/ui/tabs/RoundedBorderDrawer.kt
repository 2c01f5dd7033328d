/*
 * A draw callback that fills the whole draw area with a background color, then strokes a
 * rounded-rectangle border over it. Both colors are read from State on every call, so each redraw
 * uses their current values.
 */
package ui.tabs

import androidx.compose.runtime.State
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

class RoundedBorderDrawer(
    private val radius: Dp,
    private val backgroundColor: State<Color>,
    private val borderColor: State<Color>,
) : (DrawScope) -> Unit {

    override fun invoke(

        scope: DrawScope,
    ) {
        // The fill is drawn first so that the border stroke lands on top of it.
        scope.drawRect(

            color = backgroundColor.value,
        )

        // The dp radius becomes pixels through the scope's density. At density 2, for example,
        // 8.dp gives 16px.
        val cornerRadius = CornerRadius(
            with(scope) { radius.toPx() },
        )

        // The border stroke is 1dp wide, so at density 2 it is 2px.
        scope.drawRoundRect(

            color = borderColor.value,

            cornerRadius = cornerRadius,

            style = Stroke(
                width = with(scope) { 1.dp.toPx() },
            ),
        )
    }
}
