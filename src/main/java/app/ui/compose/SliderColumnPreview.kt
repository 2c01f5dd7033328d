/*
 * Preview that stacks three volume sliders in a centered column 200 dp wide, all tied to one
 * remembered Device2 state.
 */
package app.ui.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.equalizer.ui.StateUpdateHandler
import app.volume.Device2

private object SliderColumnPreview {
    @Composable
    operator fun invoke() {
        Column(modifier = Modifier.width(200.dp), horizontalAlignment = Alignment.CenterHorizontally) {
            // Remembered, so the sample device keeps its value across recompositions instead of
            // being rebuilt.
            val sliderSettingState = remember {
                mutableStateOf(
                        Device2("123", 30, 29, null, true)
                )
            }
            // Volume is read from the state, so a change written through the handler shows on the
            // next recomposition.
            VolumeSliderBar.show(
                    volume = sliderSettingState.value.value,
                    onVolumeChange = remember {
                        // Each slider gets its own remembered handler over the shared state,
                        // differing only in the integer passed with it.
                        StateUpdateHandler(sliderSettingState, 4)
                    }
            )
            // Fixed at 0f, so this slider stays at the empty position whatever the state holds.
            VolumeSliderBar.show(
                    volume = 0f,
                    onVolumeChange = remember { StateUpdateHandler(sliderSettingState, 5) }
            )
            // Same volume as the first slider but drawn with enabled set to false.
            VolumeSliderBar.show(
                    volume = sliderSettingState.value.value,
                    enabled = false,
                    onVolumeChange = remember { StateUpdateHandler(sliderSettingState, 6) }
            )
        }
    }
}
