/*
 * Stretches the element horizontally from 12dp past reference's end up to anchor, and centers it
 * vertically in the parent.
 */
package app.audio3

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.Dimension

class FillToEndAnchorConstraint(
    val reference: ConstrainedLayoutReference,
    val anchor: ConstraintLayoutBaseScope.VerticalAnchor,
) : (Any?) -> Unit {
    override fun invoke(constrainScope: Any?) {
        val widthScope = constrainScope as ConstrainScope
        // With fillToConstraints, the width spans the whole space between the two horizontal links
        // rather than taking the content's own width.
        widthScope.width = Dimension.fillToConstraints
        widthScope.linkTo(reference.end, anchor, startMargin = 12.dp)
        val parent = widthScope.parent
        widthScope.linkTo(parent.top, parent.bottom)
    }
}
