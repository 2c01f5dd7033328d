/*
 * Constrains a composable horizontally between the parent's start and a given reference's start,
 * and centers it vertically within the parent.
 */
package app.audio3

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class LinkStartToReference(val reference: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(p1: ConstrainScope) {
        p1.linkTo(p1.parent.start, reference.start)
        p1.linkTo(p1.parent.top, p1.parent.bottom)
    }
}
