package app.devices.actions

import com.ui.unifi.play.viewmodel.devices.DeviceDetailViewModel

/** Suspend lambda to block/unblock UI state updates while the equalizer is being adjusted. */
suspend fun uiStateBlockerSuspend(isFinished: Boolean, deviceViewModel: DeviceDetailViewModel) = when {
    // Each unfinished event blocks again for 3000, and the finished event releases with
    // unblock(200).
    isFinished -> deviceViewModel.blocker.unblock(200)
    else       -> deviceViewModel.blocker.blockFor(3000)
}
