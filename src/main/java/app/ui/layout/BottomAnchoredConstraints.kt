/*
 * Pins a composable above the parent's bottom edge by bottomMargin, inset by horizontalMargin on
 * both sides.
 */
package app.ui.layout

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

class BottomAnchoredConstraints(
    val horizontalMargin: Dp,
    val bottomMargin: Dp,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(scope.parent.start, margin = horizontalMargin)
        scope.end.linkTo(scope.parent.end, margin = horizontalMargin)
        scope.bottom.linkTo(scope.parent.bottom, margin = bottomMargin)
        // fillToConstraints stretches the width over the span between the start and end links
        // instead of using the content width.
        scope.width = Dimension.fillToConstraints
    }
}
