/*
 * Suspend lambda that ignores its scope and calls unblock(200) on the blocker when unblock is set,
 * otherwise blockFor(3000).
 */
package app.ui.slider

import com.ui.unifi.play.utility.UiStateUpdateBlocker
import kotlinx.coroutines.CoroutineScope

internal class BlockerSuspend(
    private val blocker: UiStateUpdateBlocker,
    private val unblock: Boolean
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (unblock) {
            blocker.unblock(200)
        } else {
            blocker.blockFor(3000)
        }
    }
}
