/*
 * Re-renders one of two admin lock sheet contents from its captured arguments and a Composer; kind
 * 0 selects ConfirmContent and any other kind selects AlarmInProgressSheetContent.
 */
package admin

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.quiet.jobs.DispatchLambda

class DismissDialogAction(
    val state: ButtonStyle,
    val lockedDevices: DispatchLambda,
    val onDismissDialog: () -> Unit,
    val changedFlags: Int,
    val kind: Int) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, i: Int) {
        when (kind) {
            // Both branches pass the captured changed flags, with the lowest bit set, through
            // updateChangedFlags.
            0 -> AdminLockComposables.ConfirmContent(
                state,
                lockedDevices,
                onDismissDialog,
                composer,
                updateChangedFlags(changedFlags or 1)
            );
            else -> AdminLockComposables.AlarmInProgressSheetContent(
                state,
                lockedDevices,
                onDismissDialog,
                composer,
                updateChangedFlags(changedFlags or 1)
            );
        }
    }
}
