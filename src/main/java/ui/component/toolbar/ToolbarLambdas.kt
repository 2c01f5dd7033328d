/*
 * Six composable function objects, each drawing one fixed toolbar or battery sample chosen by the
 * kind index given at construction. The companion holds one instance per kind as a field, so every
 * reference shares it.
 */
package ui.component.toolbar

import battery.drawBattery

private class ToolbarLambdas(private val _kind: kotlin.Int): Function2<androidx.compose.runtime.Composer, kotlin.Int, kotlin.Unit>, kotlin.jvm.internal.Lambda<kotlin.Unit>(2)  {
  @androidx.compose.runtime.Composable override operator fun invoke(composer: androidx.compose.runtime.Composer, changed: kotlin.Int) {
    // Kind 0 has a title navigation icon and BackAction, 1 draws the battery, 2 has custom
    // content, 3 has a close icon and CloseAction, 4 only a long title, and 5 a Cancel text with a
    // cancel icon; other kinds draw nothing.
    when (_kind) {
      0 -> UiToolbar(navigationIcon = ToolbarComposables.titleNavigationIcon, topAppBarTitle = "Title",
          extraContent = BackAction)
      1 -> drawBattery()
      2 -> UiToolbar(
          topAppBarTitle = "Very Long Toolbar Title Little more",
          extraContent = ComposableContent(ToolbarComposables.customContent)
      )
      3 -> UiToolbar(
          topAppBarTitle = "Very Long Toolbar Title Little more",
          navigationIcon = ToolbarComposables.closeNavigationIcon,
          extraContent = CloseAction
      )
      4 -> UiToolbar(
          topAppBarTitle = "Very Long Toolbar Title Little more more more more more",
      )
      5 -> UiToolbar(
          topAppBarTitle = "Very Long Toolbar Title Little more",
          extraContent = Text(ui.component.toolbar.Text("Cancel")),
          navigationIcon = ToolbarComposables.cancelNavigationIcon
      )
    }
  }
  internal companion object {
    @JvmField internal val TitleText: Function2<androidx.compose.runtime.Composer, kotlin.Int, kotlin.Unit> =
        ToolbarLambdas(0)

    /**
     * Despite the name, kind 1 calls drawBattery and shows no toolbar.
     */
    @JvmField internal val NavigationIcon: Function2<androidx.compose.runtime.Composer, kotlin.Int, kotlin.Unit>
        = ToolbarLambdas(1)

    @JvmField internal val LongTitle: Function2<androidx.compose.runtime.Composer, kotlin.Int, kotlin.Unit> =
        ToolbarLambdas(2)

    @JvmField internal val TitleAlternate: Function2<androidx.compose.runtime.Composer, kotlin.Int, kotlin.Unit>
        = ToolbarLambdas(3)

    @JvmField internal val ExtraLongTitle: Function2<androidx.compose.runtime.Composer, kotlin.Int, kotlin.Unit>
        = ToolbarLambdas(4)

    /**
     * Kind 5 pairs the Cancel text item with the cancel navigation icon.
     */
    @JvmField internal val CancelAction: Function2<androidx.compose.runtime.Composer, kotlin.Int, kotlin.Unit> =
        ToolbarLambdas(5)
  }
}
