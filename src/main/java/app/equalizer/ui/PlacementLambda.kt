/*
 * A placement block that positions one stored Placeable, with kind choosing where.
 */
package app.equalizer.ui

import androidx.compose.ui.layout.Placeable

class PlacementLambda(
    private val composer: Placeable,
    private val kind: Int,
) : (Placeable.PlacementScope) -> Unit {

    override fun invoke(p1: Placeable.PlacementScope) {
        when (kind) {
            // Offsets by the full width, e.g. width 120 puts it at x = -120; place, unlike
            // placeRelative, ignores right-to-left mirroring.
            0 -> (composer.width)
                .let { with(p1) { composer.place(-it, 0) } }
            1 -> with(p1) { composer.placeRelative(0, 0) }
            else -> with(p1) { composer.placeRelative(0, 0) }
        }
    }
}
