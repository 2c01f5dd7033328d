/*
 * Backs the check-for-updates screen by merging a loading flag with the last update check, read
 * from a DataStore, into one screen state. It also offers an event flow for one-shot messages. The
 * two user actions delegate to functions in CheckForUpdatesActionsKt, which receive this
 * ViewModel; checking also receives the repository holder.
 */
package com.ui.unifi.play.update.presentation;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import androidx.datastore.core.DataStore;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import com.ui.unifi.play.PlayApplication;

import app.device.StandaloneDeviceController;

import app.group.ops.GroupConfirmationResolver;

import kotlin.reflect.KProperty;

import kotlinx.coroutines.flow.Flow;

import app.remote.AccountConnectionHelper;

import app.store.UpdatePreferences;

import app.devices.ui.CheckForUpdateScreenState;
import app.devices.ui.CheckForUpdatesEvent;
import app.updates.UpdateChecksKt;

import app.updates.UpdateRepositoryHolder;
import app.updates.CheckForUpdatesActionsKt;

public final class CheckForUpdatesViewModel extends ViewModel {
  public final AccountConnectionHelper preferences;

  public final StandaloneDeviceController updateRepository;

  public final GroupConfirmationResolver updateManager;

  public final UpdateRepositoryHolder updateRepositoryHolder;

  public final MutableStateFlow<Boolean> mutableIsLoading;

  public final StateFlow<CheckForUpdateScreenState> state;

  public final MutableSharedFlow<CheckForUpdatesEvent> mutableEvents;

  public final SharedFlow<CheckForUpdatesEvent> events;

  public CheckForUpdatesViewModel(UpdateRepositoryHolder updateRepositoryHolder,
      AccountConnectionHelper preferences, StandaloneDeviceController updateRepository,
      GroupConfirmationResolver updateManager) {
    this.preferences = preferences;
    this.updateRepositoryHolder = updateRepositoryHolder;
    this.updateRepository = updateRepository;
    this.updateManager = updateManager;
    // Starts false and must exist before the state flow below, which reads it.
    this.mutableIsLoading = StateFlowKt.MutableStateFlow(Boolean.FALSE);
    PlayApplication playApplication = updateRepositoryHolder.getUpdateRepository().getApplication();
    KProperty<?> property = UpdatePreferences.properties[0];
    // Reads the Kotlin delegated DataStore property on the application from Java, so the
    // property's KProperty has to be passed to the delegate explicitly.
    DataStore dataStore = (DataStore) UpdatePreferences.dataStoreDelegate.getValue(playApplication, property);
    Flow data = dataStore.getData();
    Flow moshiSection = UpdateChecksKt.lastUpdateCheck(data);
    Flow<CheckForUpdateScreenState> zipsFlow2 = UpdateChecksKt.checkForUpdateScreenState(this.mutableIsLoading, moshiSection);
    CheckForUpdateScreenState initialState = new CheckForUpdateScreenState();
    // WhileSubscribed(5000, MAX_VALUE) keeps the upstream running 5 seconds after the last
    // collector leaves, so a brief gap such as a rotation does not restart it. It also never
    // resets the cached value. Until the first emission, collectors see the default state.
    this.state = FlowKt.stateIn(zipsFlow2, ViewModelKt.getViewModelScope(this), SharingStarted.Companion.WhileSubscribed(5000L, Long.MAX_VALUE), initialState);
    // No replay and no buffer, so an event emitted while nothing collects is lost.
    this.mutableEvents = SharedFlowKt.MutableSharedFlow(0, 0, kotlinx.coroutines.channels.BufferOverflow.SUSPEND);
    this.events = FlowKt.asSharedFlow(this.mutableEvents);
  }

  /** Asks every speaker for newer firmware, then reports what can be updated; remembers when. */
  public final void checkForUpdate() {
    CheckForUpdatesActionsKt.checkForUpdate(this, updateRepositoryHolder);
  }

  /** Installs the newest firmware on the chosen speakers. */
  public final void updateDevice(java.util.Set<String> deviceIds) {
    CheckForUpdatesActionsKt.updateDevices(this, deviceIds);
  }
}
