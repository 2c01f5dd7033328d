/*
 * Places a composable topMargin below topReference, stretched across the parent inside
 * horizontalMargin on each side. Its bottom is not linked, so its height follows its content.
 */
package app.ui.layout

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class TopConstraints(
    val topReference: ConstrainedLayoutReference,
    val horizontalMargin: Dp,
    val topMargin: Dp,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(scope.parent.start, margin = horizontalMargin)
        scope.end.linkTo(scope.parent.end, margin = horizontalMargin)
        scope.top.linkTo(topReference.bottom, margin = topMargin)
        scope.width = Dimension.fillToConstraints
    }
}
