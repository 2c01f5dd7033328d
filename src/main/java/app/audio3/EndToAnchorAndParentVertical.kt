/*
 * Constrains the element with one four-anchor link: horizontally between reference's end and
 * anchor, vertically between the parent's top and bottom, centered by the default bias.
 */
package app.audio3

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope

class EndToAnchorAndParentVertical(
    val reference: ConstrainedLayoutReference,
    val anchor: ConstraintLayoutBaseScope.VerticalAnchor,
) : (Any?) -> Unit {
    override fun invoke(constrainScope: Any?) {
        val scope = constrainScope as ConstrainScope
        val parent = scope.parent
        scope.linkTo(
            reference.end,
            parent.top,
            anchor,
            parent.bottom
        )
    }
}
