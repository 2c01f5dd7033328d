package com.ui.unifi.play.adminlock.presentation;

import admin.AdminLockScreenUiState;
import admin.LockSelectionJob;
import admin.LockedDevicesCollector;
import admin.ZoneLockFilter;

import B9.I0_2;
import B9.j0_2;
import B9.j_2;
import B9.n0_2;
import B9.o0_2;
import B9.t0_2;
import B9.u0_2;
import B9.y0_2;

import device.control.GroupDeviceSource;

import app.device.flow.AlarmFlow;

import app.group.ops.GroupActions;
import groups.SelectionCombiner;

import app.adminlock2.AdminLockDevice;

import preferences.PreferenceStore;

import settings.AdminLockPreferences;

import O7.F_2;
import O7.u_2;
import O7.w_2;

import app.collections.immutable.h_2;

import w9.c_2;

import app.continuation.H_2;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import java.util.ArrayList;
import java.util.Set;

/**
 * Builds the admin lock screen state from cached devices, groups and the current selection.
 */
public final class AdminLockViewModel extends ViewModel {
    public final PreferenceStore store;
    public final AdminLockPreferences preferences;
    public final AlarmFlow adminFlow;
    public final I0_2 selectionState;
    public final j0_2 combinedState;
    public final o0_2 uiState;
    public final t0_2 eventChannel;
    public final n0_2 eventFlow;
    
    public AdminLockViewModel(GroupDeviceSource deviceControl, GroupActions groupManagement, PreferenceStore store, AdminLockPreferences preferences) {
        super();
        this.store = store;
        this.preferences = preferences;
        j_2 cachedDevices = deviceControl.getCachedDevicesFlow2(true);
        this.adminFlow = new AlarmFlow(cachedDevices, 26);
        j_2 groups = groupManagement.observeGroups();
        AlarmFlow groupsFlow = new AlarmFlow(groups, 27);
        // Selection starts out empty
        this.selectionState = u0_2.c(F_2.a);
        SelectionCombiner zipTransform = new SelectionCombiner(3, 2, null);
        j0_2 combined = new j0_2(this.adminFlow, groupsFlow, zipTransform);
        this.combinedState = combined;
        ZoneLockFilter zipTransform2 = new ZoneLockFilter(3, 0, null);
        j0_2 uiState = new j0_2(this.selectionState, combined, zipTransform2);
        AdminLockScreenUiState initialValue = new AdminLockScreenUiState(c_2.d_2, h_2.b);
        // Collectors see initialValue until the combined flows emit; the state lives in the view
        // model scope.
        this.uiState = u0_2.z(uiState, ViewModelKt.getViewModelScope(this), y0_2.a(2, 5000L), initialValue);
        // Events go through a shared flow; eventFlow wraps the same instance for collectors.
        t0_2 mutableShared = u0_2.b(0, 0, null, 7);
        this.eventChannel = mutableShared;
        this.eventFlow = new n0_2(mutableShared);
        // Runs in the view model scope, so it is cancelled when the view model is cleared.
        LockedDevicesCollector function2 = new LockedDevicesCollector(this, null);
        H_2.B(ViewModelKt.getViewModelScope(this), null, null, function2, 3);
    }

    /**
     * Stores the ids of selectedDevices as the new selection, then starts a job with both device
     * sets.
     */
    public static final void applySelection(AdminLockViewModel model, Set selectedDevices, Set otherDevices) {
        I0_2 state = model.selectionState;
        Object expected;
        ArrayList ids;
        // Retry until the selection is replaced with the ids of the selected devices
        do {
            expected = state.getValue();
            // The id list is rebuilt on every attempt, so each retry stores ids from the same
            // input.
            ids = new ArrayList(w_2.c0(selectedDevices, 10));
            for (AdminLockDevice lockDevice : (Iterable<AdminLockDevice>) selectedDevices) {
                ids.add(lockDevice.device.getId());
            }
        } while (!state.m(expected, u_2.o1(ids)));
        // Started only after the selection update has succeeded; cancelled with the view model
        // scope.
        H_2.B(ViewModelKt.getViewModelScope(model), null, null, new LockSelectionJob(model, selectedDevices, otherDevices, null), 3);
    }
}
