/*
 * Draws a settings row with an integer slider. A local number and a caller-supplied value are
 * reconciled through a blocking flag. The slider's callbacks get a shared flow, and every value
 * collected from that flow is handed to setValue through blocker.block. While the blocker is
 * active the row shows the local number, and otherwise it shows value. The same update state feeds
 * both the value label and the slider position.
 */
@file:JvmName("UiSettingsComponents")

package app.ui.screens

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.SliderColors
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.compose.material3.SliderDefaults
import app.ui.settings.UiSettingsBase
import com.ui.unifi.play.utility.UiStateUpdateBlocker
import kotlinx.coroutines.flow.MutableSharedFlow

@Composable
fun UiSettingsItem(
    modifier: Modifier = Modifier,
    sliderColors: SliderColors = SliderDefaults.colors(),
    leading: (@Composable RowScope.() -> Unit)? = null,
    title: String,
    trailing: (@Composable RowScope.() -> Unit)? = null,
    contentPadding: PaddingValues = PaddingValues(16.dp, 8.dp, 16.dp, 8.dp),
    enabled: Boolean = true,
    value: Int,
    steps: Int = 0,
    valueLabel: (Int) -> String = { it.toString() },
    valueRange: ClosedFloatingPointRange<Float>,
    setValue: suspend (Int) -> Unit
) {
    val coroutineScope = rememberCoroutineScope()
    // Remembered so the blocker and its blocking flag survive recomposition.
    val blocker = remember { UiStateUpdateBlocker() }
    val isBlocking = blocker.isBlocking.collectAsStateWithLifecycle()
    // Starts from value only once, so later changes to value do not reset the local number.
    val numberState = remember { mutableStateOf(value) }
    // With no replay or buffer, an emit suspends until the collector below receives the value.
    val updateChannel = remember { MutableSharedFlow<Int>() }
    // Keyed on Unit, so the collector starts once when the item enters composition and is
    // cancelled when it leaves.
    LaunchedEffect(Unit) {
        updateChannel.collect { newValue ->
            blocker.block(coroutineScope) { setValue(newValue) }
        }
    }
    // Reading these states here makes them keys of the remember below, so the derived state is
    // rebuilt when any of them changes.
    val numberValue = numberState.value
    val blocking = isBlocking.value
    val update = remember(numberValue, value, blocking) {
        // For example, while blocking with a local number of 40 and a value of 30, the row shows
        // 40; once blocking ends it shows 30.
        derivedStateOf { if (isBlocking.value) numberState.value else value }
    }
    UiSettingsBase(
        modifier = modifier,
        title = title,
        leading = leading,
        valueContent = { Text(valueLabel(update.value)) },
        trailing = trailing,
        content = SettingsRowContent(
            valueRange,
            enabled,
            steps,
            sliderColors,
            update,
            coroutineScope,
            numberState,
            updateChannel
        ).content,
        contentPadding = contentPadding,
        enabled = enabled
    )
}
