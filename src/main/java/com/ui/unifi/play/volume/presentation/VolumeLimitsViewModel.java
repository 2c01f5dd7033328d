/*
 * View model for volume limits. It exposes a state built from the group source's cached devices
 * and forwards limit changes to the device controller.
 */
package com.ui.unifi.play.volume.presentation;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.collections.immutable.ExtensionsKt;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.StateFlow;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import device.control.GroupDeviceSource;

import app.device.StandaloneDeviceController;

import app.device.flow.AlarmFlow;
import app.device.flow.Deferred;


public final class VolumeLimitsViewModel extends ViewModel {
    public final StandaloneDeviceController repository;
    public final StateFlow uiState;

    public VolumeLimitsViewModel(GroupDeviceSource groupDeviceSource, StandaloneDeviceController standaloneDeviceController) {
        this.repository = standaloneDeviceController;
        // Eagerly starts collecting in the view model scope at construction and keeps collecting
        // until that scope is cancelled. Collectors see an empty persistent list until the wrapped
        // flow emits.
        this.uiState = FlowKt.stateIn(new Deferred(new AlarmFlow(groupDeviceSource.getCachedDevicesFlow(true), 0), 0), ViewModelKt.getViewModelScope(this), SharingStarted.Companion.getEagerly(), ExtensionsKt.persistentListOf());
    }

    /** Stores the limit on the device; [isInfoSync] is true once the user lets go of the slider. */
    public final Object setVolumeLimit(String deviceId, int limit, boolean isInfoSync, Continuation<? super Unit> continuation) {
        // Returns whatever the controller returns. Under Kotlin's suspend convention, this may be
        // the suspension marker instead of Unit, with the result then delivered through the
        // continuation.
        return repository.setVolumeLimit(deviceId, limit, isInfoSync, continuation);
    }
}
