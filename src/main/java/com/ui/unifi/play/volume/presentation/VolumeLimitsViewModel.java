package com.ui.unifi.play.volume.presentation;

import B9.o0_2;
import B9.u0_2;
import B9.y0_2;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import device.control.GroupDeviceSource;

import app.device.StandaloneDeviceController;

import app.device.flow.AlarmFlow;
import app.device.flow.Deferred;

import app.collections.immutable.h_2;

public final class VolumeLimitsViewModel extends ViewModel {
    public final StandaloneDeviceController repository;
    public final o0_2 uiState;

    public VolumeLimitsViewModel(GroupDeviceSource groupDeviceSource, StandaloneDeviceController standaloneDeviceController) {
        this.repository = standaloneDeviceController;
        // uiState comes only from the cached device flow. The controller stored above plays no
        // part in it, and the scope ends the work when the view model is cleared.
        this.uiState = u0_2.z(new Deferred(new AlarmFlow(groupDeviceSource.getCachedDevicesFlow2(true), 0), 0), ViewModelKt.getViewModelScope(this), y0_2.b, h_2.b);
    }
}
