/*
 * Stretches a composable across the parent between equal horizontal margins. Vertically it is
 * bounded by topReference's bottom plus topMargin above and by bottomReference's top below.
 */
package app.ui.layout

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class TopBottomConstraints(
    val horizontalMargin: Dp,
    val topReference: ConstrainedLayoutReference,
    val topMargin: Dp,
    val bottomReference: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(scope.parent.start, margin = horizontalMargin)
        scope.end.linkTo(scope.parent.end, margin = horizontalMargin)
        scope.top.linkTo(topReference.bottom, margin = topMargin)
        // With both top and bottom linked and no bias given, a shorter item is centred in that
        // vertical gap.
        scope.bottom.linkTo(bottomReference.top)
        scope.width = Dimension.fillToConstraints
    }
}
