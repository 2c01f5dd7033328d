/*
 * Builds the quiet hours settings column as a composable lambda object: a day picker, the time
 * range of the shared QuietHoursDial, and a button that shows the duration. Day picks go straight
 * to onDaysChanged without being stored here, so the caller must pass the new list back in as
 * context. A tap on the button runs settings and a long press is handed state.
 */
package app.quiet.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import app.audio4.ItemList
import app.nav.graph.PermissionDialogAction
import app.quiet.ui.QuietSettingsComponents.QuietDayPicker
import app.quiet.ui.QuietSettingsComponents.QuietTimeRange
import app.ui.columns.UiColumnWithDividers
import app.ui.settings.UiSettingsButton
import com.ui.unifi.play.R
import java.time.DayOfWeek

class QuietHoursContent(
  val minutes: Int,
  val onDaysChanged: (ItemList<DayOfWeek>) -> Unit,
  val state: PermissionDialogAction,
  val settings: () -> Unit,
  val context: ItemList<DayOfWeek>,
  val dial: QuietHoursDial): @Composable (ColumnScope) -> Unit {

  @Composable
  override operator fun invoke(scope: ColumnScope) {
    UiColumnWithDividers {
      QuietDayPicker(
        repeat = context,
        onQuietDayChange = onDaysChanged
      )
      QuietTimeRange(dial = dial)
      // Exactly 60 uses the one_hour string. Any other value picks the hours plural by the hour count
      // and formats the hour count into it.
      val minValue = if (minutes == 60) {
        stringResource(R.string.one_hour)
      } else {
        // Integer division drops leftover minutes, so 90 minutes gives a count of 1 and 150 gives
        // 2.
        pluralStringResource(R.plurals.hours, minutes / 60, minutes / 60)
      }
      UiSettingsButton(
        contentDescription = null,
        text = stringResource(R.string.quiet_hours_duration),
        subtitle = minValue,
        onClick = settings,
        onLongClick = state
      )
    }
  }
}
