/*
 * Wraps a device card's modifier, state and changed flags as a (Composer, Int) -> Unit value whose
 * invoke replays the call into DeviceCard or DeviceCardBody.
 */
package app.audio3

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import com.ui.unifi.play.viewmodel.data.device.DeviceCardUiState

/** Recomposes [DeviceCard] (kind 0) or [DeviceCardBody] (any other kind) with the captured arguments. */
class DeviceAdoptLambda(
    val modifier: Modifier,
    val uiState: DeviceCardUiState,
    val changed: Int,
    val kind: Int
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, force: Int) {
        when (kind) {
            // Or-ing 1 sets the force bit, so the card recomposes rather than being skipped.
            0 -> DeviceCard(modifier, uiState, composer, updateChangedFlags(changed or 1))
            else -> DeviceCardBody(modifier, uiState, composer, updateChangedFlags(changed or 1))
        }
    }
}
