package app.quiet.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import app.audio4.ItemList
import app.nav.graph.PermissionDialogAction
import app.quiet.jobs.DispatchLambda
import app.ui.columns.UiColumnWithDividers
import app.ui.compose.CompositeLambda
import app.ui.settings.UiSettingsButton

class QuietHoursContent(
  val minutes: Int,
  val onDaysChanged: (ItemList) -> Unit,
  val state: PermissionDialogAction,
  val settings: DispatchLambda,
  val context: ItemList,
  val dial: QuietHoursDial): @Composable (ColumnScope) -> Unit {

  @Composable
  override operator fun invoke(scope: ColumnScope) {
    UiColumnWithDividers {
      QuietDayPicker(
        state = context,
        onDayChange = remember(onDaysChanged) { CompositeLambda(onDaysChanged, 2) }
      )
      QuietTimeRange(dial = dial)
      // Exactly 60 uses the one_hour string. Any other value picks the hours plural by minutes and
      // formats minutes into it.
      val minValue = if (minutes == 60) {
        stringResource(R.string.one_hour)
      } else {
        pluralStringResource(R.plurals.hours, minutes, minutes)
      }
      UiSettingsButton(
        name = stringResource(R.string.quiet_hours_duration),
        summary = minValue,
        clickAction = settings,
        permissionState = state
      )
    }
  }
}
