/*
 * Bundles the arguments of one of two composable screens into a single composable function object
 * and renders that screen on invoke. Each public constructor stores its arguments in generic slots
 * of the private one and tags them with kind; invoke casts the same slots back to their types, so
 * a slot's meaning depends on kind.
 */
package app.equalizer.ui

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import alarm.select.AlarmScreen
import app.equalizer.Gain
import app.torvetor.NavigationCallbacks
import app.navigation.NavigateUpAction
import com.ui.unifi.play.alarm.presentation.AlarmViewModel

/**
 * Slots are typed Any? so both screens can share them; a slot filled in one order and read in
 * another fails with ClassCastException during composition.
 */
class ScreenContentLambda private constructor(
    private val kind: Int,
    private val value: Boolean,
    private val id: Int,
    private val contentType: Any?,
    private val key: Any?,
    private val composer: Any?,
    private val changed: Any?,
    private val dirty: Any?,
    private val modifier: Any?,
    private val default: Any?,
    private val unit: Any?,
) : @Composable () -> Unit {

    /**
     * Kind 0: enabled goes to value, gain to contentType, onGainChange to key, channel to
     * composer, valueRange to changed, onReset to dirty, and modifier, interactionSource and
     * colors to modifier, default and unit.
     */
    constructor(
        modifier: Modifier,
        gain: Gain,
        onGainChange: (Gain, Float) -> Unit,
        channel: () -> Unit,
        enabled: Boolean,
        valueRange: ClosedFloatingPointRange<Float>,
        onReset: (Gain, Float) -> Unit,
        interactionSource: MutableInteractionSource,
        colors: SliderColors,
        changed: Int
    ) : this(0, enabled, changed, gain, onGainChange, channel, valueRange, onReset, modifier, interactionSource, colors) {
    }

    /**
     * Kind 1: isReadOnly goes to value, deviceId to contentType, viewModel to modifier, and the
     * navigation callbacks fill key, composer, changed, dirty, default and unit in parameter
     * order.
     */
    constructor(
        viewModel: AlarmViewModel,
        deviceId: String,
        isReadOnly: Boolean,
        onNavigateUp: NavigateUpAction,
        onNavigateToSettings: NavigationCallbacks,
        onNavigateToAlarmDetail: NavigationCallbacks,
        onNavigateToAlarmEnroll: NavigationCallbacks,
        onNavigateToAlarmPlayer: NavigationCallbacks,
        onNavigateToGuide: NavigationCallbacks,
        changed: Int
    ) : this(1, isReadOnly, changed, deviceId, onNavigateUp, onNavigateToSettings, onNavigateToAlarmDetail, onNavigateToAlarmEnroll, viewModel, onNavigateToAlarmPlayer, onNavigateToGuide)

    @Composable
    override fun invoke() {
        // Only 0 selects GainSlider; any other kind renders AlarmScreen.
        when (kind) {
            0 -> GainSlider(
                modifier = modifier as Modifier,
                gain = contentType as Gain,
                onGainChange = key as (Gain, Float) -> Unit,
                channel = composer as () -> Unit,
                enabled = value,
                valueRange = changed as ClosedFloatingPointRange<Float>,
                onReset = dirty as (Gain, Float) -> Unit,
                interactionSource = default as MutableInteractionSource,
                colors = unit as SliderColors
                )
            else -> AlarmScreen(
                viewModel = modifier as AlarmViewModel,
                deviceId = contentType as String,
                isReadOnly = value,
                onNavigateUp = key as NavigateUpAction,
                onNavigateToSettings = composer as NavigationCallbacks,
                onNavigateToAlarmDetail = changed as NavigationCallbacks,
                onNavigateToAlarmEnroll = dirty as NavigationCallbacks,
                onNavigateToAlarmPlayer = default as NavigationCallbacks,
                onNavigateToGuide = unit as NavigationCallbacks
                )
        }
    }
}
