/*
 * Renders a tappable card for one group that shows a device picture, the group's title and device
 * count, and a volume slider. ProgressSlider wraps ProgressCardContent in a clickable card, and
 * ProgressCardContent layers the picture behind a column of header, description and slider. Slider
 * changes reach the caller bound to the group through the two volume callbacks, while a tap
 * anywhere else on the card goes to onOpen.
 */
package app.progress

import androidx.compose.foundation.Image
import androidx.compose.ui.res.pluralStringResource
import com.ui.unifi.play.R
import app.groups.GroupUiState
import com.ui.core.ui.theme.UiTheme as AppTheme
import ui.component.list.UiContentCard
import app.ui.compose.VolumeSliderBar
import app.ui.screens.withDpLineHeight
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

@Composable
fun ProgressSlider(m: Modifier, group: GroupUiState, onVolumeChangeFinished: (GroupUiState) -> Unit, onVolumeChange: (GroupUiState, Float) -> Unit, onOpen: (GroupUiState) -> Unit) {
   // A tap on the card opens the group.
   UiContentCard(m.fillMaxWidth().clickable { onOpen(group) }) { ProgressCardContent(group, onVolumeChange, onVolumeChangeFinished) }
}

/**
 * Draws the card body; the caller gets back the same group state with every volume event, so it
 * needs no extra lookup.
 */
@Composable
fun ProgressCardContent(group: GroupUiState, onVolumeChange: (GroupUiState, Float) -> Unit, onVolumeChangeFinished: (GroupUiState) -> Unit) {

   // Fixed-height parts of the column add up to 150dp plus the title line, and the 200dp minimum
   // includes the 16dp top padding.
   Box(Modifier.heightIn(min = 200.dp).padding(top = 16.dp)) {
      val color = group.color
      // Drawn before the column so the header and slider paint over the glow. It is 110dp tall,
      // while the column's 100dp top spacer lets the glow's lower 10dp reach behind the title row.
      // GlowCanvas's device stack: the members' pictures (its glow bitmap is not among the resources).
      group.deviceModels.firstOrNull()?.let {
         // Only the first device model is pictured; with an empty list no image is drawn and the
         // 100dp spacer leaves blank space above the title.
         Image(painterResource(com.bumptech.glide.d.devicePicture(it)), null, Modifier.align(Alignment.TopCenter).size(110.dp))
      }
      Column(Modifier.fillMaxWidth(), verticalArrangement = Arrangement.Top) {
         // Header row
         Spacer(Modifier.height(100.dp))
         Row(Modifier.padding(horizontal = 12.dp), horizontalArrangement = Arrangement.spacedBy(6.dp), verticalAlignment = Alignment.CenterVertically) {
            // Clipping before the background keeps the 8dp fill circular, giving a dot in the
            // group's color.
            Spacer(Modifier.size(8.dp).clip(CircleShape).background(color))
            Text(group.title, color = AppTheme.colors.text.primary, maxLines = 1, overflow = TextOverflow.Ellipsis, style = AppTheme.typography.title.medium.withDpLineHeight(24.dp))
         }

         // Description row
         Row(Modifier.padding(horizontal = 10.dp).height(20.dp), horizontalArrangement = Arrangement.spacedBy(2.dp), verticalAlignment = Alignment.CenterVertically) {
            Icon(
               painter = painterResource(R.drawable.people), contentDescription = null,
               modifier = Modifier.size(20.dp),
               tint = colorResource(R.color.ColorProgressTint)
            )

            // The count is passed twice, once to pick the plural form and once as the format
            // argument, so 1 and 3 devices can select different strings.
            Text(
               text = pluralStringResource(R.plurals.group_item_device_count, group.totalDevices, group.totalDevices), modifier = Modifier.align(Alignment.CenterVertically),
               color = colorResource(R.color.ColorFolderFg),
               style = AppTheme.typography.body.small.withDpLineHeight(16.dp)
            )
         }

         Spacer(Modifier.height(6.dp))

         // The volume slider action
         val m = Modifier.padding(horizontal = 8.dp).fillMaxWidth().height(24.dp)
         // A missing group volume shows the slider at 0 and disabled; remember keyed on the
         // callback and group keeps the lambdas the same across recompositions until either
         // changes.
         VolumeSliderBar.show((group.volumes.group?.volume ?: 0).toFloat(), m, group.volumes.group?.enabled ?: false,
            onVolumeChange = remember(onVolumeChange, group) { { level: Float -> onVolumeChange(group, level) } },
            onDragFinished = remember(onVolumeChangeFinished, group) {{ onVolumeChangeFinished(group) } }
         )
      }
   }
}
