/*
 * Places optional start and end children and a required center child, each centered vertically in
 * maxHeight. The start child is inset by startX from the start edge, and the end child is inset by
 * the same amount from endX.
 */
package ui.component.toolbar

import androidx.compose.ui.layout.Placeable

internal class ThreeSlotPlacement(
    private val start: Placeable?,
    private val startX: Int,
    private val maxHeight: Int,
    private val end: Placeable?,
    private val endX: Int,
    private val center: Placeable,
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) {
        with(scope) {
            start?.placeRelative(startX, (maxHeight - start.height) / 2)
            end?.placeRelative(
                endX - end.width - startX,
                (maxHeight - end.height) / 2
            )
            // The center child is centered on endX alone, e.g. endX 360 and width 100 give x =
            // 130.
            center.placeRelative(
                (endX - center.width) / 2,
                (maxHeight - center.height) / 2
            )
        }
    }
}
