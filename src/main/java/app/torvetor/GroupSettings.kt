/*
 * Composes the group screen's settings and volume controls. LevelSlider and HueLevelSlider keep a
 * local copy of the value while it is dragged. They report every move as (value, false) and the
 * release as (value, true), so a caller can preview live and commit once. GroupVolumeRow and
 * DeviceVolumesSheet reuse LevelSlider; the sheet tags each report with the device's id.
 */
package app.torvetor

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.brightness.HueSlider
import app.ui.columns.UiColumnWithDividers
import app.ui.dialog.UiDialog
import app.ui.settings.UiSettingsToggleItem
import app.ui.sheet.Anchor
import app.volume.Device
import app.volume.GroupVolumeInfo
import com.ui.core.ui.theme.UiTheme
import ui.component.list.UiContentCard

/**
 * The group's dashboard settings as the group screen's settings section draws them (AlarmSection):
 * synchronise devices, persistent dashboard (only while synchronised), screen and LED brightness,
 * LED colour.
 */
@Composable
fun GroupSettings(
    synchronize: Boolean,
    onSynchronizeChanged: (Boolean) -> Unit,
    persistent: Boolean,
    onPersistentChanged: (Boolean) -> Unit,
    screenBrightness: Int,
    onScreenBrightnessChange: (Int, Boolean) -> Unit,
    ledBrightness: Int,
    onLedBrightnessChange: (Int, Boolean) -> Unit,
    groupColor: Color,
    onGroupColorChange: (Color, Boolean) -> Unit,
) {
    UiColumnWithDividers {
        UiSettingsToggleItem(
            title = stringResource(2131886704),
            checked = synchronize,
            onCheckedChange = onSynchronizeChanged,
            onClick = null,
        )
        // Enabled only while synchronize is true; the persistent value is passed through
        // unchanged.
        UiSettingsToggleItem(
            title = stringResource(2131886685),
            checked = persistent,
            onCheckedChange = onPersistentChanged,
            onClick = null,
            enabled = synchronize,
        )
        // The screen brightness cannot reach zero: its range starts at 1.
        LevelSlider(stringResource(2131886437), screenBrightness, 1f..100f, synchronize, onScreenBrightnessChange)
        // LED brightness may go down to 0, unlike the screen brightness above.
        LevelSlider(stringResource(2131886435), ledBrightness, 0f..100f, synchronize, onLedBrightnessChange)
        // All three sliders also follow synchronize, so with synchronisation off only the
        // synchronise toggle can be changed.
        HueLevelSlider(stringResource(2131886676), groupColor, synchronize, onGroupColorChange)
    }
}

/**
 * The LED colour as a hue on HueSlider's rainbow track: every move reports (colour, false), the
 * release reports (colour, true).
 */
@Composable
fun HueLevelSlider(
    title: String,
    color: Color,
    enabled: Boolean,
    onChange: (Color, Boolean) -> Unit,
) {
    // Holds the first HSV component of color, e.g. pure red gives 0 and pure green gives 120.
    // Keyed on color, so a new colour from the caller resets it. Saturation and value are dropped,
    // because every report uses full saturation and brightness.
    var hue by remember(color) { mutableFloatStateOf(FloatArray(3).also { android.graphics.Color.colorToHSV(color.toArgb(), it) }[0]) }
    // Handed to both the Slider and HueSlider.drawHue, so both see the same press and drag
    // interactions.
    val interactionSource = remember { MutableInteractionSource() }
    Column(modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp)) {
        Text(title, color = UiTheme.colors.text.primary, style = UiTheme.typography.body.large)
        // The range ends at 359 because hue 360 would be red again, the same as 0.
        // onValueChangeFinished reads hue, which holds the last dragged position.
        Slider(
            value = hue,
            onValueChange = {
                hue = it
                onChange(Color.hsv(it, 1f, 1f), false)
            },
            onValueChangeFinished = { onChange(Color.hsv(hue, 1f, 1f), true) },
            valueRange = 0f..359f,
            enabled = enabled,
            interactionSource = interactionSource,
            thumb = {
                HueSlider.drawHue(interactionSource, Modifier, SliderDefaults.colors(thumbColor = Color.hsv(hue, 1f, 1f)), enabled, HueSlider.thumbSize)
            },
            track = { HueSlider.drawTrack(Modifier) },
        )
    }
}

/**
 * A titled 0..100 slider: every move reports (value, false), the release reports (value, true).
 */
@Composable
fun LevelSlider(
    title: String,
    value: Int,
    range: ClosedFloatingPointRange<Float>,
    enabled: Boolean,
    onChange: (Int, Boolean) -> Unit,
) {
    // Keyed on value, so a new value from the caller replaces the local copy. While dragging, it
    // holds the unrounded float. Reports truncate with toInt, e.g. 42.9 is reported as 42.
    var dragged by remember(value) { mutableFloatStateOf(value.toFloat()) }
    Column(modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp)) {
        Text(title, color = UiTheme.colors.text.primary, style = UiTheme.typography.body.large)
        Slider(
            value = dragged,
            onValueChange = {
                dragged = it
                onChange(it.toInt(), false)
            },
            onValueChangeFinished = { onChange(dragged.toInt(), true) },
            valueRange = range,
            enabled = enabled,
        )
    }
}

/**
 * The group's volume card: its slider moves every member; a tap on the title opens the members'
 * own volumes.
 */
@Composable
fun GroupVolumeRow(
    groupVolume: GroupVolumeInfo,
    onGroupVolumeChange: (Int, Boolean) -> Unit,
    onClick: () -> Unit,
) {
    UiContentCard(modifier = Modifier.fillMaxWidth().padding(top = 8.dp)) {
        // clickable covers the whole column, the title as well as the slider.
        Column(modifier = Modifier.fillMaxWidth().clickable(onClick = onClick)) {
            // A null group name shows as an empty title.
            LevelSlider(groupVolume.name.orEmpty(), groupVolume.volume, 0f..100f, groupVolume.enabled, onGroupVolumeChange)
        }
    }
}

/**
 * The members' volumes in a bottom sheet, one slider a device up to its limit.
 */
@Composable
fun DeviceVolumesSheet(
    volumes: List<Device>,
    onDeviceVolumeChange: (String, Int, Boolean) -> Unit,
    onDismiss: () -> Unit,
) {
    UiDialog(anchorPoint = Anchor.BOTTOM, onDismissRequest = onDismiss) {
        Column(modifier = Modifier.padding(vertical = 16.dp)) {
            // One slider per device, in list order. The title falls back to the id when name is
            // null. The range ends at the device's limit, or at 100 when there is none, e.g. a
            // limit of 60 gives 0..60.
            volumes.forEach { device ->
                LevelSlider(
                    device.name ?: device.id,
                    device.value,
                    0f..(device.limit ?: 100).toFloat(),
                    device.enabled,
                ) { value, finished -> onDeviceVolumeChange(device.id, value, finished) }
            }
        }
    }
}
