/*
 * Composables that build the quiet hours settings card. QuietHoursSettingsCard wraps
 * QuietHoursContent in a full-width card. QuietTimeRange turns the dial's start and end angles
 * into hour and minute values through QuietHoursDial, and shows them in two QuietTimeItem
 * summaries. Below those it draws a SquareSpinner bound to the same dial object. QuietDayPicker
 * forwards the selected days and the change callback to WeekDaySelector. The angles are read
 * through floatValue during composition, so a change to either angle recomposes the summaries.
 */
package app.quiet.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.audio4.ItemList
import app.palette.ColorPalettes
import app.palette.color9
import app.nav.graph.PermissionDialogAction
import app.nav.graph.TextComponents
import com.ui.core.ui.theme.UiTheme as AppTheme
import com.ui.unifi.play.R
import java.time.DayOfWeek
import ui.component.list.UiContentCard

object QuietSettingsComponents {
    /**
     * Renders the quiet hours settings card.
     */
    @Composable
    fun QuietHoursSettingsCard(dial: QuietHoursDial, repeat: ItemList<DayOfWeek>,
                                         mode: Int, onQuietDayChange: (ItemList<DayOfWeek>) -> Unit,
                                         dispatchLambda: () -> Unit,
                                         permissionDialogAction: PermissionDialogAction) {
        // QuietHoursContent returns a function that is invoked with the Column's scope. Its
        // arguments come in a different order from this method's parameters: mode,
        // onQuietDayChange, permissionDialogAction, dispatchLambda, repeat, then dial. Keep that
        // order when editing either signature.
        UiContentCard(
            modifier = Modifier.fillMaxWidth(),
            title = stringResource(R.string.prefs_title_offline_mode),
            content = { Column { QuietHoursContent(mode, onQuietDayChange, permissionDialogAction, dispatchLambda, repeat, dial)(this) } },
        )
    }

    /**
     * Draws a compact summary for one edge of the quiet hours range.
     */
    @Composable
    fun QuietTimeItem(hour: Int, minute: Int, isEnd: Boolean,
                                showNextDay: Boolean = false,) {
        Column(
            modifier = Modifier.padding(horizontal = 16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Row {
                // The icon and the label below both switch on isEnd, so the start item and the end
                // item differ only in these resources and in the chip's visibility. The icon is
                // decorative and has no content description.
                Icon(
                    painter = painterResource(
                        if (isEnd) {
                            R.drawable.ic_alarm_time_end
                        } else {
                            R.drawable.ic_alarm_time_start
                        },
                    ),
                    contentDescription = null,
                    modifier = Modifier.size(20.dp),
                    tint = AppTheme.colors.text.secondary,
                )
                Text(
                    text = stringResource(
                        if (isEnd) {
                            R.string.quiet_hours_legend_end
                        } else {
                            R.string.quiet_hours_legend_start
                        },
                    ),
                    modifier = Modifier.align(Alignment.CenterVertically),
                    color = AppTheme.colors.text.secondary,
                    fontSize = 12.sp,
                    style = AppTheme.typography.body.small,
                )
            }

            // Each part is zero-padded to two digits. For example, hour 7 and minute 5 render as
            // "07:05".
            Text(
                text = "%02d".format(hour) + ":" + "%02d".format(minute),
                color = ColorPalettes.neutralPalette12.color9,
                style = AppTheme.typography.body.large,
            )

            // The chip is always laid out, and alpha 0 only hides it. Because it keeps its space,
            // the start and end items stay the same height, and the row does not shift when the
            // next-day mark toggles.
            TextComponents.ClickableChip(
                modifier = Modifier.alpha(if (showNextDay) 1f else 0f),
                text = stringResource(R.string.quiet_hours_mark_next_day),
                onClick = null,
            )
        }
    }

    /**
     * Shows the dial together with start and end time cards.
     */
    @Composable
    fun QuietTimeRange(dial: QuietHoursDial,) {
        // All four values come from the dial's current angles. Reading floatValue here ties this
        // composable to those angles, so the summaries follow every change to the dial.
        val startHour = QuietHoursDial.hourFromAngle(dial.startAngle.floatValue)
        val startMinute = QuietHoursDial.minuteFromAngle(dial.startAngle.floatValue)
        val endHour = QuietHoursDial.hourFromAngle(dial.endAngle.floatValue)
        val endMinute = QuietHoursDial.minuteFromAngle(dial.endAngle.floatValue)

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
            ) {
                // The start item never shows the next-day chip. For the end item, a start of 22:00
                // and an end of 06:00 gives 6 < 22, so the end is marked as next day.
                QuietTimeItem(startHour, startMinute, false)
                // The end is marked as next day when its hour lies before the start hour
                QuietTimeItem(endHour, endMinute, true, endHour < startHour)
            }

            // The spinner receives the same dial object whose angles were read above, so the
            // spinner and the summaries always show the same times. The spinner's size is fixed at
            // 321 dp.
            SquareSpinner(
                modifier = Modifier.size(321.dp),
                state = dial,
            )
        }
    }

    /**
     * Shows the day picker for the quiet hours repeat setting.
     */
    @Composable
    fun QuietDayPicker(repeat: ItemList<DayOfWeek>,
                                 onQuietDayChange: (ItemList<DayOfWeek>) -> Unit,) {
        // WeekDaySelector returns a function that is applied to this BoxWithConstraints scope, so
        // the selector can read the available constraints after the 16 dp padding.
        BoxWithConstraints(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
        ) {
            // No day selection is stored here. Clicks go straight to the caller's
            // onQuietDayChange, which receives a whole ItemList and owns the repeat list that is
            // passed back in.
            WeekDaySelector(
                selectedDays = repeat,
                onDayClick = onQuietDayChange,
            )(this)
        }
    }

}
