/*
 * Places a full-width composable between equal horizontal margins and pushes it down toward an
 * anchor below it. hasLowerReference chooses that anchor: lowerReference's top, or else the parent
 * bottom.
 */
package app.ui.layout

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class ConditionalBottomConstraints(
    val horizontalMargin: Dp,
    val topReference: ConstrainedLayoutReference,
    val topMargin: Dp,
    val hasLowerReference: Boolean,
    val upperReference: ConstrainedLayoutReference,
    val lowerReference: ConstrainedLayoutReference,
    val bottomMargin: Dp,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(scope.parent.start, margin = horizontalMargin)
        scope.end.linkTo(scope.parent.end, margin = horizontalMargin)
        scope.top.linkTo(topReference.bottom, margin = topMargin)
        if (hasLowerReference) {
            // Bias 1.0 puts the item at the lower end of the span from upperReference's bottom to
            // the anchor, so any spare space collects above it and bottomMargin stays clear below.
            scope.linkTo(
                top = upperReference.bottom,
                bottom = lowerReference.top,
                bottomMargin = bottomMargin,
                bias = 1.0f,
            )
        } else {
            // Without a lower reference, the parent bottom is the lower bound, so the item sits
            // bottomMargin above the screen edge when there is room.
            scope.linkTo(
                top = upperReference.bottom,
                bottom = scope.parent.bottom,
                bottomMargin = bottomMargin,
                bias = 1.0f,
            )
        }
        scope.width = Dimension.fillToConstraints
    }
}
