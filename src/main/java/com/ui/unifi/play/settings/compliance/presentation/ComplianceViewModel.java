package com.ui.unifi.play.settings.compliance.presentation;

import B9.o0_2;
import B9.u0_2;
import B9.y0_2;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import app.tasks.BackendFactoryProvider;

import app.compliance.ui.ComplianceUiState;

import devices.DeviceDatabaseDao;

import app.device.flow.Deferred;
import flows.MoshiSection;

import kotlinx.coroutines.flow.Flow;

import processing.TaskProcessor;

import app.collections.immutable.h_2;

public final class ComplianceViewModel extends ViewModel {
  public final o0_2 state;

  public ComplianceViewModel(BackendFactoryProvider backendFactoryProvider) {
    // The cast requires deviceDao to hold a DeviceDatabaseDao. Any other type throws
    // ClassCastException while the view model is being built.
    DeviceDatabaseDao spaceNameDao = (DeviceDatabaseDao) backendFactoryProvider.deviceDao;
    Flow taskListProvider = spaceNameDao.getCachedDevicesFlow2(true);
    MoshiSection queryFactory = new MoshiSection(taskListProvider, 11);
    TaskProcessor dao = new TaskProcessor(queryFactory, backendFactoryProvider, 8);
    ComplianceUiState initialState = new ComplianceUiState(h_2.b);
    // The view model scope is passed in, so work started in it is cancelled when the view model is
    // cleared. initialState is what state holds before any upstream value arrives.
    this.state = u0_2.z(new Deferred(dao, 4), ViewModelKt.getViewModelScope(this), y0_2.a(2, 5000L), initialState);
  }
}
