/*
 * Emits false paired with the fully saturated, full-brightness colour of the current hue,
 * suspending until collected.
 */
package app.brightness

import kotlinx.coroutines.flow.FlowCollector
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color

suspend fun emitHueFalse(_staticChanges: FlowCollector<Pair<Boolean, Color>>, hueState: MutableState<Float>) =
    _staticChanges.emit(false to Color.hsv(hueState.value, saturation = 1f, value = 1f))
