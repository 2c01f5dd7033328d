/*
 * When finished, calls unblock with 200L; otherwise calls blockFor with 3000L.
 */
package app.brightness

import com.ui.unifi.play.utility.UiStateUpdateBlocker

suspend fun unblockEffect(uiFlowMutableState: UiStateUpdateBlocker, finished: Boolean) = if (finished) {
    uiFlowMutableState.unblock(200L)
} else {
    uiFlowMutableState.blockFor(3000L)
}
