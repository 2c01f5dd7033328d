/*
 * Holds the admin lock screen state by merging cached devices and groups into lock devices and
 * combining them with the set of selected device ids into a StateFlow of AdminLockScreenUiState.
 * Selection changes go through applySelection, which swaps the id set atomically and then launches
 * a CountLockChanges job. A collector started in the constructor runs for the life of the view
 * model scope, and eventFlow offers one-off events as a read-only SharedFlow.
 */
package com.ui.unifi.play.adminlock.presentation;

import admin.AdminLockFlowsKt;
import admin.AdminLockScreenUiState;
import admin.ApplyDeviceLockChanges;
import admin.CountLockChanges;
import admin.LockedDevicesCollector;
import admin.ZoneLockFilterKt;

import app.adminlock.DevicePinRepository;

import device.control.GroupDeviceSource;

import app.group.ops.GroupActions;

import app.adminlock2.AdminLockDevice;

import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.collections.immutable.ExtensionsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import java.util.ArrayList;
import java.util.Set;

public final class AdminLockViewModel extends ViewModel {
    public final DevicePinRepository store;
    public final DevicePinRepository preferences;
    public final Flow adminFlow;
    /**
     * Holds ids of the selected devices, not the device objects; applySelection writes it and
     * uiState reads it.
     */
    public final MutableStateFlow selectionState;
    public final Flow combinedState;
    public final StateFlow uiState;
    /**
     * Has no replay and no buffer, so a value emitted while nobody collects eventFlow is lost, and
     * with a collector the emitter suspends until it is taken.
     */
    public final MutableSharedFlow eventChannel;
    public final SharedFlow eventFlow;
    
    public AdminLockViewModel(GroupDeviceSource deviceControl, GroupActions groupManagement, DevicePinRepository store, DevicePinRepository preferences) {
        super();
        this.store = store;
        this.preferences = preferences;
        Flow cachedDevices = deviceControl.getCachedDevicesFlow(true);
        this.adminFlow = cachedDevices;
        Flow groups = groupManagement.observeGroups();
        Flow groupsFlow = groups;
        // Selection starts out empty
        this.selectionState = StateFlowKt.MutableStateFlow(SetsKt.emptySet());
        Flow combined = AdminLockFlowsKt.adminLockDevices(this.adminFlow, groupsFlow);
        this.combinedState = combined;
        // Recomputes the screen state whenever the selection or the device list changes, once both
        // have emitted at least once.
        Flow uiState = FlowKt.combine(this.selectionState, combined, (selected, devices, continuation) -> ZoneLockFilterKt.buildLockState((Set) selected, (java.util.List) devices));
        // Shown until the first combined value arrives: no selection and no devices.
        AdminLockScreenUiState initialValue = new AdminLockScreenUiState(ExtensionsKt.persistentSetOf(), ExtensionsKt.persistentListOf());
        // Upstream collection stops five seconds after the last subscriber leaves, so short gaps
        // between subscribers keep it running, and the last value never expires.
        this.uiState = FlowKt.stateIn(uiState, ViewModelKt.getViewModelScope(this), SharingStarted.Companion.WhileSubscribed(5000L, Long.MAX_VALUE), initialValue);
        MutableSharedFlow mutableShared = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
        this.eventChannel = mutableShared;
        this.eventFlow = FlowKt.asSharedFlow(mutableShared);
        LockedDevicesCollector function2 = new LockedDevicesCollector(this);
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> function2.collect(continuation));
    }

    /**
     * Maps each selected device to its id and stores the resulting set: devices with ids a, b and
     * a give {a, b}, and an empty input clears the selection. The compare-and-set loop retries if
     * the state changed between the read and the write, and the new value does not depend on the
     * old one.
     */
    public static final void applySelection(AdminLockViewModel model, Set selectedDevices, Set otherDevices) {
        MutableStateFlow state = model.selectionState;
        Object expected;
        ArrayList ids;
        // Retry until the selection is replaced with the ids of the selected devices
        do {
            expected = state.getValue();
            ids = new ArrayList(selectedDevices.size());
            for (AdminLockDevice lockDevice : (Iterable<AdminLockDevice>) selectedDevices) {
                ids.add(lockDevice.getDevice().getId());
            }
        } while (!state.compareAndSet(expected, CollectionsKt.toSet(ids)));
        // Launched only after the new selection is stored, in the view model scope, so it is
        // cancelled when the view model is cleared.
        CountLockChanges job = new CountLockChanges(model, selectedDevices, otherDevices);
        BuildersKt.launch(ViewModelKt.getViewModelScope(model), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> job.invoke(scope, continuation));
    }

    /**
     * Applies a selection that ApplyDeviceLockChanges has widened to whole groups.
     */
    public final void updateAdminSelection(Set selectedDevices, Set otherDevices) {
        applySelection(this, selectedDevices, otherDevices);
    }
}
