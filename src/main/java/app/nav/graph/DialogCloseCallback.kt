/*
 * Builds the close action for the cannot-find-device dialog. Kinds 0 and 2 open the dialog and
 * hand it a fresh callback of kind 1 or 3, so invoking that inner callback clears the dialog
 * state.
 */
package app.nav.graph

import app.player.ui.AlarmDialogController
import app.player.ui.CannotFindDevice

internal class DialogCloseCallback(
    private val dialogHostState: AlarmDialogController,
    private val kind: Int,
) : () -> Unit {
    // Kinds 0 and 2 show the dialog; every other kind dismisses it.
    override fun invoke() {
        when (kind) {
            // The inner callback must use a different kind; reusing 0 would reopen the dialog
            // instead of closing it.
            0 -> dialogHostState.setDialogState(CannotFindDevice(DialogCloseCallback(dialogHostState, 1)))
            1 -> dialogHostState.setDialogState(null)
            2 -> dialogHostState.setDialogState(CannotFindDevice(DialogCloseCallback(dialogHostState, 3)))
            3 -> dialogHostState.setDialogState(null)
            else -> dialogHostState.setDialogState(null)
        }
    }
}
