/*
 * Implements a zero-argument function whose body is chosen by kind. Kind 0 launches a 3000 ms
 * state-update block on the view model and returns Unit. Kind 1 builds a Geocoder with the US
 * locale. Any other kind reports whether the player's playback error is alarm overlay data.
 */
package alarm.select

import android.location.Geocoder
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.core.AppContextHolder
import app.ui.screens.PlayerStateHolder
import alarm.overlay.AlarmOverlayData
import com.ui.unifi.play.alarm.presentation.AlarmViewModel

// Shared body of several no-argument lambdas, selected by kind
class AlarmViewModelThunk(
    private val receiver: Any,
    private val kind: Int,
) : () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                // The receiver must match the kind, or the cast throws.
                val vm = receiver as AlarmViewModel
                vm.viewModelScope.launch {
                    vm.stateUpdateBlocker.blockFor(3000L)
                }
                // Returns at once, without waiting for the launched block.
                Unit
            }
            1 -> {
                val holder = receiver as AppContextHolder
                Geocoder(holder.appContext, AppContextHolder.usLocale)
            }
            else -> (receiver as PlayerStateHolder).playbackError.value is AlarmOverlayData
        }
    }
}
