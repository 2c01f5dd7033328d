package com.bumptech.glide

import app.alarm.toDayOfWeek
import java.time.format.TextStyle
import java.util.Locale
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Slider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.alarm.ui.TimePickerField
import app.ui.columns.UiColumnWithDividers
import app.ui.settings.UiSettingsTextValueItem
import com.ui.unifi.play.R
import model.DeviceModel
import ui.component.list.UiContentCard

/**
 * The device pictures by model (R8 moved this mapping here; the callers name it d.u): the black
 * and the white amplifier have their own image, every other model shows the black one.
 */
object d {
    @JvmStatic
    fun u(model: DeviceModel): Int = when (model) {
        DeviceModel.UPL_AMP_W -> R.drawable.img_upl_amp_w
        else -> R.drawable.img_upl_amp_b
    }

    /**
     * The alarm form (R8 moved it here; AlarmContent calls it d.a): the time, the name, the
     * speaker, the sound, the repeat days, the duration and the volume. Each row opens its picker;
     * nothing can be changed while [enabled] is false (a test alarm is ringing).
     */
    @JvmStatic
    @Composable
    fun a(
        name: String,
        hour: Int,
        minute: Int,
        deviceName: String?,
        volume: Int,
        sound: String,
        repeat: List<*>,
        duration: Int,
        enabled: Boolean,
        onNameClick: () -> Unit,
        onSetTime: (Int, Int) -> Unit,
        onDeviceClick: () -> Unit,
        onSoundClick: () -> Unit,
        onRepeatClick: () -> Unit,
        onDurationClick: () -> Unit,
        onSetVolume: (Int, Boolean) -> Unit,
    ) {
        UiContentCard(modifier = Modifier.fillMaxWidth()) {
            UiColumnWithDividers {
                TimePickerField(title = stringResource(R.string.create_a_new_alarm), hour = hour, minute = minute, is24Hour = enabled) {
                    onSetTime(it.hour, it.minute)
                }
                UiSettingsTextValueItem(title = stringResource(R.string.field_name), value = name, valueColor = null,
                    enabled = enabled, onClick = onNameClick, onValueClick = null)
                UiSettingsTextValueItem(title = stringResource(R.string.toolbar_title), value = deviceName.orEmpty(), valueColor = null,
                    enabled = enabled, onClick = onDeviceClick, onValueClick = null)
                UiSettingsTextValueItem(title = stringResource(R.string.alarm_header_add_sound), value = sound, valueColor = null,
                    enabled = enabled, onClick = onSoundClick, onValueClick = null)
                UiSettingsTextValueItem(title = stringResource(R.string.alarm_header_add_repeat), value = repeat.joinToString { (it as Number).toInt().toDayOfWeek().getDisplayName(TextStyle.SHORT, Locale.getDefault()) }, valueColor = null,
                    enabled = enabled, onClick = onRepeatClick, onValueClick = null)
                UiSettingsTextValueItem(title = stringResource(2131886162), value = duration.toString(), valueColor = null,
                    enabled = enabled, onClick = onDurationClick, onValueClick = null)
            }
        }
        Column(Modifier.fillMaxWidth().padding(16.dp)) {
            // The volume is sent while dragging (finished = false) and once more on release.
            var level by remember(volume) { mutableFloatStateOf(volume.toFloat()) }
            Slider(
                value = level,
                onValueChange = { level = it; onSetVolume(it.toInt(), false) },
                onValueChangeFinished = { onSetVolume(level.toInt(), true) },
                valueRange = 0f..100f,
                enabled = enabled,
            )
        }
    }
}
