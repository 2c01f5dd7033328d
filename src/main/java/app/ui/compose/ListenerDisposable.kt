/*
 * Undoes a registration when a Compose DisposableEffect leaves composition, and caseIndex fixes
 * the types of owner and listener. Case 0 and the default both remove a LifecycleObserverAdapter
 * from the owner's lifecycle. Case 1 also releases a LifecycleListener. Cases 2 and 3 drop a view
 * model from ConsoleSharedViewModel.listeners.
 */
package app.ui.compose

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.lifecycle.LifecycleListener
import com.ui.unifi.play.viewmodel.ConsoleSharedViewModel
import com.ui.unifi.play.viewmodel.landing.LandingNameSpaceViewModel
import com.ui.unifi.play.viewmodel.landing.SelectConsoleViewModel

class ListenerDisposable(
    val caseIndex: Int,
    val owner: Any,
    val listener: Any,
) : DisposableEffectResult {
    override fun dispose() {
        when (caseIndex) {
            0 -> (owner as LifecycleOwner).lifecycle.removeObserver(listener as LifecycleObserverAdapter)
            1 -> {
                owner as Lifecycle
                // Removal comes before release, so the lifecycle dispatches no further events to
                // the listener once it is released.
                owner.removeObserver(listener as LifecycleListener)
                (listener as LifecycleListener).release()
            }
            2 -> (owner as ConsoleSharedViewModel).listeners.remove(listener as SelectConsoleViewModel)
            3 -> (owner as ConsoleSharedViewModel).listeners.remove(listener as LandingNameSpaceViewModel)
            else -> (owner as LifecycleOwner).lifecycle.removeObserver(listener as LifecycleObserverAdapter)
        }
    }
}
