/*
 * Places the element horizontally between reference's end and anchor, and vertically between the
 * parent's top and bottom. The argument must be a ConstrainScope, or the cast throws.
 */
package app.audio3

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope

class EndToAnchorAndParentBounds(
    val reference: ConstrainedLayoutReference,
    val anchor: ConstraintLayoutBaseScope.VerticalAnchor,
) : (Any?) -> Unit {
    override fun invoke(constrainScope: Any?) {
        val scope = constrainScope as ConstrainScope
        val parent = scope.parent
        scope.linkTo(reference.end, anchor)
        scope.linkTo(
            parent.top,
            parent.bottom
        )
    }
}
