package app.alarm.ui

import androidx.compose.material3.TimePickerState
import app.player.ui.AlarmDialogController
import kotlin.jvm.functions.Function0

/**
 * `state` must match `kind`: a TimePickerState for 0, an AlarmDialogController otherwise. A
 * mismatch throws ClassCastException when invoked.
 */
class DialogButtonAction(
    private val action: Function<*>,
    private val state: Any?,
    private val kind: Int,
) : Function0<Unit> {
    override fun invoke() {
        // kind 0: confirm with the picked time; otherwise run the action and close the dialog
        when (kind) {
            0 -> (action as (TimePickerState) -> Unit).invoke(state as TimePickerState)
            else -> {
                (action as Function0<*>).invoke()
                (state as AlarmDialogController).setDialogState(null)
            }
        }
    }
}
