/*
 * Draws one settings row as a column: a row at least 48dp tall holding optional leading content, a
 * title block and optional trailing content, then an optional footer row. The constructor values
 * are read each time invoke runs inside composition. widthSpec picks which side is capped. One
 * case weights the title and limits the trailing content through FixedWidthMeasure; the other
 * limits the title and lets the trailing content fill the rest.
 */
package app.ui.settings

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layout
import androidx.compose.ui.unit.dp
import utils.EnumEntriesFactory

class UiSettingsItem(
  val modifier: Modifier,
  val onClick: (() -> Unit)?,
  val enabledOverride: Boolean?,
  val defaultEnabled: Boolean,
  val contentPadding: PaddingValues,
  val footer: (@Composable RowScope.() -> Unit)?,
  val leadingContent: (@Composable RowScope.() -> Unit)?,
  val subtitle: String?,
  val trailingContent: (@Composable RowScope.() -> Unit)?,
  val title: String,
  val titleColor: Long,
  val subtitleColor: Long,
  val maxLines: Int,
  val action: (@Composable ColumnScope.() -> Unit)?,
  val widthSpec: EnumEntriesFactory
) {

  @Composable
  operator fun invoke() {
    // Starts from the caller's modifier, so its size and padding wrap the whole item, footer
    // included.
    var mod = modifier
    
    if (onClick != null) {
      // A non-null enabledOverride wins; with override null and defaultEnabled true the row is
      // clickable, and with override false it is disabled.
      val enabled = enabledOverride ?: defaultEnabled
      mod = mod.then(
        Modifier.clickable(enabled = enabled, onClick = onClick)
      )
    }
    
    Column(
      modifier = mod,
      verticalArrangement = Arrangement.Top
    ) {
      // contentPadding is applied after fillMaxWidth, so it narrows the width shared by the
      // children inside the 48dp-minimum row.
      Row(
        modifier = Modifier
          .defaultMinSize(minHeight = 48.dp)
          .fillMaxWidth()
          .padding(contentPadding),
        verticalAlignment = Alignment.CenterVertically
      ) {
        // Leading content
        if (leadingContent != null) {
          Row(verticalAlignment = Alignment.CenterVertically) {
            leadingContent.invoke(this)
          }
        }
        
        // Title container with appropriate layout
        val titleModifier = when (widthSpec) {
          is ClickState -> {
            // A fill weight makes the title take whatever width is left, since Row measures
            // unweighted children first.
            val weight = 1f
            Modifier.padding(
              start = if (leadingContent != null && subtitle != null) 8.dp else 0.dp,
              end = if (trailingContent != null && subtitle != null) 8.dp else 0.dp
            ).weight(weight, true)
          }
          is NotificationColors -> {
            // With a fraction of 0.4 and 300px left after padding, the title is at most 120px
            // wide, or its intrinsic width if that is smaller, such as 80px.
            val fixedWidth = widthSpec.maxWidthFraction
            Modifier.padding(
              start = if (leadingContent != null && subtitle != null) 8.dp else 0.dp,
              end = if (trailingContent != null && subtitle != null) 8.dp else 0.dp
            ).layout(FixedWidthMeasure(fixedWidth)).wrapContentWidth()
          }
        }
        
        titleContainer(
          modifier = titleModifier,
          title = title,
          subtitle = subtitle,
          titleColor = titleColor,
          subtitleColor = subtitleColor,
          maxLines = maxLines,
          enabled = defaultEnabled,
          action = action
        )
        
        // Trailing content
        if (trailingContent != null) {
          // The trailing side takes the opposite role from the title, so in each case exactly one
          // of the two is weighted.
          val trailingModifier = when (widthSpec) {
            is ClickState -> Modifier.layout(FixedWidthMeasure(widthSpec.maxWidthFraction)).wrapContentWidth()
            is NotificationColors -> Modifier.weight(1f, true)
          }
          
          Row(
            modifier = trailingModifier,
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.CenterVertically
          ) {
            trailingContent.invoke(this)
          }
        }
      }
      
      // Footer
      if (footer != null) {
        // The footer sits outside the 48dp row and uses its own 16dp horizontal padding instead of
        // contentPadding.
        Row(
          modifier = Modifier.padding(horizontal = 16.dp),
          verticalAlignment = Alignment.CenterVertically
        ) {
          footer.invoke(this)
        }
      }
    }
  }
}
