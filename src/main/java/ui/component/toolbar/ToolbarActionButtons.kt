/*
 * Builds a clickable container for a toolbar action. The caller's modifier is extended with an 8
 * dp rounded clip, a click handler with the button role and a 38 dp minimum size, and the content
 * is centred in a Box.
 */
package ui.component.toolbar

import androidx.compose.foundation.Indication
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp

@Composable
public fun UiToolbarActionButtonContainer(
  modifier: Modifier = Modifier,
  enabled: Boolean = true,
  onClick: () -> Unit = NoOpLambdas.NoOpFirst,
  interactionSource: MutableInteractionSource = remember {
    MutableInteractionSource()
  },
  indication: Indication = LocalIndication.current,
  content: @Composable () -> Unit
) {
  val shape = ButtonShape
  // Clip comes before clickable so the press indication stays inside the rounded shape; sizeIn
  // keeps the tappable area at least 38 by 38 dp even for smaller content.
  Box(
      modifier = modifier
          .clip(shape)
          .clickable(interactionSource, indication, enabled,
              role = Role.Button, onClick = onClick)
          .sizeIn(minWidth = 38.dp, minHeight = 38.dp),
      contentAlignment = Alignment.Center
  ) {
    content()
  }
}

private val ButtonShape: RoundedCornerShape = RoundedCornerShape(8.dp)
