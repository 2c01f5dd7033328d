/*
 * Composable brightness slider that keeps its own remembered value next to the incoming value.
 * BlockingValueLambda derives the shown value from value, the blocker's isBlocking state and that
 * local value. Slider callbacks share a flow of (Boolean, Int) pairs, the local state and the
 * scope. A one-time UpdateBlockerDelay run consumes that flow together with setBrightness and the
 * blocker.
 */
package app.brightness

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.ui.screens.BlockingValueLambda
import app.ui.screens.ScopedFlowLauncher
import app.ui.screens.ScopedValueSetter
import app.ui.settings.UiSettingsSlider
import com.ui.unifi.play.utility.UiStateUpdateBlocker
import kotlinx.coroutines.flow.MutableSharedFlow

@Composable
fun BrightnessSlider(
    modifier: Modifier = Modifier,
    title: String,
    enabled: Boolean,
    value: Int,
    valueRange: ClosedFloatingPointRange<Float> = 0f..100f,
    setBrightness: (Int, Boolean) -> Unit
) {
    val coroutineScope = rememberCoroutineScope()
    val uiStateUpdateBlocker = remember { UiStateUpdateBlocker() }
    // This state is collected with lifecycle awareness, so it only updates while the lifecycle is
    // at least started.
    val collectAsStateWithLifecycleValue2 = uiStateUpdateBlocker.isBlocking.collectAsStateWithLifecycle()
    // This state is seeded from the first value only. remember has no keys, so a later value does
    // not reset it.
    val mutableStateValue: MutableState<Int> = remember { mutableStateOf(value) }
    val mutableSharedFlow = remember { MutableSharedFlow<Pair<Boolean, Int>>() }
    // Because the effect is keyed on Unit, the consumer starts once and keeps the setBrightness
    // captured in the first composition.
    LaunchedEffect(Unit) {
        UpdateBlockerDelay(mutableSharedFlow, coroutineScope, setBrightness, uiStateUpdateBlocker).run()
    }
    val mutableStateValue2 = mutableStateValue.value
    val booleanValue = collectAsStateWithLifecycleValue2.value
    // Keying on the local value, the incoming value and the blocking flag rebuilds the derived
    // state whenever any of them changes.
    val derivedStateValue: State<Int> = remember(mutableStateValue2, value, booleanValue) {
        derivedStateOf(BlockingValueLambda(value, collectAsStateWithLifecycleValue2, mutableStateValue, 2))
    }
    val modifier2 = modifier
    val valueVar = derivedStateValue.value
    val valString = valueVar.toString()
    val p8 = enabled
    // Both callbacks wrap the same flow, state and scope and differ only by the leading integer.
    val function0 = ScopedValueSetter(1, mutableSharedFlow, mutableStateValue, coroutineScope)
    val sliderRange = valueRange
    val function1 = ScopedFlowLauncher(2, mutableSharedFlow, mutableStateValue, coroutineScope)
    // The slider range comes from sliderRange, while valueRange is passed as null. value2 is the
    // shown value as text.
    UiSettingsSlider(modifier = modifier2, value = valueVar, valueRange = null, title = title, onValueChange = null, value2 = valString, valueText = null, enabled = p8, onSliderTouching = null, onValueChanged = function0, view = null, composed = null, sliderRange = sliderRange, animation = 0L, onValueChangeFinished = function1, clearFocus = false, steps = 0, containerColor = null)
}
