package alarm.select

import alarm.actions.AlarmActions
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.screens.withContentPadding

class AlarmContent(val uiState: AlarmSettingUiState, val onBack: (() -> Unit)?, val onConfirm: (() -> Unit)?, val onSetTime: (Int, Int) -> Unit, val onSetVolume: (Int, Boolean) -> Unit, val onNameChange: (String) -> Unit, val onDaysChange: (String) -> Unit, val onSoundChange: (String) -> Unit, val onTimeChange: (List<*>) -> Unit, val onDurationChange: (Int) -> Unit) {
    @Composable
    operator fun invoke() {
        val companion = Modifier
        val modifier = companion.fillMaxSize().verticalScroll(rememberScrollState()).withContentPadding()
        // Column with 16 dp spacing between its children
        Column(modifier, verticalArrangement = Arrangement.spacedBy(16.dp)) {
            val uiState = this@AlarmContent.uiState
            val alarm = uiState.alarm
            val device = alarm.device
            // title is null when no device is assigned to the alarm.
            val title = device?.name
            // Fields stay read-only while a test alarm is running.
            val isEditingEnabled = !uiState.isTestingAlarm
            // Each click callback captures the alarm of this composition, so it reports the alarm
            // that was on screen when the callback was built (DispatchLambda kinds 24-28: the
            // name, the speaker id, the sound, the repeat days, the duration).
            val onNameClick = { onNameChange(alarm.name) }
            val onDaysClick = { onDaysChange(alarm.device?.id.orEmpty()) }
            val onSoundClick = { onSoundChange(alarm.sound) }
            val onTimeClick = { onTimeChange(alarm.repeat) }
            val onDurationClick = { onDurationChange(alarm.duration) }
            com.bumptech.glide.d.AlarmForm(alarm.name, alarm.hour, alarm.minute, title, alarm.volume, alarm.sound, alarm.repeat, alarm.duration, isEditingEnabled, onNameClick, onSetTime, onDaysClick, onSoundClick, onTimeClick, onDurationClick, onSetVolume)
            // onBack and onConfirm hold whatever the caller passes in those slots; rememberTitle2
            // passes the test toggle and the delete action.
            AlarmActions(null, uiState.isTestingAlarm, onBack, onConfirm)
        }
    }
}
