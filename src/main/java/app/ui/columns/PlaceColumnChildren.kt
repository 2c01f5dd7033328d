/*
 * Places measured children top to bottom at x zero. Each child is followed by the divider with the
 * same index, if there is one.
 */
package app.ui.columns

import androidx.compose.ui.layout.Placeable

class PlaceColumnChildren(
    private val placeables: List<Placeable>,
    private val dividers: ArrayList<Placeable>
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) = scope.run {
        var position = 0
        placeables.forEachIndexed { index, placeable ->
            placeable.place(0, position)
            position += placeable.height
            // Dividers past the last child are never placed. Example: heights 40, 1 and 30 give y
            // values 0, 40 and 41.
            dividers.getOrNull(index)?.let { divider ->
                divider.place(0, position)
                position += divider.height
            }
        }
    }
}
