/*
 * Centers one measured child within the constraints' maximum width and height, as a placement
 * block for a layout call.
 */
package ui.component.toolbar

import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints

internal class CenteredPlacement(
    private val placeable: Placeable,
    private val constraints: Constraints
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) {
        with(scope) {
            // Odd gaps round toward zero, e.g. (101 - 50) / 2 = 25.
            placeable.place(
                (constraints.maxWidth - placeable.width) / 2,
                (constraints.maxHeight - placeable.height) / 2
            )
        }
    }
}
