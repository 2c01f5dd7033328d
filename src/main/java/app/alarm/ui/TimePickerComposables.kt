/*
 * Provides a time row that shows a formatted hour and minute and opens a dialog for picking a new
 * time. TimePickerField reads the system 12/24-hour setting, re-reads it on every resume, and
 * hands everything to TimePickerPopup. The popup keeps a TimePickerState, the last confirmed time
 * and a visibility flag for the dialog. Confirming the dialog stores the picked time, closes the
 * dialog and only then calls the caller's action with the same state. TimePickerDialog switches
 * between the large and compact picker, depending on a toggle and the screen height.
 */
package app.alarm.ui

import android.text.format.DateFormat
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TimePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.ui.unifi.play.R as CommonR
import app.ui.button.UiButtonPlain
import androidx.lifecycle.Lifecycle
import app.ui.compose.observeLifecycle
import app.ui.dialog.UiDialog
import app.ui.settings.UiSettingsBase
import com.ui.core.ui.theme.UiTheme
import java.time.LocalTime
import java.time.format.DateTimeFormatter

/**
 * Shared lazy 12-hour pattern, so 13:05 becomes text such as "1:05 PM", with the AM/PM marker
 * taken from the default locale.
 */
internal val formatter12Hour = lazy { DateTimeFormatter.ofPattern("h:mm a") }
/**
 * 24-hour pattern without a leading zero on the hour, so 07:05 becomes "7:05" and 19:05 becomes
 * "19:05".
 */
private val formatter24Hour = lazy { DateTimeFormatter.ofPattern("H:mm") }

@Composable
fun TimePickerDialog(
    modifier: Modifier = Modifier,
    state: TimePickerState,
    onDismiss: () -> Unit,
    action: (TimePickerState) -> Unit,
)
{
    val configuration = LocalConfiguration.current
    // Starts in the large picker and is remembered across recompositions, so a toggled mode lasts
    // as long as the dialog stays in composition.
    val isLargeSize = remember {
        mutableStateOf(true)
    }
    // Switches between the large clock picker and the compact input
    val modeToggle: @Composable () -> Unit = {
        if (configuration.screenHeightDp > 400) {
            // The button is only shown when the screen is taller than 400dp, so shorter screens
            // have no way to flip the mode.
            IconButton(onClick = { isLargeSize.value = !isLargeSize.value }) {
                Icon(imageVector = Icons.Default.Edit, contentDescription = null)
            }
        }
    }
    val title = remember(isLargeSize.value) {
        mutableIntStateOf(
            if (isLargeSize.value) CommonR.string.create_a_new_alarm
            else CommonR.string.create_a_new_alarm
        )
    }
    Column(
        modifier = modifier
            .width(IntrinsicSize.Max),
        verticalArrangement = Arrangement.spacedBy(20.dp),
    ) {
        val padding = PaddingValues(start = 24.dp, top = 24.dp, end = 24.dp)
        Row(modifier = Modifier.padding(padding)) {
            Text(
                stringResource(title.intValue),
                style = UiTheme.typography.body.medium.copy(
                    color = UiTheme.colors.text.primary,
                    fontWeight = FontWeight.W500,
                ),
            )
        }
        Box(Modifier.padding(
            horizontal = 24.dp,
        )) {
            // Even when isLargeSize is true, a height of 400dp or less falls back to the compact
            // picker, so short screens always get the small input.
            val showLarge = configuration.screenHeightDp > 400
            if (isLargeSize.value && showLarge) {
                TimePickerLargeTheme(state = state)
            } else {
                TimePickerSmallTheme(state = state)
            }
        }
        val row = Modifier
            .padding(
                start = 12.dp,
                end = 24.dp,
                bottom = 20.dp,
            )
            .fillMaxWidth()
        Row(row, horizontalArrangement = Arrangement.Start) {
            modeToggle()
            Spacer(Modifier.weight(1f))
            UiButtonPlain(onClick = onDismiss, text = stringResource(CommonR.string.cancel))
            // Passes the same state object the pickers edited, so the callback reads the hour and
            // minute the user chose, not a copy.
            UiButtonPlain(onClick = { action(state) }, text = stringResource(CommonR.string.ok))
        }
    }
}

