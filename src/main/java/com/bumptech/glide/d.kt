package com.bumptech.glide

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.alarm.toDayOfWeek
import app.alarm.ui.TimePickerField
import app.broadcast.ActionButtonContent
import app.group.ops.EditGroupConfirmation
import app.ui.button.UiButtonPlain
import app.ui.columns.UiColumnWithDividers
import app.ui.dialog.UiDialog
import app.ui.settings.UiSettingsTextValueItem
import app.ui.sheet.Anchor
import com.ui.unifi.play.R
import java.time.format.TextStyle
import java.util.Locale
import model.DeviceModel
import ui.component.list.UiContentCard
import ui.component.toolbar.UiToolbar

/**
 * The device pictures by model (R8 moved this mapping here): the black
 * and the white amplifier have their own image, every other model shows the black one.
 */
object d {
    @JvmStatic
    fun devicePicture(model: DeviceModel): Int = when (model) {
        DeviceModel.UPL_AMP_W -> R.drawable.img_upl_amp_w
        else -> R.drawable.img_upl_amp_b
    }

    /**
     * The edit-members confirmation (R8 moved it here): what saving the new
     * members will lock and unpair; done hands the confirmation on, cancel only dismisses. Shows
     * nothing when there is nothing to lock or unpair.
     */
    @JvmStatic
    @Composable
    fun EditMembersConfirmation(confirmation: EditGroupConfirmation, onConfirm: (EditGroupConfirmation) -> Unit, onDismiss: () -> Unit) {
        val unpair = confirmation.devicesToUnpair.isNotEmpty() || confirmation.hostDeviceToUnpair != null
        val lock = confirmation.devicesToLock.isNotEmpty()
        val config = when {
            lock && unpair -> app.broadcast.ApplicationComponent.LOCK_AND_UNPAIR
            lock -> app.broadcast.ApplicationComponent.LOCK_ONLY
            unpair -> app.broadcast.ApplicationComponent.UNPAIR_ONLY
            else -> return
        }
        val title = stringResource(config.titleId)
        val message = stringResource(config.subtitleId)
        UiDialog(anchorPoint = Anchor.BOTTOM, onDismissRequest = onDismiss) {
            Column(modifier = Modifier.fillMaxWidth()) {
                UiToolbar(modifier = Modifier.fillMaxWidth(), title = title)
                Text(message, modifier = Modifier.padding(horizontal = 24.dp))
                Column(modifier = Modifier.padding(start = 16.dp, end = 16.dp, top = 16.dp, bottom = 8.dp)) {
                    ActionButtonContent(Modifier.fillMaxWidth(), stringResource(R.string.done)) { onConfirm(confirmation) }
                    UiButtonPlain(modifier = Modifier.fillMaxWidth(), onClick = onDismiss, text = stringResource(R.string.cancel))
                }
            }
        }
    }

    /**
     * The alarm form (R8 moved it here): the time, the name, the
     * speaker, the sound, the repeat days, the duration and the volume. Each row opens its picker;
     * nothing can be changed while [enabled] is false (a test alarm is ringing).
     */
    @JvmStatic
    @Composable
    fun AlarmForm(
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
