/*
 * A layout placement block that puts its one captured placeable at the parent's top-left corner,
 * offset 0, 0.
 */
package ui.component.toolbar

import androidx.compose.ui.layout.Placeable

private class PlaceLayoutBlock(private val placeable: Placeable): Function1<Placeable.PlacementScope, kotlin.Unit>,  kotlin.jvm.internal.Lambda<kotlin.Unit>(1) {
  override operator fun invoke(`$this$layout`: Placeable.PlacementScope) {
    with(`$this$layout`) {
      placeable.place(0, 0)
    }
  }
}
