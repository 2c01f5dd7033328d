/*
 * Maps an integer kind to one of ten Compose functions, each given the same captured callback and
 * flags, so one class can stand in as the restart lambda for many dialog-style composables. The
 * changed argument that invoke receives is ignored.
 */
package app.equalizer.ui

import alarm.select.EmptyAlarmsState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.broadcast.ConfirmDialog
import app.broadcast.showBottomSheet
import app.consent.ui.ConsentScreen
import app.done.DoneSection
import app.quiet.jobs.QuietsScreens
import app.ui.card.UpdateNotifications
import kotlin.jvm.functions.Function2

// Restart lambda: re-invokes the dialog composable picked by kind with the captured callback.
class DialogCallbackLambda(
    private val flags: Int,
    private val kind: Int,
    private val callback: () -> Unit
) : Function2<Composer, Int, Unit> {

    /**
     * Each branch forwards the captured flags with bit 0 forced on (for example, 0 becomes 1)
     * through updateChangedFlags, so every re-invocation passes the same adjusted value.
     */
    override fun invoke(composer: Composer, changed: Int) {
        // Kinds 0 to 8 select a fixed composable. Any other value, including negatives, falls
        // through to EmptyAlarmsState.
        when (kind) {
            0 -> DialogScreens.DismissDialog(callback, composer, updateChangedFlags(flags or 1))
            1 -> DialogScreens.CloseDialog(callback, composer, updateChangedFlags(flags or 1))
            2 -> showBottomSheet(callback, composer, updateChangedFlags(flags or 1))
            3 -> ConfirmDialog(callback, composer, updateChangedFlags(flags or 1))
            4 -> DoneSection(callback, composer, updateChangedFlags(flags or 1))
            5 -> QuietsScreens.ProgressDelay(callback, composer, updateChangedFlags(flags or 1))
            6 -> QuietsScreens.ProgressDelayCancel(callback, composer, updateChangedFlags(flags or 1))
            7 -> ConsentScreen.ConsentDialog(callback, composer, updateChangedFlags(flags or 1))
            8 -> UpdateNotifications.UpdateNotificationButton(callback, composer, updateChangedFlags(flags or 1))
            else -> EmptyAlarmsState(callback, composer, updateChangedFlags(flags or 1))
        }
    }
}
