/*
 * Acts as a no-argument function that reads a selection from a Compose State and passes it to a
 * callback. Kinds 0 and 1 read selectedDeviceId from DevicesUiState, and 2 or any other value
 * reads selectedSound from AlarmSoundsUiState.
 */
package app.alarm.settings

import alarm.select.AlarmSoundsUiState
import androidx.compose.runtime.State

class StateCallbackAction(
    private val callback: (String) -> Unit,
    private val state: State<*>,
    private val kind: Int
) : () -> Unit {
    /**
     * The state is read at each call, so the latest selection is used. A value of the wrong type
     * throws ClassCastException.
     */
    override fun invoke() = when (kind) {
        0 -> {
            val des = (state.value as DevicesUiState).selectedDeviceId
            callback(des)
        }

        1 -> {
            val des = (state.value as DevicesUiState).selectedDeviceId
            callback(des)
        }

        2 -> {
            val des = (state.value as AlarmSoundsUiState).selectedSound
            callback(des)
        }

        else -> {
            val des = (state.value as AlarmSoundsUiState).selectedSound
            callback(des)
        }
    }


}
