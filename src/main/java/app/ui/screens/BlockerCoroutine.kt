/*
 * Calls unblock(200L) on the blocker when unblock is true, otherwise blockFor(3_000L).
 */
package app.ui.screens

import com.ui.unifi.play.utility.UiStateUpdateBlocker

internal suspend fun runBlocker(
    blocker: UiStateUpdateBlocker,
    unblock: Boolean,
) {
    if (unblock) {
        blocker.unblock(200L)
    } else {
        blocker.blockFor(3_000L)
    }
}
