/*
 * Stretches a composable from the parent start to either startReference or the parent end.
 * Vertically it fills the space from 42 dp below topReference down to bottomReference's top.
 */
package app.ui.layout

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class ConditionalEndConstraints(
    val horizontalMargin: Dp,
    val hasEndReference: Boolean,
    val startReference: ConstrainedLayoutReference,
    val topReference: ConstrainedLayoutReference,
    val bottomReference: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(scope.parent.start, margin = horizontalMargin)
        // With an end reference, the item stops horizontalMargin before startReference begins, so
        // the two sit side by side on one row.
        if (hasEndReference) {
            scope.end.linkTo(startReference.start, margin = horizontalMargin)
        } else {
            scope.end.linkTo(scope.parent.end, margin = horizontalMargin)
        }
        scope.top.linkTo(topReference.bottom, margin = 42.dp)
        scope.bottom.linkTo(bottomReference.top)
        scope.width = Dimension.fillToConstraints
    }
}
