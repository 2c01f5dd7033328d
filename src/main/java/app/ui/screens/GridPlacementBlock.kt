package app.ui.screens

import androidx.compose.ui.layout.Placeable

class GridPlacementBlock(
    val placeables: List<Placeable>,
    val columns: Int,
    val horizontalSpacing: Int
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) {
        // Items go to the columns in turn, each stacked below the previous item of its column
        val columnHeights = Array(columns) { 0 }
        // columns must be positive for the modulo. With columns 2 and heights 30, 40, 50, the
        // third item lands at (0, 30).
        placeables.forEachIndexed { index, placeable ->
            val column = index % columns
            with(scope) {
                placeable.placeRelative(column * horizontalSpacing, columnHeights[column])
            }
            columnHeights[column] = placeable.height + columnHeights[column]
        }
    }
}
