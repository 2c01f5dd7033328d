/*
 * Asks the view model's state-update blocker to block for 3000 milliseconds.
 */
package alarm.select

import com.ui.unifi.play.alarm.presentation.AlarmViewModel

suspend fun ClearUpdateBlockCoroutine(vm: AlarmViewModel) {
    vm.stateUpdateBlocker.blockFor(3000L)
}
