/*
 * When blocking is true, invoke calls unblock(200L) on the blocker; otherwise it calls
 * blockFor(3000L).
 */
package app.ui.screens

import com.ui.unifi.play.utility.UiStateUpdateBlocker

class BlockerToggleCoroutine(private val blocker: UiStateUpdateBlocker, private val blocking: Boolean) {
    suspend fun invoke() {
        if (blocking) {
            blocker.unblock(200L)
        } else {
            blocker.blockFor(3000L)
        }
    }
}
