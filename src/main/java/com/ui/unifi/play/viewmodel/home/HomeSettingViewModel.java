package com.ui.unifi.play.viewmodel.home;

import B9.i0_2;
import B9.j0_2;
import B9.j_2;
import B9.n0_2;
import B9.o0_2;
import B9.t0_2;
import B9.u0_2;
import B9.y0_2;

import app.home.actions.ChoiceFlow;
import app.home.actions.HomeSettingUiState;
import app.home.actions.IntPairEquality;
import app.home.actions.NonEmptyListCombiner;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import app.audio.DispatchingFlow;

import device.control.GroupDeviceSource;

import app.device.GroupVolumeFlows;

import app.device.flow.Deferred;

import updates.MusicControlContent;

import volume.CardDefaults;

public final class HomeSettingViewModel extends ViewModel {
    public final o0_2 uiState;
    public final n0_2 events;

    public HomeSettingViewModel(GroupDeviceSource groupDeviceSource, GroupVolumeFlows groupVolumeFlows, MusicControlContent musicControlContent) {
        j_2 cachedDevicesFlow2 = groupDeviceSource.getCachedDevicesFlow2(true);
        // devicesFlow feeds both derived flows below and also the combined array. A change here
        // reaches the state through several paths.
        j_2 devicesFlow = u0_2.n(new ChoiceFlow(cachedDevicesFlow2, 0));
        j0_2 volumeFlow = groupVolumeFlows.volumeFlow();
        CardDefaults volumeItems = new CardDefaults(volumeFlow, 1);
        j_2 distinctUntilChanged = u0_2.n(new ChoiceFlow(devicesFlow, 1));
        j_2 distinctUntilChanged2 = u0_2.n(new ChoiceFlow(devicesFlow, 2));
        j_2 cachedDevicesFlow = musicControlContent.deviceRepository.getCachedDevicesFlow(true);
        DispatchingFlow dispatchingFlow = new DispatchingFlow(cachedDevicesFlow, musicControlContent, 12);
        j_2 distinctUntilChanged3 = u0_2.n(new Deferred(dispatchingFlow, 11));
        IntPairEquality equality = new IntPairEquality(3, null);
        j0_2 zipFlow = new j0_2(distinctUntilChanged2, distinctUntilChanged3, equality);
        NonEmptyListCombiner combiner = new NonEmptyListCombiner(5, null);
        // These four flows go to the combiner as a single array, so their positions must match
        // what the combiner expects.
        j_2[] flows = {devicesFlow, volumeItems, distinctUntilChanged, zipFlow};
        // The state is tied to the view model scope, so its work is cancelled when the view model
        // is cleared.
        uiState = u0_2.z(new i0_2(flows, combiner), ViewModelKt.getViewModelScope(this), y0_2.a(2, 5000L),
                new HomeSettingUiState(null, null, null, null, 63));
        // With DROP_OLDEST, an event that arrives when the buffer is full discards the oldest
        // pending event instead of suspending the sender.
        t0_2 eventFlow = u0_2.b(0, 1, A9.a_2.DROP_OLDEST, 1);
        // Only this wrapper is public, and eventFlow stays local to the constructor.
        events = new n0_2(eventFlow);
    }
}
