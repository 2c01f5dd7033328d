/*
 * Draws a row of seven square day buttons starting with Sunday, each filled in the primary color
 * when its day is in selectedDays and in the inactive color otherwise. A tap builds a new
 * immutable list with that day toggled and passes it to onDayClick; selectedDays itself never
 * changes here, so the caller must recompose with the new list. The only selected day cannot be
 * tapped, which keeps at least one day chosen.
 */
package app.quiet.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.audio4.ItemList
import com.ui.unifi.play.R
import kotlinx.collections.immutable.toImmutableList
import java.time.DayOfWeek
import java.time.format.TextStyle
import java.util.Locale

class WeekDaySelector(
  val selectedDays: ItemList<DayOfWeek>,
  val onDayClick: (ItemList<DayOfWeek>) -> Unit,
): @Composable (BoxWithConstraintsScope) -> Unit {

  @Composable
  override fun invoke(scope: BoxWithConstraintsScope) {
    // Takes six 10 dp gaps off the width and splits the rest seven ways, for example 360 dp gives
    // (360 - 60) / 7, about 42.9 dp per square; SpaceBetween then spreads the squares to fill the
    // width.
    val diameter = (scope.maxWidth - (6 * 10).dp) / 7
    val weeks = DayOfWeek.entries
      .toTypedArray()
      .let {
        if (it.size > 1) {
          it.sortedWith { a, b ->
            val first = a.value % 7
            val second = b.value % 7
            if (first > second) {
              1
            } else if (first == second) {
              0
            } else {
              -1
            }
          }.toTypedArray()
        } else {
          it
        }
      }
    Row(
      modifier = Modifier.Companion.fillMaxWidth(),
      horizontalArrangement = Arrangement.SpaceBetween
    ) {
      weeks.forEach { day ->
        val isSelected = selectedDays.contains(day)

        val background =
          if (isSelected) colorResource(R.color.primary_color) else colorResource(R.color.inactive_fill)
        val tint = if (isSelected) colorResource(R.color.white) else colorResource(R.color.selected)
        Box(
          modifier = Modifier.Companion
            .width(diameter)
            .height(diameter)
            .clip(RoundedCornerShape(4.dp))
            .background(background)
            .align(Alignment.Companion.CenterVertically)
            .clickable(
              enabled = !(selectedDays.size == 1 && selectedDays.contains(day)),
              onClick = remember(onDayClick, selectedDays, day) {
                {
                  // Toggles the day: a selected day is removed, another is appended at the end.
                  val days = selectedDays.toMutableList()
                  if (selectedDays.contains(day)) days.remove(day) else days.add(day)
                  onDayClick(days.toImmutableList())
                }
              }
            ),
          contentAlignment = Alignment.Companion.Center
        ) {
          Text(
            text = day.getDisplayName(
              TextStyle.NARROW,
              Locale.US
            ),
            color = tint,
            fontSize = 16.sp,
            textAlign = TextAlign.Companion.Center,
            overflow = TextOverflow.Companion.Ellipsis
          )
        }
      }
    }
  }
}
