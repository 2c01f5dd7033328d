/*
 * Holds every setting for one settings row, including an extra color. When it is invoked inside
 * composition, it passes each value unchanged and by name to UiSettingsBase.
 */
package app.ui.settings

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import utils.EnumEntriesFactory

/**
 * The field order differs from UiSettingsItem's, so positional construction of either class must
 * follow its own declaration.
 */
class UiSettingsItemUpdate(
  val modifier: Modifier,
  val title: String,
  val subtitle: String?,
  val titleColor: Long,
  val subtitleColor: Long,
  val extraColor: Long,
  val maxLines: Int,
  val leadingContent: (@Composable RowScope.() -> Unit)?,
  val trailingContent: (@Composable RowScope.() -> Unit)?,
  val footer: (@Composable RowScope.() -> Unit)?,
  val action: (@Composable ColumnScope.() -> Unit)?,
  val contentPadding: PaddingValues,
  val defaultEnabled: Boolean,
  val enabledOverride: Boolean?,
  val widthSpec: EnumEntriesFactory,
  val onClick: (() -> Unit)?
) {
  
  @Composable
  operator fun invoke() {
    // Argument names match the constructor fields one to one, so a new field must also be added to
    // this call. Nothing is defaulted or transformed here.
    UiSettingsBase(
      modifier = modifier,
      title = title,
      subtitle = subtitle,
      titleColor = titleColor,
      subtitleColor = subtitleColor,
      extraColor = extraColor,
      maxLines = maxLines,
      leadingContent = leadingContent,
      trailingContent = trailingContent,
      footer = footer,
      action = action,
      contentPadding = contentPadding,
      defaultEnabled = defaultEnabled,
      enabledOverride = enabledOverride,
      widthSpec = widthSpec,
      onClick = onClick
    )
  }
}
