/*
 * Placement block that puts one already-measured placeable at the origin, mirrored in
 * right-to-left layouts.
 */
package app.ui.settings

class PlaceableLayout(
  val placeable: androidx.compose.ui.layout.Placeable
) : Function1<androidx.compose.ui.layout.Placeable.PlacementScope, Unit> {
  
  override fun invoke(scope: androidx.compose.ui.layout.Placeable.PlacementScope) {
    with(scope) { placeable.placeRelative(0, 0) }
  }
}
