/*
 * Renders a volume row: an optional title with a badge and a tappable icon, above a slider whose
 * changes go to a suspend callback. The slider shows the caller's value, except while a
 * UiStateUpdateBlocker is blocking, when it shows the last value dragged locally instead. Drag
 * changes pass through a shared flow to one long-running collector. That collector calls the
 * callback for each change in turn and then makes the blocker hold, so values that arrive from the
 * caller meanwhile don't move the thumb.
 */
package app.ui.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement.spacedBy
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.ripple
import androidx.compose.material3.Icon
import androidx.compose.material.SliderColors
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment.Companion.CenterVertically
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow.Companion.Ellipsis
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.ui.unifi.play.ucore.data.DeviceState
import app.factory.CommonIconContent
import app.palette.ColorPalettes
import app.palette.color3
import app.palette.color6
import com.ui.core.ui.theme.UiTheme as AppTheme
import app.ui.settings2.Badge
import app.ui.slider.rememberUiSliderColors
import app.ui.slider.slider
import app.ui.widget.UiSettingsWidgetTrailingValue
import com.ui.core.ui.common.CommonIcon
import com.ui.unifi.play.R
import com.ui.unifi.play.utility.UiStateUpdateBlocker
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/** PaddingDefaults.defaultPadding (listed: Java can't name the mangled PaddingValues(Dp)). */
private val defaultPadding = PaddingValues(16.dp)

/**
 * Wraps VolumeSlider with an optional header; only value, maxValue, enabled and onVolumeChange
 * reach the slider, so the slider keeps its own default modifier and colors.
 */
@Composable
fun VolumeSettingItem(
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    title: String?,
    value: Int,
    badgeCount: Int? = null,
    icon: CommonIcon? = null,
    padding: PaddingValues = defaultPadding,
    maxValue: Float = 100f,
    deviceState: DeviceState? = null,
    onItemClick: (() -> Unit)? = null,
    onVolumeChange: suspend (Int) -> Unit,
    onIconClick: () -> Unit = {},
) {
    // The click handler is attached before padding, so the whole padded area reacts to taps; with
    // no onItemClick the column is not clickable at all.
    Column(
        modifier = (if (onItemClick != null) modifier.clickable(enabled = enabled, onClick = onItemClick) else modifier)
            .padding(padding),
    ) {
        // Title row
        title?.let {
            // The header row and the 16 dp spacer below it exist only when title is non-null.
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = CenterVertically,
            ) {
                // Weight 1 lets title and badge take the remaining width and keeps the icon at the
                // end; a long title is cut to one line with an ellipsis.
                Row(
                    modifier = Modifier.weight(1f),
                    horizontalArrangement = spacedBy(8.dp)
                ) {
                    Text(
                        text = title,
                        color = AppTheme.colors.text.tertiary,
                        overflow = Ellipsis,
                        maxLines = 1,
                        style = AppTheme.typography.body.large.withDpLineHeight(24.dp)
                    )

                    // A badge count of 100 hides the badge just as null does: 3 shows a badge, 100
                    // does not. This check also guarantees that the non-null assertion below
                    // holds.
                    val shouldShowBadge = badgeCount != null && badgeCount != 100
                    if (shouldShowBadge) {
                        Badge(badgeCount!!)
                    }
                }

                icon?.let {
                    // The icon has its own unbounded ripple of radius 20 dp, wider than its 24 dp
                    // box, and is announced as a button; it is disabled together with the item.
                    CommonIconContent(
                        icon = icon,
                        modifier = Modifier
                            .size(24.dp)
                            .clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = ripple(bounded = false, radius = 20.dp),
                                enabled = enabled,
                                role = Role.Button,
                                onClick = onIconClick
                            ),
                        tint = AppTheme.colors.icon.primary
                    )
                }
            }
            Spacer(modifier = Modifier.height(16.dp))
        }

        VolumeSlider(
            value = value,
            maxValue = maxValue,
            enabled = enabled,
            onVolumeChange = onVolumeChange,
        )
    }
}

/**
 * maxValue only caps dragged values; the track itself always spans 0 to 100.
 */
@Composable
fun VolumeSlider(
    modifier: Modifier = Modifier,
    colors: SliderColors = rememberUiSliderColors(),
    value: Int,
    maxValue: Float,
    enabled: Boolean,
    onVolumeChange: suspend (Int) -> Unit
) {
    // Lets the slider's non-suspending callbacks emit into changeFlow.
    val scope = rememberCoroutineScope()

    // Remembered so that the blocking state survives recomposition.
    val blocker = remember { UiStateUpdateBlocker() }
    val isDelayed by blocker.isBlocking.collectAsStateWithLifecycle()

    //Make backup of current value
    var backup = remember { mutableStateOf(value)  }
    // With no replay or buffer, emit suspends until the collector takes the value, and anything
    // emitted before the collector subscribes is dropped.
    val changeFlow = remember { MutableSharedFlow<Int>() }

    // The keys rebuild the derived state whenever backup, value or blocking changes. After a drag
    // to 40, an incoming value of 35 is ignored while blocking and is shown once the blocker
    // releases.
    val state = remember(backup.value, value, isDelayed) {
        derivedStateOf {
            if (isDelayed) {
                backup.value
            } else {
                value
            }
        }
    }

    // Changes are handled one at a time, in the order they were emitted. After each handled
    // change, the blocker holds for 500 ms, so the incoming value is ignored during that time.
    // Each change goes to the latest composition's onVolumeChange.
    val currentOnVolumeChange by rememberUpdatedState(onVolumeChange)
    // Keyed on Unit, so a single collector lives for as long as this slider stays in composition.
    LaunchedEffect(Unit) {
        changeFlow.collect {
            currentOnVolumeChange(it)
            blocker.blockFor(500)
        }
    }

    Row(
        modifier = modifier.fillMaxWidth(),
        verticalAlignment = CenterVertically,
    ) {
        // The icon uses palette color6 when enabled and color3 when disabled; with a null content
        // description, accessibility services skip it.
        Icon (
            painter = painterResource (id = R.drawable.volume_level_1),
            contentDescription = null,
            modifier = Modifier
                .size(24.dp),
            tint = if(enabled) ColorPalettes.pinkPalette.color6 else ColorPalettes.pinkPalette.color3
        )

        // Each drag tick stores the capped, truncated value as backup and emits it: with maxValue
        // 80, a drag to 95.6 yields 80, and 42.7 yields 42. On release, the last backup is emitted
        // again, so the final value reaches onVolumeChange twice.
        slider(
            modifier = Modifier
                .height(24.dp)
                .weight(1f)
                .padding(start = 10.dp, end = 7.dp),
            value = state.value.toFloat(),
            valueRange = 0f..100f,
            enabled = enabled,
            onValueChange = {
                val volumeValue = it.coerceAtMost(maxValue).toInt()
                //add to flow volume
                backup.value = volumeValue
                scope.launch { changeFlow.emit(volumeValue) }
            },
            onValueChangeFinished = {
                scope.launch { changeFlow.emit(backup.value) }
            },
            steps = 0,
            colors = colors
        )

        // The label shows the value parameter rather than the displayed state, so while the
        // blocker holds it can differ from the thumb position.
        UiSettingsWidgetTrailingValue(
            modifier = Modifier.widthIn(min = 27.dp),
            text = "${value}",
            maxLines = 1,
            textAlign = TextAlign.End
        )
    }
}
