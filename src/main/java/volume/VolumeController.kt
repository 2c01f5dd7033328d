package volume

import app.device.DeviceVolume
import com.ui.unifi.play.model.repository.console.DeviceRepositoryProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import timber.log.Timber

/**
 * Sends slider volumes (a device card, a group's members, an alarm under test) to the devices
 * through the repository of the current mode.
 */
class VolumeController(
    private val repositoryProvider: DeviceRepositoryProvider,
    private val scope: CoroutineScope
) {
    // One lock for all calls, so the values of a drag reach each device in the order they were set.
    private val sending = Mutex()

    /**
     * [onSent] runs at once, before anything is sent (the callers block their state updates with
     * it, so the device's echo of an older value does not move the slider back). A device that
     * fails does not stop the others.
     */
    fun setVolumes(changes: List<DeviceVolume>, isInfoSync: Boolean, onSent: () -> Any?) {
        onSent()
        // Started in the caller's thread, so each call queues on the lock in the order it was made.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            sending.withLock {
                changes.forEach { change ->
                    runCatching {
                        repositoryProvider.get().setVolume(change.id, change.volume, isInfoSync, change.type)
                    }.onFailure { Timber.e(it, "Failed to set volume of ${change.id}") }
                }
            }
        }
    }
}
