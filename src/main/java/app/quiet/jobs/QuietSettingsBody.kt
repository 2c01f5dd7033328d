/*
 * Builds the quiet-hours form and handles its one confirm dialog. The form takes the four times as
 * mutable int states and seeds a spinner state from them, with onSetTime as its callback. Day,
 * speaker, wind-down and delete taps go to the form's callbacks. handleQuietEvent turns a
 * ConfirmChangingDays event into a one-button dialog through the shared AlarmDialogController.
 */
package app.quiet.jobs

import android.content.Context
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.alarm.toDayOfWeek
import app.player.ui.AlarmDialogController
import app.player.ui.DialogContent
import app.quiet.ui.QuietSettingsComponents.QuietTimeRange
import app.quiet.ui.WeekDaySelector
import app.quiet.ui.rememberSpinnerState
import app.ui.button.UiButtonPlain
import app.ui.columns.UiColumnWithDividers
import app.ui.settings.UiSettingsTextValueItem
import com.ui.unifi.play.R
import java.time.format.TextStyle
import java.util.Locale
import kotlinx.collections.immutable.toImmutableList

/**
 * The quiet-hours form: the time range, the repeat days, the speaker, the wind-down and, for a
 * stored rule, delete. Days reach [onQuietDayChange] in the speaker's encoding (0 = Sunday).
 */
@Composable
fun QuietSettingsBody(
    onSetTime: (Int, Int, Int, Int) -> Unit,
    startHour: MutableIntState,
    startMinute: MutableIntState,
    endHour: MutableIntState,
    endMinute: MutableIntState,
    uiState: QuietUiState,
    onQuietDayChange: (List<Int>) -> Unit,
    onRingtoneClick: (String) -> Unit,
    onWindDownClick: (String) -> Unit,
    onDeleteClick: (() -> Unit)?,
) {
    // The spinner is seeded from the states' current values, and onSetTime is passed to it as its
    // callback.
    val dial = rememberSpinnerState(startHour.intValue, startMinute.intValue, endHour.intValue, endMinute.intValue, onSetTime)
    // Scrolling stops while the dial is dragged, so the drag stays with the dial.
    val scrollEnabled = !(dial.startSelected.value || dial.endSelected.value || dial.isDragging.value)
    // The padding comes after verticalScroll, so it is part of the scrolled content rather than a
    // fixed frame.
    Column(Modifier.fillMaxWidth().verticalScroll(rememberScrollState(), scrollEnabled).padding(16.dp)) {
        UiColumnWithDividers {
            QuietTimeRange(dial)
            BoxWithConstraints(Modifier.fillMaxWidth().padding(16.dp)) {
                // Stored days become DayOfWeek values for the selector, and picked days go back
                // modulo 7. SUNDAY (7) becomes 0 and MONDAY (1) stays 1. The selector's result is
                // then invoked with this box's scope.
                WeekDaySelector(
                    uiState.repeat.map { it.toDayOfWeek() }.toImmutableList(),
                ) { days -> onQuietDayChange(days.map { it.value % 7 }) }(this)
            }
            // With no speaker set, the row shows an empty value and a tap passes an empty id.
            UiSettingsTextValueItem(
                title = stringResource(R.string.toolbar_title),
                value = uiState.device?.name.orEmpty(),
                valueColor = null,
                onClick = { onRingtoneClick(uiState.device?.id.orEmpty()) },
                onValueClick = null,
            )
            // The wind-down's toString() is both the value shown and the argument the tap passes
            // on.
            UiSettingsTextValueItem(
                title = stringResource(R.string.window_wind_down),
                value = uiState.windDown.toString(),
                valueColor = null,
                onClick = { onWindDownClick(uiState.windDown.toString()) },
                onValueClick = null,
            )
        }
        // The delete button appears only when a callback is given.
        if (onDeleteClick != null) {
            UiButtonPlain(
                modifier = Modifier.fillMaxWidth().padding(top = 16.dp),
                onClick = onDeleteClick,
                text = stringResource(R.string.all_context_delete),
            )
        }
    }
}

/**
 * One event of the quiet-hours form: taking days that another rule of the speaker has asks
 * first; confirmed, [setQuietDay] takes them.
 */
internal fun handleQuietEvent(
    event: Any?,
    dialog: AlarmDialogController,
    context: Context,
    navigateUp: () -> Unit,
    windDownTooltip: DialogContent,
    wrapUpTooltip: DialogContent,
    deleteQuiet: () -> Unit,
    setQuietDay: (List<Int>) -> Unit,
) {
    // Only ConfirmChangingDays is acted on, and every other event is ignored. The subtitle lists
    // the days' full names in the device locale, separated by commas. The primary action closes
    // the dialog before it calls setQuietDay.
    when (event) {
        is ConfirmChangingDays -> dialog.showButtonDialog(
            title = context.getString(R.string.quiet_hours),
            subtitle = event.dayOfWeeks.joinToString { it.getDisplayName(TextStyle.FULL, Locale.getDefault()) },
            primaryButtonText = context.getString(R.string.act_confirm),
            onPrimaryButtonClick = {
                dialog.closeTooltipDialog()
                setQuietDay(emptyList())
            },
            secondaryButtonText = null,
        )
        else -> Unit
    }
}
