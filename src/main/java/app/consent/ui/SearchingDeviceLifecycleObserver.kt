/*
 * Maps lifecycle events to calls on the searching view model, chosen by a variant number; every
 * variant rechecks permissions on resume.
 */
package app.consent.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.ui.unifi.play.viewmodel.landing.SearchingDeviceViewModel

class SearchingDeviceLifecycleObserver(
    private val receiver: SearchingDeviceViewModel, private val id: Int
) :
    (LifecycleOwner, Lifecycle.Event) -> Unit {

    override fun invoke(thisActivity: LifecycleOwner, event: Lifecycle.Event) {

        // Variant 0 also cancels the running job when the screen stops
        if (id == 0) {
            when (event) {
                Lifecycle.Event.ON_RESUME -> receiver.checkPermissions()
                // With no job set, a stop leaves nothing to cancel.
                Lifecycle.Event.ON_STOP -> receiver.job?.cancel()
                else -> {}
            }
        } else {
            // Any nonzero variant ignores every event except resume.
            when (event) {
                Lifecycle.Event.ON_RESUME -> receiver.checkPermissions()
                else -> {}
            }
        }
    }
}
