/*
 * Closes a dialog by clearing the controller's dialog state, then runs the onConfirm callback.
 */
package app.audio3

import app.player.ui.AlarmDialogController

class DialogDismissAction(
    private val dialogHostState: AlarmDialogController,
    private val onConfirm: () -> Unit,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                // The state is cleared before onConfirm runs, so that callback already sees no
                // dialog set.
                dialogHostState.setDialogState(null)
                onConfirm()
            }

            else -> {
                dialogHostState.setDialogState(null)
                onConfirm()
            }
        }
    }
}
