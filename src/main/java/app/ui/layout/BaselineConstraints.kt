/*
 * Constrains a composable so its end edge lines up with endReference's end and its text baseline
 * with baselineReference's baseline, keeping text on a shared line.
 */
package app.ui.layout

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class BaselineConstraints(
    val endReference: ConstrainedLayoutReference,
    val baselineReference: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.end.linkTo(endReference.end)
        scope.baseline.linkTo(baselineReference.baseline)
    }
}
