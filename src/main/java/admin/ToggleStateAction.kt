package admin

import androidx.compose.runtime.MutableState
import app.alarm.ui.formatter12Hour

/**
 * One click handler shared by several states; kind picks the update.
 */
class ToggleStateAction(
    val state: MutableState<Any?>,
    val kind: Int) : Function0<Unit> {
    override fun invoke() {
        when (kind) {
            0 -> state.value = null
            // The state must hold a Boolean here, or the cast throws.
            1 -> state.value = !(state.value as Boolean)
            2 -> state.value = false
            3 -> {
                // the lazy formatter holder is only referenced here, its value is not read
                val formatter = formatter12Hour
                state.value = !(state.value as Boolean)
            }
            else -> state.value = false
        }
    }
}
