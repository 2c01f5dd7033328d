/*
 * Makes one blocker call: unblock(200) when trigger is true, otherwise blockFor(3000).
 */
package app.brightness

import com.ui.unifi.play.utility.UiStateUpdateBlocker

class BlockerTimerCoroutine(
    private val blocker: UiStateUpdateBlocker,
    private val trigger: Boolean
) {
    suspend fun run() {
        if (trigger) {
            blocker.unblock(200L)
        } else {
            blocker.blockFor(3000L)
        }
    }
}
