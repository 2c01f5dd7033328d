package com.ui.unifi.play.update.presentation;

import B9.I0_2;
import B9.j0_2;
import B9.n0_2;
import B9.o0_2;
import B9.t0_2;
import B9.u0_2;
import B9.y0_2;

import androidx.datastore.core.DataStore;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import com.ui.unifi.play.PlayApplication;

import app.device.StandaloneDeviceController;

import flows.MoshiSection;

import app.group.ops.GroupConfirmationResolver;

import kotlin.reflect.KProperty;

import kotlinx.coroutines.flow.Flow;

import app.remote.AccountConnectionHelper;

import app.store.UpdatePreferences;

import app.devices.ui.CheckForUpdateScreenState;
import ui.ScreenStateCombiner;

import app.updates.UpdateRepositoryHolder;

public final class CheckForUpdatesViewModel extends ViewModel {
  public final AccountConnectionHelper preferences;

  public final StandaloneDeviceController updateRepository;

  public final GroupConfirmationResolver updateManager;

  public final I0_2 mutableIsLoading;

  public final o0_2 state;

  public final t0_2 mutableEvents;

  public final n0_2 events;

  public CheckForUpdatesViewModel(UpdateRepositoryHolder updateRepositoryHolder,
      AccountConnectionHelper preferences, StandaloneDeviceController updateRepository,
      GroupConfirmationResolver updateManager) {
    this.preferences = preferences;
    this.updateRepository = updateRepository;
    this.updateManager = updateManager;
    // Loading starts as false. mutableIsLoading must exist before j0_2 reads it below.
    this.mutableIsLoading = u0_2.c(Boolean.FALSE);
    PlayApplication playApplication = updateRepositoryHolder.updateRepository.application;
    KProperty<?> property = UpdatePreferences.properties[0];
    // The DataStore is read through the UpdatePreferences delegate, using the application instance
    // and the first declared property. properties[0] must stay the DataStore property, or the
    // lookup resolves a different one.
    DataStore dataStore = (DataStore) UpdatePreferences.dataStoreDelegate.getValue(playApplication, property);
    Flow data = dataStore.getData();
    MoshiSection moshiSection = new MoshiSection(data, 21);
    // Both inputs are created above, so the order of these statements matters. Moving this line
    // earlier would pass a null mutableIsLoading.
    j0_2 zipsFlow2 = new j0_2(this.mutableIsLoading, moshiSection, new ScreenStateCombiner(3, 0, null));
    CheckForUpdateScreenState initialState = new CheckForUpdateScreenState(false, null, 7);
    // The view model scope is passed in, so work started in it is cancelled when the view model is
    // cleared. initialState stands until the inputs produce a value.
    this.state = u0_2.z(zipsFlow2, ViewModelKt.getViewModelScope(this), y0_2.a(2, 5000L), initialState);
    this.mutableEvents = u0_2.b(0, 0, null, 7);
    this.events = new n0_2(this.mutableEvents);
  }
}
