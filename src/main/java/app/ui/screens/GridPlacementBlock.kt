package app.ui.screens

import androidx.compose.ui.layout.Placeable

class GridPlacementBlock(
    val placeables: ArrayList<Placeable>,
    val columns: Int,
    val horizontalSpacing: Int
) : a8.j_2 {
    override fun invoke(scope: Any?): Any? {
        scope as Placeable.PlacementScope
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
        return N7.z_2.a
    }
}
