/*
 * View model that turns device and volume streams into one HomeSettingUiState exposed as uiState.
 * Devices from the group source feed the controllable device list, the volume-limit flag and one
 * device count. Devices from the controller's repository feed a second count through
 * updatableDevices. sameCount joins the two counts, and homeSettingUiState combines the list, the
 * volume result, the limit flag and that joined flow.
 */
package com.ui.unifi.play.viewmodel.home;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.StateFlow;

import app.home.actions.HomeSettingFlows;
import app.home.actions.HomeSettingUiState;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import device.control.GroupDeviceSource;

import app.device.GroupVolumeFlows;

import app.device.StandaloneDeviceController;

public final class HomeSettingViewModel extends ViewModel {
    public final StateFlow<HomeSettingUiState> uiState;
    public final SharedFlow<Object> events;

    public HomeSettingViewModel(GroupDeviceSource groupDeviceSource, GroupVolumeFlows groupVolumeFlows, StandaloneDeviceController musicControlContent) {
        Flow cachedDevicesFlow2 = groupDeviceSource.getCachedDevicesFlow(true);
        // devicesFlow feeds three later steps. distinctUntilChanged keeps a repeated equal list
        // from being pushed through them again.
        Flow devicesFlow = FlowKt.distinctUntilChanged(HomeSettingFlows.controllableDevices(cachedDevicesFlow2));
        Flow volumeFlow = groupVolumeFlows.volumeFlow();
        Flow volumeItems = HomeSettingFlows.hasDevices(volumeFlow);
        Flow distinctUntilChanged = FlowKt.distinctUntilChanged(HomeSettingFlows.hasVolumeLimit(devicesFlow));
        Flow distinctUntilChanged2 = FlowKt.distinctUntilChanged(HomeSettingFlows.deviceCount(devicesFlow));
        Flow cachedDevicesFlow = musicControlContent.getDeviceRepository().getCachedDevicesFlow(true);
        Flow dispatchingFlow = HomeSettingFlows.updatableDevices(cachedDevicesFlow);
        Flow distinctUntilChanged3 = FlowKt.distinctUntilChanged(HomeSettingFlows.deviceCount(dispatchingFlow));
        // Both counts pass through distinctUntilChanged first, so sameCount only sees new input
        // when a count actually changes.
        Flow zipFlow = HomeSettingFlows.sameCount(distinctUntilChanged2, distinctUntilChanged3);
        Flow uiStateFlow = HomeSettingFlows.homeSettingUiState(devicesFlow, volumeItems, distinctUntilChanged, zipFlow);
        // WhileSubscribed(5000, Long.MAX_VALUE) keeps the upstream running for 5 seconds after the
        // last collector leaves, so a brief gap does not restart it. It also never resets the
        // cached value back to the initial state. The initial state holds null parts and false
        // until the first value arrives.
        uiState = FlowKt.stateIn(uiStateFlow, ViewModelKt.getViewModelScope(this), SharingStarted.Companion.WhileSubscribed(5000L, Long.MAX_VALUE),
                new HomeSettingUiState(null, null, null, null, false, null));
        MutableSharedFlow<Object> eventFlow = SharedFlowKt.MutableSharedFlow(0, 1, BufferOverflow.DROP_OLDEST);
        events = FlowKt.asSharedFlow(eventFlow);
    }
}