@Composable
fun TimePickerField(
    modifier: Modifier = Modifier,
    title: String,
    hour: Int,
    minute: Int,
    is24Hour: Boolean,
    subtitle: String? = null,
    action: (TimePickerState) -> Unit,
) {
    val localContext = LocalContext.current
    // Holds the system format at first composition and is later refreshed only by the resume
    // observer below.
    val is24HourFormat = remember { mutableStateOf(DateFormat.is24HourFormat(localContext)) }
    // The system clock format may change while the app is in the background
    observeLifecycle { _, event ->
        if (event == Lifecycle.Event.ON_RESUME) is24HourFormat.value = DateFormat.is24HourFormat(localContext)
    }
    // The caller's is24Hour argument is passed into the showDialog slot, which the popup uses as
    // the row's enabled flag, while the format comes from is24HourFormat.
    TimePickerPopup(modifier, title, hour, minute, is24HourFormat.value, is24Hour, subtitle, action = action)
}

@Composable
fun TimePickerPopup(
    modifier: Modifier = Modifier,
    title: String,
    hour: Int,
    minute: Int,
    is24HourFormat: Boolean,
    showDialog: Boolean,
    subtitle: String? = null,
    action: (TimePickerState) -> Unit,
) {
    val showPickerDialog = remember { mutableStateOf(false) }
    // Keyed only on hour and minute, so a new time from the caller rebuilds the picker state,
    // while a format change is handled by the effect below.
    val pair = remember(hour, minute) {
        mutableStateOf(
            TimePickerState(hour, minute, is24HourFormat)
        )
    }
    // Holds the time the row displays. A confirm in the dialog overwrites it, and a new hour or
    // minute from the caller resets it.
    val currentTime = remember(hour, minute) {
        mutableStateOf(Pair(hour, minute))
    }

    val formatter = remember(is24HourFormat) {
        if (is24HourFormat) {
            formatter24Hour.value
        } else {
            formatter12Hour.value
        }
    }

    // Formats again whenever the formatter or the shown time changes. For example, 14:30 with the
    // 12-hour pattern gives "2:30 PM".
    val formattedTime = remember(formatter, currentTime.value) {
        val time = LocalTime.of(
            currentTime.value.first,
            currentTime.value.second
        )
        mutableStateOf(
            formatter.format(time)
        )
    }
    // Rebuild the picker state when the clock format changes
    LaunchedEffect(is24HourFormat) {
        // Copies the hour and minute from the current state, so switching format keeps the time.
        // The effect also runs on first composition and then replaces the state with an equal one.
        pair.value = TimePickerState(pair.value.hour, pair.value.minute, is24HourFormat)
    }
    val trailingIcon: (@Composable () -> Unit)? = null
    val content: @Composable () -> Unit = {
        Text(formattedTime.value)
    }
    val supportingContent: (@Composable () -> Unit)? = subtitle?.let {
        {
            Text(it)
        }
    }
    val padding = PaddingValues(horizontal = 16.dp, vertical = 8.dp)
    // Remembered so the row gets the same click lambda on each recomposition.
    val onClick = remember { { showPickerDialog.value = true } }
    UiSettingsBase(
        modifier = modifier,
        title = title,
        subtitle = subtitle,
        trailingContent = trailingIcon?.let { { it() } },
        content = { content() },
        contentPadding = padding,
        enabled = showDialog,
        onClick = onClick,
    )
    val onDismissDialog = remember { { showPickerDialog.value = false } }
    // Both the dialog's dismiss request and its Cancel button clear the flag through
    // onDismissDialog.
    if (showPickerDialog.value) {
        // On confirm, currentTime is updated first so the row shows the picked time at once, even
        // if the caller never sends back a new hour and minute. The dialog then closes, and the
        // callback runs last.
        UiDialog(
            onDismissRequest = onDismissDialog,
            content = { TimePickerDialog(
                state = pair.value,
                onDismiss = onDismissDialog,
                action = { pickerState ->
                    currentTime.value = Pair(pickerState.hour, pickerState.minute)
                    onDismissDialog()
                    action(pickerState)
                },
            )},
        )
    }
}
