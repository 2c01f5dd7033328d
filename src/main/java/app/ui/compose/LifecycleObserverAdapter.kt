/*
 * Sends each lifecycle event to a handler chosen by caseIndex, and target must have the type that
 * case casts to. Case 0 calls a plain two-argument function. Cases 1 and 2 pass owner and event to
 * NavController.a and SavedStateRegistry.a. Any other index starts work on a ConnectSybViewModel.
 */
package app.ui.compose

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import androidx.savedstate.SavedStateRegistry
import app.connect.ConnectSybLaunch
import com.ui.unifi.play.connect.ConnectSybViewModel
import kotlinx.coroutines.launch

class LifecycleObserverAdapter(
    val target: Any,
    val caseIndex: Int,
) : LifecycleEventObserver {
    override fun onStateChanged(p1: LifecycleOwner, p2: Lifecycle.Event) {
        when (caseIndex) {
            0 -> (target as Function2<LifecycleOwner, Lifecycle.Event, Unit>)(p1, p2)
            1 -> NavController.a(target as NavController, p1, p2)
            2 -> SavedStateRegistry.a(target as SavedStateRegistry, p1, p2)
            else -> {
                // Only ON_START does anything, so each return of the owner to the started state
                // launches a new coroutine.
                if (p2 != Lifecycle.Event.ON_START) Unit
                else {
                    val vm = target as ConnectSybViewModel
                    // Because the coroutine runs in viewModelScope, it is cancelled when the view
                    // model is cleared.
                    vm.viewModelScope.launch(block = ConnectSybLaunch(vm, null))
                }
            }
        }
    }
}
