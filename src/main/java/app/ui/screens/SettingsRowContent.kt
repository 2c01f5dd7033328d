/*
 * Bundles the inputs of an integer settings slider and exposes them as row content. The content
 * draws one Slider inside a Column and shows the shared update state as a Float. Value changes and
 * the end of a drag go to NotificationColors and MusicControlContent, each built with case 0 and
 * the same channel, number state and scope.
 */
package app.ui.screens

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.SliderColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.material3.Slider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow

class SettingsRowContent(
    val valueRange: ClosedFloatingPointRange<Float>,
    val enabled: Boolean,
    val steps: Int,
    val sliderColors: SliderColors,
    val update: State<Int>,
    val coroutineScope: CoroutineScope,
    val numberState: MutableState<Int>,
    val updateChannel: MutableSharedFlow<Int>
) {
    /**
     * Reads update.value while composing, so the slider recomposes whenever the displayed value
     * changes.
     */
    val content: @Composable RowScope.() -> Unit = {
        Column {
            Slider(
                value = update.value.toFloat(),
                valueRange = valueRange,
                enabled = enabled,
                onValueChange = NotificationColors(0, updateChannel, numberState, coroutineScope),
                onValueChangeFinished = MusicControlContent(0, updateChannel, numberState, coroutineScope),
                steps = steps,
                colors = sliderColors
            )
        }
    }
}
